package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic

/**
 * End of a screen's progress animation; kind 4 is the network traffic scan, which then counts as
 * stopped so onResume does not resume it.
 */
class AnimatorEndListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {
    /**
     * Every kind casts target to NetworkTraffic; any other target throws ClassCastException.
     */
    override fun onAnimationEnd(animation: Animator) {
        (target as NetworkTraffic).animationStopped = true
    }
}
