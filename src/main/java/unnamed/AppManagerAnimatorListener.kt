package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity

/**
 * End of the app manager's loading animation: the lists take the loading screen's place.
 */
class AppManagerAnimatorListener(private val activity: AppManagerActivity, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The animation can end after the screen has closed; the views are then left alone.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.showLoadingState(activity, false)
    }
}
