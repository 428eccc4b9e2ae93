/*
 * Passes the insets to the view's own dispatchApplyWindowInsets and returns the insets it
 * produces.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {
    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        int level = InsetsSupport.level;
        return view.dispatchApplyWindowInsets(insets);
    }
}
