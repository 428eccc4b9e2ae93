/*
 * Watches newly posted notifications and handles those whose package is in the blocked list kept
 * by ReminderSource: each one is dismissed and its title, text, package and post time are saved
 * through the repository's DAO. The dependencies are assigned in onCreate from the app component,
 * so the handlers depend on onCreate having run first. When the listener connects, every
 * notification on screen is cleared. When the service is destroyed, this app's notification with
 * id 100 is cancelled.
 */
package com.torteren.junk.cleaner.appszone.data.services

import android.app.NotificationManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject
import unnamed.ActivityComponentImpl
import unnamed.ReminderSource
import unnamed.SensorRepository
import unnamed.TaskArgs

@AndroidEntryPoint
class NotificationCleanerService : NotificationListenerService() {

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var preferences: SensorRepository

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var blockController: ReminderSource

    override fun onCreate() {
        super.onCreate()
        // No Hilt injector is generated for this service, so its fields come from the app's
        // component here.
        val component = ActivityComponentImpl.appComponentOf(application)
        notificationManager = component.notificationManagerProvider.get()
        preferences = component.sensorRepositoryProvider.get()
        coroutineScope = component.scopeProvider.get()
        blockController = component.reminderSourceProvider.get()
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationManager.cancel(100)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        // Errors from clearing are swallowed so the listener still connects.
        try {
            cancelAllNotifications()
        } catch (e: Exception) {
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null) return
        // The blocked list is one semicolon-separated string, so "a.b;c.d" yields ["a.b", "c.d"]
        // and only exact package matches count.
        val list = blockController.appsList.split(";")
        val isBlocked = list.indexOf(sbn.packageName)
        // Notifications of blocked apps are removed and kept for the cleaner
        if (isBlocked != (-1) && sbn.packageName != "android") {
            try {
                val title = sbn.notification.extras.getCharSequence("android.title")
                val desc = sbn.notification.extras.getCharSequence("android.text")
                // A null CharSequence renders as "null" in a template, so this passes when the
                // title or the text is present and skips notifications with neither.
                if ("$title" != "null" || "$desc" != "null") {
                    val data = TaskArgs(
                        0,
                        title = "$title", message = "${sbn.notification.extras.getCharSequence("android.text")}", packageName = sbn.packageName,
                        name = sbn.packageName,
                        Calendar.getInstance().timeInMillis
                    )
                    // The notification is dismissed right away, while the insert runs later on the
                    // injected scope, outside this try block.
                    cancelNotification(sbn.key)
                    coroutineScope.launch {
                        preferences.notificationBlockerDao.insert(data)
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // Notifications from apps that are not blocked are left in place.
            super.onNotificationPosted(sbn)
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) { }

}
