package unnamed

import android.app.Activity
import android.view.View

/**
 * System bar colouring for the screens' state changes.
 */
object UiUtils {
    /** The status bar (and the root's top inset area) in the given colour. */
    @JvmStatic
    fun tintStatusBar(activity: Activity, color: Int, rootView: View?) {
        // All three helpers make the same call with the view they are given, so they differ only
        // in name.
        SystemBarUtils.setStatusBarColor(activity, color, rootView)
    }

    /** The status bar and the screen's header in the given colour. */
    @JvmStatic
    fun applyHeaderColor(activity: Activity, color: Int, header: View?) {
        SystemBarUtils.setStatusBarColor(activity, color, header)
    }

    /** The system bars in the given colour. */
    @JvmStatic
    fun tintSystemBars(activity: Activity, color: Int, rootView: View?) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView)
    }
}
