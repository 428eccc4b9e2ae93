package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a screen's root by the system bars (kind 1: the compress home, kind 8: the app locker), so
 * edge-to-edge content stays clear of them.
 */
class WindowInsetsHandler(val kind: Int) : OnApplyWindowInsetsListener {
    /**
     * The kind changes nothing here: every kind pads by the system bars and passes the insets on.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsUtils.padBySystemBars(view, insets)
}
