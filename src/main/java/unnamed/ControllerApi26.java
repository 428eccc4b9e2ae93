package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System bar appearance controller for API 26 to 29; the API 30 and 35 variants extend it. All of
 * them go through WindowInsetsControllerCompat, which picks the platform mechanism itself. The
 * int is the variant flag the caller passes and is kept only for reference.
 */
public class ControllerApi26 {
    public final Window window;
    public final DecorViewWrapper decorView;
    public final int flag;

    public ControllerApi26(Window window, DecorViewWrapper decorView, int flag) {
        this.window = window;
        this.decorView = decorView;
        this.flag = flag;
    }

    /** true gives dark status bar icons for a light bar, false light icons for a dark bar. */
    public void setAppearanceLightStatusBars(boolean light) {
        // A new compat controller is built on each call; the appearance is set on the window, so
        // nothing is held here between calls.
        new WindowInsetsControllerCompat(window, decorView.view).setAppearanceLightStatusBars(light);
    }
}
