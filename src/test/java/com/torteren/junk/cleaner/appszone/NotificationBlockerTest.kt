/*
 * Walks the notification-blocking flow end to end. It installs two launcher apps, marks
 * NotificationCleanerService as an enabled listener, blocks one app with its switch on
 * NotificationBlockerActivity, then posts notifications to the service through its Robolectric
 * shadow. It checks that the blocked app's notification leaves the active list and lands in the
 * database table reached through the app component. It also checks that the hidden tab shows the
 * stored title and text, and that the clean button empties the table and leads through
 * CleanedAnimationsActivity to TaskResultActivity. Each stage reads what the one before it stored,
 * so the order of steps matters.
 */
package com.torteren.junk.cleaner.appszone

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.data.services.NotificationCleanerService
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNotificationListenerService
import unnamed.ActivityComponentImpl
import unnamed.AppPreferences
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationBlockerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Tries up to seconds × 10 times, each time advancing the main looper by 100 ms and sleeping
     * 10 ms so work on other threads can finish.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** Room refuses the main thread, which is the test's thread. */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Registers both the package and a resolve info for the MAIN/LAUNCHER intent, so the app
     * appears wherever launcher activities are queried, under its given label.
     */
    private fun installLauncherApp(packageName: String, label: String) {
        val appInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = appInfo })
        val resolveInfo = ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName; name = "$packageName.Main"; applicationInfo = appInfo; nonLocalizedLabel = label
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolveInfo
        )
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null.
     */
    private fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The notification is first added to the shadow's active list, which returns its key; the
     * matching StatusBarNotification is then handed to onNotificationPosted, so the service can
     * cancel it from that list.
     */
    private fun post(service: NotificationCleanerService, packageName: String, id: Int, title: String, text: String) {
        val notification = Notification.Builder(app, "chat")
            .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text).build()
        val key = (shadowOf(service) as ShadowNotificationListenerService).addActiveNotification(packageName, id, notification)
        service.onNotificationPosted(service.activeNotifications.first { it.key == key })
    }

    @Test
    fun blockedAppsNotificationIsCancelledStoredListedAndClearedOthersStay() {
        installLauncherApp("com.example.chat", "Chat")
        installLauncherApp("com.example.maps", "Maps")
        // Listener access granted, as the system lists it.
        Settings.Secure.putString(
            app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationCleanerService::class.java).flattenToString()
        )

        val controller = Robolectric.buildActivity(NotificationBlockerActivity::class.java).setup()
        val screen = controller.get()
        val apps = screen.findViewById<RecyclerView>(R.id.unblockedAppsRecycler)
        // Waits for both rows to exist and for Chat's label to be bound.
        idleUntil(10) { apps.adapter?.itemCount == 2 && findText(apps, "Chat") != null }

        // Block Chat with its switch.
        var row = findText(apps, "Chat")!!.parent as View
        row.findViewById<View>(R.id.isSelectedView).performClick()
        // Blocked packages are stored as one string joined by ';', so it is split before checking
        // membership.
        assertTrue(AppPreferences(app).getBlockedApps().split(";").contains("com.example.chat"))
        assertFalse(AppPreferences(app).getBlockedApps().split(";").contains("com.example.maps"))

        val service = Robolectric.buildService(NotificationCleanerService::class.java).create().get()
        post(service, "com.example.chat", 1, "Hello", "Secret text")
        post(service, "com.example.maps", 2, "Traffic", "Road is clear")

        // Chat's notification is gone from the shade and kept; Maps' stays.
        val remaining = service.activeNotifications.map { it.packageName }
        // Only Maps is left, so the service removed Chat's notification and kept the other.
        assertEquals(listOf("com.example.maps"), remaining)
        val dao = ActivityComponentImpl.appComponentOf(app).lifecycleHolderProvider.get()
        // The stored row may be written asynchronously, so the test polls, and each read runs off
        // the main thread.
        idleUntil(10) { onIo { dao.getAll() }.size == 1 }
        val stored = onIo { dao.getAll() }.single()
        assertEquals("com.example.chat", stored.packageName)
        assertEquals("Hello", stored.title)
        assertEquals("Secret text", stored.message)

        // The hidden tab lists it with its text.
        screen.binding.viewPager.currentItem = 1
        val hidden = screen.findViewById<View>(R.id.notificationsRecycler)
        idleUntil(10) { findText(screen.window.decorView, "Secret text") != null }
        assertTrue(findText(screen.window.decorView, "Hello") != null)

        // Clearing removes it, through the cleaning animation.
        screen.findViewById<View>(R.id.buttonClean).performClick()
        // Both must hold: the table is emptied and the next activity has been started.
        idleUntil(10) { onIo { dao.getAll() }.isEmpty() && shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CleanedAnimationsActivity::class.java.name, next.component!!.className)
        // remove_noti must be true in the intent to the cleaning animation.
        assertTrue(next.getBooleanExtra("remove_noti", false))

        // The cleaning animation goes on to the result hub.
        Robolectric.buildActivity(CleanedAnimationsActivity::class.java, next).setup()
        var hub: Intent? = null
        // The lambda assigns hub and stops once a started activity has been queued.
        idleUntil(20) { hub = shadowOf(app).nextStartedActivity; hub != null }
        assertEquals(TaskResultActivity::class.java.name, hub!!.component!!.className)
        assertEquals("FromNotiBlocker", hub!!.getStringExtra("From"))
    }
}
