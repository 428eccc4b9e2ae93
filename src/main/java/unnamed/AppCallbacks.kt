package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets listener of the app manager (kind 9): the root is padded by the system bars.
 */
class AppCallbacks(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces the view's own padding with the bar sizes.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned unconsumed, so children still receive them.
        return insets
    }

    companion object {
        /**
         * The Nothing return type lets callers use it wherever any value is expected.
         */
        @JvmStatic
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
    }
}
