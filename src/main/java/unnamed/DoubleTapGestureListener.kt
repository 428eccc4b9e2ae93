package unnamed

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import com.torteren.junk.cleaner.appszone.domain.dtpv.DoubleTapPlayerView

/**
 * Gestures of DoubleTapPlayerView: a single tap toggles the controls; a double tap starts
 * double-tap mode, in which each tap on the left or right third seeks, until a short pause ends
 * the mode.
 */
class DoubleTapGestureListener(val playerView: DoubleTapPlayerView) : GestureDetector.SimpleOnGestureListener() {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var isDoubleTapping = false
    @JvmField val resetRunnable = Runnable { isDoubleTapping = false }

    /**
     * With no further seeking tap for 650 ms, double-tap mode ends and single taps toggle the
     * controls again.
     */
    private val resetDelayMs = 650L
    /**
     * The double tap's second touch also reaches onDown, after onDoubleTap. This flag keeps that
     * touch from seeking a second time.
     */
    private var skipNextDown = false

    override fun onDown(e: MotionEvent): Boolean {
        if (isDoubleTapping && !skipNextDown) {
            seekFor(e.x)
        }
        skipNextDown = false
        // Returning true keeps GestureDetector tracking the gesture; false would make it ignore
        // the taps that follow.
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Once the mode is on, further taps seek through onDown rather than here.
        if (!isDoubleTapping) {
            isDoubleTapping = true
            skipNextDown = true
            seekFor(e.x)
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // A tap during double-tap mode leaves the controls as they are.
        if (isDoubleTapping) return true
        if (playerView.isControllerFullyVisible) playerView.hideController() else playerView.showController()
        return true
    }

    private fun seekFor(x: Float) {
        val width = playerView.width
        // Before layout the width is 0. Then nothing seeks and the reset timer is not restarted.
        if (width <= 0) return
        when {
            // With width 1000, x below 350 seeks back and x above 650 seeks forward. A tap in
            // between only restarts the timer.
            x < width * 0.35f -> playerView.seekBy(false)
            x > width * 0.65f -> playerView.seekBy(true)
        }
        // Each tap in the mode restarts the 650 ms window rather than stacking resets.
        handler.removeCallbacks(resetRunnable)
        handler.postDelayed(resetRunnable, resetDelayMs)
    }
}
