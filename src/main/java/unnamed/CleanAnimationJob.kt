/*
 * Plays the progress sequence of the cleaning screen, then navigates to the result;
 * CleaningProgressTask runs this in the scope it is given. With a zero or negative percent, it
 * waits four seconds, shows 100 and the done animation, and navigates. Otherwise, it waits a delay
 * scaled to the percent and loops, switching the label between 50 and 100, until the final step
 * shows completion. Failures while setting the animation are caught, so the title still updates
 * and navigation still happens.
 */
package unnamed

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Suppress("RedundantSuspendModifier", "unused")
private suspend fun CoroutineScope.runCleanAnimation(
    activity: CleanedAnimationsActivity,
    views: ProgressBinding2,
) {
    val totalPercent = activity.percent
    if (totalPercent <= 0) {
        delay(4000L)
        // The cancellation check keeps a cancelled scope from touching the views after the wait.
        if (!isActive) return
        activity.isBusy = false
        views.percent.text = "100"
        runCatching {
            views.animation.setAnimation(R.raw.done)
            views.animation.playAnimation()
            views.animation.loop(false)
        }
        views.title.text = activity.getString(R.string.process_complete)
        delay(3000L)
        CleanedAnimationsActivity.navigateToResult(activity)
        return
    }
    // For example, a percent of 80 gives a 3000 ms wait, 150 gives 5000 ms, and 30 gives 1500 ms.
    val stepDelay = when {
        totalPercent > 100 -> 5000L
        totalPercent > 50 -> 3000L
        else -> 1500L
    }
    var currentCount = 0
    activity.binding.percent.text = "10"
    delay(stepDelay)
    val total = activity.percent
    if (total < 0) return
    while (true) {
        // The done branch runs when the counter equals percent minus one, read again on each pass;
        // the loop ends when the counter equals the total read after the first delay.
        val finalStep = currentCount == activity.percent - 1
        if (finalStep) {
            if (isActive) {
                activity.isBusy = false
                runCatching {
                    views.animation.setAnimation(R.raw.done)
                    views.animation.playAnimation()
                    views.animation.loop(false)
                }
                views.title.text = activity.getString(R.string.process_complete)
                delay(3000L)
                CleanedAnimationsActivity.navigateToResult(activity)
            }
        } else {
            views.percent.text = "50"
            delay(1000L)
            views.percent.text = "100"
        }
        if (currentCount == total) break
        currentCount++
    }
}

/** The clean progress run of the cleaning animation screen (TaskDispatcher kind 14). */
class CleaningProgressTask(
    private val activity: CleanedAnimationsActivity,
    private val binding: ProgressBinding2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.runCleanAnimation(activity, binding)
    }
}
