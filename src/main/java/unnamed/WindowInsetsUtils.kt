package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Sets a view's window insets listener (ViewCompat), under the names the screens use. */
object WindowInsetsUtils {
    /**
     * All four setters do the same thing: they set the view's listener, and null removes it.
     */
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }

    @JvmStatic
    fun applyInsets(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }

    @JvmStatic
    fun applyWindowInsets(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }

    @JvmStatic
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }

    /** Pads the view by the system bars, so its content stays clear of them; insets pass on. */
    @JvmStatic
    fun padBySystemBars(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // systemBars() joins the status, navigation and caption bars. For example, a 63 px status
        // bar and a 126 px navigation bar give top 63 and bottom 126.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces any padding the layout gave the view, so padding set in XML is lost.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned unconsumed, so children still receive them.
        return insets
    }

    /** Sets the view's margins to the system bars instead of padding it. */
    @JvmStatic
    fun marginBySystemBars(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = view.layoutParams
        // Only margin-capable layout params are changed; any other view keeps its layout and the
        // insets still pass on.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.setMargins(bars.left, bars.top, bars.right, bars.bottom)
            // Setting the params back requests a layout, so the new margins take effect.
            view.layoutParams = lp
        }
        return insets
    }
}

/**
 * Same call as WindowInsetsUtils.setOnApplyWindowInsetsListener, under another name.
 */
object InsetsCompat {
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}

/**
 * Screens' window insets listeners. The kind only tells the call sites apart: each pads its view
 * by the system bars, the standard edge-to-edge layout.
 */
class InsetsListener(@JvmField val kind: Int) : WindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsUtils.padBySystemBars(v, insets)
}

/**
 * Same behaviour as InsetsListener; the kind only tells the call sites apart.
 */
class InsetsPaddingListener(@JvmField val kind: Int) : WindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsUtils.padBySystemBars(v, insets)
}

/** Draws the activity edge to edge (androidx enableEdgeToEdge), under the names the screens use. */
object EdgeToEdgeHelper {
    @JvmStatic
    fun enable(activity: Activity) {
        // enableEdgeToEdge exists only for ComponentActivity, so other activities are left as they
        // are.
        if (activity is ComponentActivity) activity.enableEdgeToEdge()
    }
}

/**
 * Another name for EdgeToEdgeHelper.enable.
 */
object EdgeToEdgeSupport {
    @JvmStatic
    fun enable(activity: Activity) = EdgeToEdgeHelper.enable(activity)
}

/**
 * Another name for EdgeToEdgeHelper.enable.
 */
object EdgeToEdgeSetup {
    @JvmStatic
    fun enable(activity: Activity) = EdgeToEdgeHelper.enable(activity)
}
