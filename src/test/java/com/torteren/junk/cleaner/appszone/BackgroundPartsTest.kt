/*
 * Checks three background entry points: boot completion posts notification 99, the junk widget's
 * image opens MainActivity with the junk route, and the junk reminder's tap intent carries the
 * same route. Each test drives the receiver, widget or helper directly and reads the result from
 * the shadow notification manager or the shadow application.
 */
package com.torteren.junk.cleaner.appszone

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.widgets.JunkCleanWidget
import com.torteren.junk.cleaner.appszone.recievers.BootReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.JunkNotificationHelper

@RunWith(RobolectricTestRunner::class)
class BackgroundPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun bootCompletedPostsTheShortcutNotificationAgain() {
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The test expects the boot receiver to post a notification with id 99.
        assertNotNull(shadowOf(manager).getNotification(99))
    }

    @Test
    fun widgetClickOpensMainOnTheJunkRoute() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creates one widget instance backed by the `junk_clean_widget` layout.
        val ids = widgets.createWidgets(JunkCleanWidget::class.java, R.layout.junk_clean_widget, 1)
        widgets.getViewFor(ids[0]).findViewById<android.view.View>(R.id.widgetImageView).performClick()
        // The click must start MainActivity with "dest" set to "junk" and the "notification" flag
        // set to true.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("junk", opened.getStringExtra("dest"))
        assertTrue(opened.getBooleanExtra("notification", false))
    }

    @Test
    fun junkReminderIsPostedAndItsTapOpensMainOnTheJunkRoute() {
        val prefs = AppPreferences(app)
        // `commit()` writes synchronously, so the helper reads these values on its next call.
        prefs.editor.putLong("JUNK_CLEARED_TIME", 0L).putLong("JUNK_DELAY", 60L).commit()
        JunkNotificationHelper(manager, prefs).showJunkNotification(app)

        // `single()` fails if no reminder, or more than one, was posted.
        val reminder = shadowOf(manager).allNotifications.single()
        // `savedIntent` is the intent the reminder's PendingIntent wraps.
        val tap = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("junk", tap.getStringExtra("dest"))
        assertTrue(tap.getBooleanExtra("notification", false))
    }
}
