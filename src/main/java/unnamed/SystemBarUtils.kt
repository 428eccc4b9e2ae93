package unnamed

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Colours the status bar (and the root behind it) and lays the window out edge to edge. Light
 * bars get dark icons, dark bars light icons. Failures are swallowed: a half-styled bar never
 * stops a screen.
 */
object SystemBarUtils {

    @JvmStatic
    fun setLightSystemBars(activity: Activity, color: Int, rootView: View?) {
        apply(activity, color, rootView, true)
    }

    @JvmStatic
    fun setDarkSystemBars(activity: Activity, color: Int, rootView: View?) {
        apply(activity, color, rootView, false)
    }

    /** Icons follow the colour: dark icons on a light colour, light icons on a dark one. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, rootView: View?) {
        // Luminance runs from 0 to 1 and counts as light above 0.5. White (1.0) gets dark icons,
        // and black (0.0) gets light ones.
        apply(activity, color, rootView, ColorUtils.calculateLuminance(color) > 0.5)
    }

    /** Same, from a colour resource. */
    @JvmStatic
    fun setStatusBarColorRes(activity: Activity, colorRes: Int) {
        setStatusBarColor(activity, activity.getColor(colorRes), null)
    }

    private fun apply(activity: Activity, color: Int, rootView: View?, lightBars: Boolean) {
        try {
            val window = activity.window
            // The status bar colour takes effect only with this flag set and the translucent flag
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION")
            window.statusBarColor = color
            // The root takes the same colour, so the area drawn behind the bar matches it.
            rootView?.setBackgroundColor(color)
            // Edge to edge: content draws under the bars, so screens must pad for insets
            // themselves. The root colour fills the area under the status bar.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            // Both bars get the same icon shade, though only the status bar is coloured.
            controller.isAppearanceLightStatusBars = lightBars
            controller.isAppearanceLightNavigationBars = lightBars
        } catch (_: Exception) {
        }
    }
}

object StatusBarUtils {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, rootView: View?) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView)
    }
}

/** Top-level forms the screens import: a colour resource, or a colour and the root behind it. */
fun setStatusBarColor(activity: Activity, colorRes: Int) {
    SystemBarUtils.setStatusBarColorRes(activity, colorRes)
}

fun applyStatusBarColor(activity: Activity, color: Int, rootView: View?) {
    SystemBarUtils.setStatusBarColor(activity, color, rootView)
}
