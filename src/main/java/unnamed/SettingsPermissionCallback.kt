package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity

/**
 * The settings screen's storage permission dialog: once the system will no longer ask, OK sends
 * the user to the app's system settings page to grant it there.
 */
class SettingsPermissionCallback(private val activity: SettingsActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        // Declining does nothing, and every kind answers the same way.
        if (accepted) {
            AppUtils.openAppSettings(activity)
        }
    }
}
