package unnamed

import android.app.NotificationManager
import android.content.Context

/** The app's own status bar notifications. */
object NotificationHelper {
    /**
     * Removes every notification the app has posted, such as the blocked notifications summary,
     * once the hidden notifications are cleaned.
     */
    @JvmStatic
    fun clearNotifications(context: Context) {
        // cancelAll removes only this app's notifications; any failure is ignored.
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        } catch (_: Exception) {
        }
    }
}
