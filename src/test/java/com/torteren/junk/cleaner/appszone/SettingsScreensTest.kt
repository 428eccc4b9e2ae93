/*
 * Robolectric checks of settings-related screens: NotificationManageActivity in its "sounds" and
 * "noti" modes, navigation from SettingsActivity, the privacy-policy WebView, and
 * SubscriptionActivity with and without billing prices. Tests act through real clicks and then
 * read results back through AppPreferences or fresh activity instances, so stored values rather
 * than view state are what is checked. Prices are injected by assigning a PriceResult to the
 * subscription helper's mutable state. DatabaseConfig.currentSku is global and is restored in a
 * finally block.
 */
package com.torteren.junk.cleaner.appszone

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.android.billingclient.api.ProductDetails
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationManageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PrivacyPolicyActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.DatabaseConfig
import unnamed.PriceResult
import unnamed.SubscriptionPeriod
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * A getter, so the application is looked up on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A sound toggle is stored and shows its stored value when the screen opens again. */
    @Test
    fun soundToggleIsKeptAcrossRestart() {
        val intent = Intent(app, NotificationManageActivity::class.java).putExtra("type", "sounds")
        // Read first so the test holds whichever default is stored.
        val before = AppPreferences(app).isJunkCleanSoundsEnabled()
        val first = Robolectric.buildActivity(NotificationManageActivity::class.java, intent).setup()
        first.get().findViewById<View>(R.id.junkCleanSound).performClick()
        assertEquals(!before, AppPreferences(app).isJunkCleanSoundsEnabled())
        // The first instance is fully torn down so the second one must take the switch state from
        // storage.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(NotificationManageActivity::class.java, intent).setup().get()
        // Runs posted work, such as binding stored values to the switches, before the switches are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!before, again.findViewById<SwitchCompat>(R.id.junkSoundCheck).isChecked)
    }

    /** Junk and battery reminders switched off stay off after the main screen resumes. */
    @Test
    fun reminderSwitchesAreKeptThroughTheMainScreen() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(app, NotificationManageActivity::class.java).putExtra("type", "noti")
        val first = Robolectric.buildActivity(NotificationManageActivity::class.java, intent).setup().get()
        first.findViewById<View>(R.id.junkFilesNotifications).performClick()
        first.findViewById<View>(R.id.lowBatteryNotification).performClick()
        // The main screen runs between the toggles and the re-check, so the test proves it leaves
        // the switched-off reminders off.
        Robolectric.buildActivity(MainActivity::class.java).setup().close()

        val again = Robolectric.buildActivity(NotificationManageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.findViewById<SwitchCompat>(R.id.junkFilesCheck).isChecked)
        assertFalse(again.findViewById<SwitchCompat>(R.id.lowBatteryCheck).isChecked)
    }

    /** With the permission granted, the all-notifications switch turns every reminder off and its row turns them on. */
    @Test
    fun allNotificationsSwitchTurnsEveryReminderOffAndItsRowOn() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val prefs = AppPreferences(app)
        // Starts with notifications enabled, so the first click turns everything off.
        prefs.setNotificationsEnabled(true)
        val intent = Intent(app, NotificationManageActivity::class.java).putExtra("type", "noti")
        val screen = Robolectric.buildActivity(NotificationManageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val all = screen.findViewById<SwitchCompat>(R.id.openAllCheck)
        all.performClick()
        // A single assertFalse over an OR means the switch and all three reminder preferences must
        // be off.
        assertFalse(all.isChecked || prefs.isJunkNotificationEnabled() || prefs.isCoolNotificationEnabled() || prefs.isBatteryNotificationEnabled())

        // Clicking the row, not the switch, must turn all of them back on.
        screen.findViewById<View>(R.id.openAllNotifications).performClick()
        assertTrue(all.isChecked && prefs.isJunkNotificationEnabled() && prefs.isCoolNotificationEnabled() && prefs.isBatteryNotificationEnabled())
    }

    /** The settings screen's language card opens the language list. */
    @Test
    fun languageCardOpensTheLanguageList() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.languageCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
    }

    /** The privacy policy screen loads the policy page into its WebView. */
    @Test
    fun privacyPolicyLoadsItsPage() {
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val web = policy.findViewById<WebView>(R.id.webWhatsApp)
        // The exact URL the screen loads is checked.
        assertEquals("https://policy.example/home", shadowOf(web).lastLoadedUrl)
    }

    /** The subscription screen shows its three plans; continue buys nothing without Play. */
    @Test
    fun subscriptionShowsPlansAndStaysUnpaid() {
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        for (id in intArrayOf(R.id.weeklyLL, R.id.monthlyLL, R.id.yearlyLL)) {
            assertEquals(View.VISIBLE, screen.findViewById<View>(id).visibility)
        }
        screen.findViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val preferences = AppPreferences(app)
        // Without Play billing, continue leaves both flags unset and the screen open.
        assertFalse(preferences.isSubscribed())
        assertFalse(preferences.isPremium())
        assertTrue(!screen.isFinishing)
    }

    /** A plan tapped before the prices come does nothing; the billing state's products show their prices. */
    @Test
    fun subscriptionShowsTheBillingPricesThenSelectsAPlan() {
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.yearlyLL).performClick()
        // A tap before prices arrive leaves the selection at MONTHLY.
        assertEquals(SubscriptionPeriod.MONTHLY, screen.selectedPeriod)

        // ProductDetails builds itself from a JSON string through a non-public constructor, so
        // reflection makes it accessible.
        val json = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        // Minimal JSON: productId, a "subs" type and one offer with one pricing phase, whose ISO
        // 8601 billing period (P1W, P1M, P1Y) and formatted price are read.
        fun product(id: String, period: String, price: String) = json.newInstance(
            """{"productId":"$id","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"t",""" +
                """"pricingPhases":[{"billingPeriod":"$period","formattedPrice":"$price"}]}]}"""
        )
        // Assigning the state stands in for the billing client delivering its products.
        screen.subscriptionHelper.mutableState.value = PriceResult(listOf(
            product("phone_cleaner_weekly_subscription", "P1W", "€1.99"),
            product("phone_cleaner_monthly_subscription", "P1M", "€4.99"),
            product("phone_cleaner_yearly_subscription", "P1Y", "€29.99"),
        ))
        // One second of main-looper time lets the screen collect the new state and update the
        // price labels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val prices = intArrayOf(R.id.weeklyPriceTv, R.id.monthlyPriceTv, R.id.yearlyPriceTv)
        assertEquals(listOf("€1.99", "€4.99", "€29.99"), prices.map { screen.findViewById<TextView>(it).text.toString() })

        // With the current SKU equal to the yearly plan, tapping yearly shows the cancel label
        // instead of a purchase prompt.
        DatabaseConfig.currentSku = "phone_cleaner_yearly_subscription"
        try {
            screen.findViewById<View>(R.id.yearlyLL).performClick()
            assertEquals(SubscriptionPeriod.YEARLY, screen.selectedPeriod)
            val label = screen.findViewById<TextView>(R.id.tvShowResult).text.toString()
            assertEquals(app.getString(R.string.cancel_subscription), label)
        } finally {
            // Reset in finally so the global SKU never leaks into another test, even when an
            // assertion fails.
            DatabaseConfig.currentSku = ""
        }
    }
}
