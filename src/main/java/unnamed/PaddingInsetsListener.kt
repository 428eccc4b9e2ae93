package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads a root by the system bars (kind 10: the security questions screen). */
class PaddingInsetsListener(val kind: Int) : OnApplyWindowInsetsListener {
    /**
     * Returns whatever padBySystemBars gives back, so child views receive the insets it decides
     * on.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsUtils.padBySystemBars(view, insets)
}
