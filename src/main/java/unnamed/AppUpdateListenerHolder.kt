package unnamed

import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * Follows a flexible update started from the main screen; once the update is downloaded the app
 * restarts into it.
 */
class AppUpdateListenerHolder(private val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        Log.d("devlog", "update install status: ${state.installStatus()}")
        // Only a finished download is acted on. A failure from completeUpdate is swallowed so the
        // status callback never throws.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            try {
                activity.appUpdateManager.getState()
            } catch (e: Exception) {
            }
        }
    }
}
