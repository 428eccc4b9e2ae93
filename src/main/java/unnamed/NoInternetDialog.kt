package unnamed

import android.app.Activity
import android.app.Dialog

/**
 * Holds a screen's "no internet" dialog, shown while the device is offline.
 */
class NoInternetDialog {
    @JvmField
    var dialog: Dialog? = null

    /** Closes the dialog if it is showing. */
    fun dismissDialog(activity: Activity) {
        val current = dialog ?: return
        try {
            // A finishing or destroyed activity is not dismissed; any exception is swallowed, and
            // the reference is still cleared.
            if (current.isShowing && !activity.isFinishing && !activity.isDestroyed) current.dismiss()
        } catch (_: Exception) {
        }
        dialog = null
    }
}
