package unnamed

import android.animation.ValueAnimator
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity

/**
 * Shows the app manager's 0 to 100 loading animation as a percentage and on its progress bar.
 */
class AppManagerProgressListener(private val activity: AppManagerActivity, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values. toInt truncates, so 99.7 shows as 99% and 100%
        // appears only at the end.
        val value = (animation.animatedValue as Float).toInt()
        activity.binding.percentValueTv.text = "$value%"
        activity.binding.pgApps.progress = value
    }
}
