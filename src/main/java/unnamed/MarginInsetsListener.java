package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's root clear of the system bars by giving it the bars' insets as margins.
 * [kind] is the number of the call site.
 */
public final class MarginInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public MarginInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable layout params take the insets. Other params are left as they are,
        // but the insets are still consumed.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(bars.left, bars.top, bars.right, bars.bottom);
            // Setting the params again requests a layout with the new margins.
            view.setLayoutParams(params);
        }
        // Consumed, so the children get no insets and are not offset a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
