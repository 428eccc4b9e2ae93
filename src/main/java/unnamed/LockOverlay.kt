package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState

/**
 * The lock window the lock service draws over a locked app (floating_pattern), filling the
 * screen until the right pattern is drawn. LockScreenRunnable builds and attaches the views.
 */
class LockOverlay(context: Context) {
    var listener: MultiAdapter? = null
    var state = PatternLockState()
    var views: FloatingPatternBinding? = null
    var layout: ConstraintLayout? = null
    /**
     * When this is null, remove only clears the view references.
     */
    val windowManager: WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?

    @Suppress("DEPRECATION")
    val layoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT
    )

    /** Whether the lock window is on screen. */
    val isShowing: Boolean get() = layout != null

    /** Takes the lock window off the screen; nothing happens when it is not shown. */
    fun remove() {
        // isShowing reads layout, so it reports the window gone only after layout is cleared.
        val view = layout ?: return
        try {
            // removeView throws for a view that is not attached. The throw is ignored so the
            // references below are still cleared.
            windowManager?.removeView(view)
        } catch (_: Exception) {
        }
        layout = null
        views = null
    }

    /** Shows the state's message: a first prompt, or a retry prompt after a wrong pattern. */
    fun applyState(context: Context, state: PatternLockState) {
        // Before the views exist there is nothing to update. The passed state is not stored here.
        val binding = views ?: return
        binding.title.text = context.getString(
            if (state.wrongAttempts > 0) R.string.wrong_attempt_re_draw_pattern else R.string.draw_your_pattern
        )
    }
}
