/*
 * Drives MessageService.onMessageReceived under Robolectric with push messages whose data payload
 * carries a Play Store link, a title, a short description and an inline image, then reads the
 * notifications the shadow NotificationManager recorded. The single test depends on call order.
 * The first message names a package that is not installed and must add exactly one notification,
 * whose custom content view shows the title and description. After a package is installed through
 * the shadow PackageManager, a message naming that package must leave the total unchanged.
 */
package com.torteren.junk.cleaner.appszone

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.torteren.junk.cleaner.appszone.services.MessageService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The package name sits only in the id query parameter of app_url, so it is the one field that
     * differs between the two messages; the other fields are the same every time.
     */
    private fun message(pkg: String) = RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("app_url", "https://play.google.com/store/apps/details?id=$pkg")
        .addData("title", "Try this app")
        .addData("short_desc", "It cleans")
        .addData("icon", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        .build()

    @Test
    fun messageForAnAbsentAppPostsItsNotificationAndForAnInstalledOneNone() {
        // Granted before the service is set up, so a missing runtime permission cannot be the
        // reason nothing is posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.setupService(MessageService::class.java)

        service.onMessageReceived(message("com.example.absent"))
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        // contentView is a RemoteViews; apply inflates it into real views under a throwaway parent
        // so the text views can be found by id.
        val view = posted[0].contentView.apply(app, FrameLayout(app))
        assertEquals("Try this app", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("It cleans", view.findViewById<TextView>(R.id.tv_short_desc).text.toString())

        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.installed"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.installed"; enabled = true }
        })
        service.onMessageReceived(message("com.example.installed"))
        // The total stays at one: the installed package's message added no further notification.
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }
}
