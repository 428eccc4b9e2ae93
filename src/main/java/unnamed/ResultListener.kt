/*
 * Turns an update-check result into a flexible in-app update. The target is cast to MainActivity,
 * and the result must be an AppUpdateInfo. Only an update that is available and allows the
 * flexible type is started, through the activity's update manager and its resultLauncher.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * Receives a task result for a screen. Kind 0: MainActivity's update check; an available update
 * that allows the flexible flow is started through the activity's resultLauncher.
 */
class ResultListener(private val target: Any, private val kind: Int) {

    @Suppress("UNCHECKED_CAST")
    fun onResult(result: Any?) {
        // Every kind, 0 included, takes this single branch, so the target must be a MainActivity
        // or the cast throws.
        when (kind) {
            else -> {
                val activity = target as MainActivity
                // A null result, or a result of any other type, returns without doing anything.
                val info = result as? AppUpdateInfo ?: return
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    try {
                        activity.appUpdateManager.manager.startUpdateFlowForResult(
                            info,
                            activity.resultLauncher as ActivityResultLauncher<IntentSenderRequest>,
                            AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
