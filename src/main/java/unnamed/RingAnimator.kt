package unnamed

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

/**
 * Animates the home ring from its current fill to percent (0 to 100).
 */
fun animateRing(ring: ProgressBar, percent: Float) {
    // The percent is read against max, so max must be 100 before animating.
    ring.max = 100
    // Starts from the current fill and truncates, then clamps: 57.9 animates to 57 and 130 to 100.
    ObjectAnimator.ofInt(ring, "progress", ring.progress, percent.toInt().coerceIn(0, 100)).apply {
        duration = 800L
        interpolator = DecelerateInterpolator()
        start()
    }
}
