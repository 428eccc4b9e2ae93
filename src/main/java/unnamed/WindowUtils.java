package unnamed;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window setup of a screen drawn edge to edge on a light background: the status and navigation
 * bar icons are drawn dark, so they stay visible.
 */
public final class WindowUtils {
    public final Activity activity;

    public WindowUtils(Activity activity) {
        this.activity = activity;
    }

    public final void setUp() {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // true means a light bar appearance, which gives dark icons; with false, white icons would
        // vanish against the light background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }
}
