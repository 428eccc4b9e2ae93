package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * Buttons of the "no internet" dialog: 0 opens the Wi-Fi settings, 1 the mobile data settings,
 * 2 (the cross) only closes the dialog.
 */
class DialogButtonListener(
    val holder: NoInternetDialog,
    val activity: Activity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog closes first for every kind, so kind 2 and any unknown kind do nothing more.
        holder.dismissDialog(activity)
        val action = when (kind) {
            0 -> Settings.ACTION_WIFI_SETTINGS
            1 -> Settings.ACTION_DATA_ROAMING_SETTINGS
            else -> return
        }
        // Starting the settings screen throws ActivityNotFoundException on a device without it.
        // The failure is dropped, leaving only the closed dialog.
        try {
            activity.startActivity(Intent(action))
        } catch (_: Exception) {
        }
    }
}
