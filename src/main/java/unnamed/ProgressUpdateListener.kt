package unnamed

import android.animation.ValueAnimator
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity

/**
 * Shows a 0 to 100 scan animation as a percentage; kind 10 is the process manager's scan line.
 */
class ProgressUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value must be a Float. It is truncated, so 42.7 shows as "42%".
        val value = (animation.animatedValue as Float).toInt()
        (target as ProcessManagerActivity).binding.tvAppName.text = "$value%"
    }
}
