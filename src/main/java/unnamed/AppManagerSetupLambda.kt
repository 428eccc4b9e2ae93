/*
 * Moves the app manager screen through three stages chosen by i. Stage 0 leaves for the cleaned
 * screen, and finishes the activity if that throws. Stage 1 restarts the animation from its start
 * and shows the loading state. Any other value shows the installed-app totals, starts the APK file
 * scan coroutine in activity.job, and switches between the list and the empty layout.
 */
package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun appManagerSetupLambda(i : Int, activity: AppManagerActivity){
    when (i) {
        0 -> {
            try {
                activity.openCleanedScreen(false)
            } catch (e: Exception) {
                activity.finish()
            }
        }
        1 -> {
            val activityApplicationsBinding = activity.binding
            val lottieAnim = activityApplicationsBinding.animationView
            lottieAnim.cancelAnimation()
            // Resetting progress to 0 after cancelling makes playAnimation start from the first
            // frame rather than from where the last run stopped.
            lottieAnim.setProgress(0f)
            lottieAnim.playAnimation()
            activity.showLoadingState(activity, true)
        }
        else -> {
            activity.isDataLoaded = true
            val loadingOverlay = activity.binding.pgApps
            loadingOverlay.visibility = View.GONE
            val sizeValue = activity.binding.totalSpaceOccupied
            // The number and the unit are formatted separately from the same byte count, so both
            // labels must be updated together or they disagree.
            sizeValue.text = AppUtils.formatBytes(activity.installedAppsSpace)
            activity.binding.totalSpaceOccupiedUnit.text = AppUtils.getSizeUnit(activity.installedAppsSpace, activity)
            activity.cancelJob()
            activity.binding
            // The storage scan for APK files runs next and ends by filling both lists.
            activity.job = activity.lifecycleScope.launch {
                AppFileScanCoroutine(activity).run(this)
            }

            activity.keepScreenOn = true
            // Update empty state
            val t = activity.binding
            // The no-APK layout and the recycler are exclusive. When installedAppsSize is 0, the
            // empty layout shows and the list hides; any positive size does the opposite.
            t.noApksLayout.visibility = if (activity.installedAppsSize > 0L) View.GONE else View.VISIBLE
            t.recycler.visibility = if (activity.installedAppsSize > 0L) View.VISIBLE else View.GONE
        }
    }
}
