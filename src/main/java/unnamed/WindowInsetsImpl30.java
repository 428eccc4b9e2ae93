/*
 * Serves compat inset queries from the wrapped platform WindowInsets. Each compat type mask is
 * translated with InsetsTypeMapper.toPlatformType, and each result is converted back with
 * Insets.toCompatInsets. CONSUMED_INSETS wraps the platform's WindowInsets.CONSUMED constant, and
 * setRootView has an empty body.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsImpl30 extends WindowInsetsBase {
    public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

    public WindowInsetsImpl30(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override // unnamed.WindowInsetsBase
    public void setRootView(View view) {
    }

    @Override // unnamed.WindowInsetsBase
    public Insets getInsets(int i) {
        return Insets.toCompatInsets(platformInsets.getInsets(InsetsTypeMapper.toPlatformType(i)));
    }

    @Override // unnamed.WindowInsetsBase
    public Insets getInsetsIgnoringVisibility(int i) {
        return Insets.toCompatInsets(platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatformType(i)));
    }
}
