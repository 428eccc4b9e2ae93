package unnamed

import android.animation.ValueAnimator
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic

/**
 * Mirrors a 0 to 100 float animation into a screen's progress views; kind 9 is the network
 * traffic scan (progress bar and percent label).
 */
class FloatUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float, as from ValueAnimator.ofFloat, or this cast throws.
        // Truncation shows 99.7 as 99.
        val value = (animation.animatedValue as Float).toInt()
        // kind is not read, so any target that is not a NetworkTraffic throws ClassCastException.
        val activity = target as NetworkTraffic
        activity.binding.progress.progress = value
        activity.binding.txtPercent.text = "$value%"
    }
}
