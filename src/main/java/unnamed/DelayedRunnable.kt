package unnamed

import android.Manifest
import android.os.Build
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * A screen's deferred start, posted on its root view once laid out; kind selects the screen and
 * how first and second are read. Kind 11 starts the battery scan (first the binding, second the
 * battery screen); kind 29 is the main screen's deferred start.
 */
class DelayedRunnable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                // For kind 11 the activity is second; first is not read here.
                val activity = second as BatteryDrainingAppsActivity
                if (activity.isFinishing || activity.isDestroyed) return
                // A scan already done (the view model outlived a recreation) is not run again.
                if (!activity.viewModel.batteryState.value.isBatteryScanned) {
                    activity.viewModel.startScan(activity)
                }
            }
            // The main screen, after its first layout (first the activity, second its saved
            // state): a launch from a notification opens that notification's screen, and the
            // notification permission is asked for where the system requires it.
            29 -> {
                val activity = first as MainActivity
                // Posted to run after layout, so the screen may already be closing by the time
                // this runs.
                if (activity.isFinishing || activity.isDestroyed) return
                activity.handleNotificationIntent(activity.intent)
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below
                // that there is nothing to ask for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !StoragePermissionChecker.hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            else -> Unit
        }
    }
}
