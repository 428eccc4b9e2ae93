/*
 * Shows and removes one notification under the fixed id 99 through the given NotificationManager,
 * so show and dismiss must share that id. Every platform call is wrapped so that an exception is
 * ignored.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

public final class NotificationChannels {
    public final Notification notification;
    public final NotificationManager notificationManager;

    public NotificationChannels(ActivityManager activityManager, Notification notification, NotificationManager notificationManager) {
        activityManager.getClass();
        notification.getClass();
        notificationManager.getClass();
        this.notification = notification;
        this.notificationManager = notificationManager;
    }

    public final void show() {
        try {
            this.notificationManager.notify(99, this.notification);
        } catch (Exception unused) {
        }
    }

    /**
     * After cancelling, asks the context to stop the service named by an intent for MainActivity;
     * either step may fail without affecting the other.
     */
    public final void dismiss(Context context) {
        try {
            this.notificationManager.cancel(99);
        } catch (Exception unused) {
        }
        try {
            context.stopService(new Intent(context, MainActivity.class));
        } catch (Exception unused2) {
        }
    }
}
