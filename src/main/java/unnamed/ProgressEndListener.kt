package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity

/**
 * End of a scan animation; kind 5 is the process manager, which then shows the scanned apps.
 */
class ProgressEndListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {
    /**
     * Every kind takes this path, so the target must be a ProcessManagerActivity.
     */
    override fun onAnimationEnd(animation: Animator) {
        (target as ProcessManagerActivity).showProcesses(true)
    }
}
