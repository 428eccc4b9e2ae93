/*
 * Walks the app's start and navigation paths through the real screens. The tests cover the
 * language screen's routing by its "fromSplash" extra and the AdConfig flags, the onboarding pages
 * and their ad keys, the main screen's tabs, the "notification" and "dest" extras given to a
 * running main screen, and the exit sheet and tool cards that open other screens. nextStarted
 * idles the main looper and then takes the next activity start, so each check sees the starts that
 * the previous tap posted. openMain records its controller in mainOpened for closeMain, while
 * tests that build their own controller close it themselves.
 */
package com.torteren.junk.cleaner.appszone

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.AdConfig

@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    /**
     * A getter, so each access reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Stays null in tests that never call openMain, which closeMain allows for.
     */
    private var mainOpened: ActivityController<MainActivity>? = null

    /** Closed after the test, so its tabs stop receiving the app-wide access requests of later tests. */
    @After
    fun closeMain() { mainOpened?.close() }

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().also { mainOpened = it }.get()

    /**
     * Returns null when nothing was started.
     */
    private fun nextStarted(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * A first run after the splash: the language screen's done leads to the onboarding (in the
     * start flow), its last page to the main screen, and the main screen shows its home, tools and
     * settings tabs.
     */
    @Test
    fun firstRunGoesFromLanguageThroughOnboardingToMainTabs() {
        // The language screen reads "fromSplash", while the onboarding screen receives the flag as
        // "isFromSplash".
        val fromSplash = Intent(app, LanguageActivity::class.java).putExtra("fromSplash", true)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, fromSplash).setup().get()
        language.findViewById<View>(R.id.doneBtn).performClick()
        val toOnboarding = nextStarted()!!
        assertEquals(OnBoardingScreenActivity::class.java.name, toOnboarding.component!!.className)
        assertTrue(toOnboarding.getBooleanExtra("isFromSplash", false))

        val onboarding = Robolectric.buildActivity(OnBoardingScreenActivity::class.java, toOnboarding).setup().get()
        // Taps next three times, idling after each so the page change settles; the start of the
        // main screen is only read after the loop.
        repeat(3) {
            onboarding.findViewById<View>(R.id.next).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val toMain = nextStarted()!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val mainController = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        val main = mainController.get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        // Three pages: home, tools and settings.
        assertEquals(3, pager.adapter!!.itemCount)
        assertNotNull(main.findViewById<View>(R.id.btnScanNow))
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Selecting a bottom navigation item moves the pager: tools to index 1, settings to 2.
        nav.selectedItemId = R.id.nav_tools
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertNotNull(main.findViewById<View>(R.id.ly_large_files))
        nav.selectedItemId = R.id.nav_settings
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertNotNull(main.findViewById<View>(R.id.languageCard))
        // Closed, so its tabs stop receiving the app-wide access requests of later tests.
        mainController.close()
    }

    /** A swipe to the second onboarding page reloads the native ad under that page's id. */
    @Test
    fun onboardingSwipeReloadsTheAdOfTheNewPage() {
        // Gives the active network an internet capability so the device reads as online for the ad
        // load.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val toOnboarding = Intent(app, OnBoardingScreenActivity::class.java).putExtra("isFromSplash", true)
        val onboarding = Robolectric.buildActivity(OnBoardingScreenActivity::class.java, toOnboarding).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first page uses the key ending in 1.
        assertEquals("onboarding_native_1", onboarding.adKey)
        // Passing false for the smooth scroll jumps straight to the second page.
        onboarding.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("onboarding_native_2", onboarding.adKey)
    }

    /**
     * The language screen's next step follows the flags: with the onboarding off and the premium
     * offer on for new users it opens the premium offer; opened from inside the app it opens the
     * main screen.
     */
    @Test
    fun languageRoutesByFlags() {
        // The flags are static and shared between tests, so they are saved here and restored in
        // finally, even when an assertion fails.
        val saved = listOf(AdConfig.showOnboardingForNewUser, AdConfig.showOnboarding, AdConfig.showPremiumForNewUser)
        AdConfig.showOnboardingForNewUser = false
        AdConfig.showOnboarding = false
        AdConfig.showPremiumForNewUser = true
        try {
            languageRoutes()
        } finally {
            AdConfig.showOnboardingForNewUser = saved[0]
            AdConfig.showOnboarding = saved[1]
            AdConfig.showPremiumForNewUser = saved[2]
        }
    }

    private fun languageRoutes() {
        // Coming from the splash with onboarding off and the premium offer on, done should open
        // PremiumActivity.
        val fromSplash = Intent(app, LanguageActivity::class.java).putExtra("fromSplash", true)
        Robolectric.buildActivity(LanguageActivity::class.java, fromSplash).setup().get()
            .findViewById<View>(R.id.doneBtn).performClick()
        val toPremium = nextStarted()!!
        assertEquals(PremiumActivity::class.java.name, toPremium.component!!.className)
        assertTrue(toPremium.getBooleanExtra("isFromSplash", false))

        // Without the fromSplash extra, the same done button leads to the main screen.
        Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
            .findViewById<View>(R.id.doneBtn).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** A notification's dest extra opens its screen: junk, photo, cool (videos) and battery. */
    @Test
    fun notificationDestOpensItsScreen() {
        // The controller is kept so that new intents can be delivered to the running activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Takes the start made by opening the screen, so open() reads only what each new intent
        // starts.
        nextStarted()
        fun open(dest: String): Intent {
            // newIntent hands the intent to the running activity rather than starting another one.
            controller.newIntent(Intent(app, MainActivity::class.java).putExtra("notification", true).putExtra("dest", dest))
            return nextStarted()!!
        }
        assertEquals(CleanJunksActivity::class.java.name, open("junk").component!!.className)
        val photo = open("photo")
        assertEquals(MediaLoaderActivity::class.java.name, photo.component!!.className)
        // "photo" leads to the media loader with type "photos", and "cool" with type "videos".
        assertEquals("photos", photo.getStringExtra("type"))
        val cool = open("cool")
        assertEquals(MediaLoaderActivity::class.java.name, cool.component!!.className)
        assertEquals("videos", cool.getStringExtra("type"))
        assertEquals(BatteryDrainingAppsActivity::class.java.name, open("battery").component!!.className)
        // Without the notification flag nothing opens.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("dest", "junk"))
        // Only rules out the cleaner: nextStarted may be null here, or may name another screen.
        assertFalse(nextStarted()?.component?.className == CleanJunksActivity::class.java.name)
        controller.close()
    }

    /** Offline, back on the home tab shows the exit sheet at once (there is no exit ad to load). */
    @Test
    fun offlineBackShowsTheExitSheet() {
        val main = openMain()
        // Turns the default network off before back is pressed.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The sheet shows the sure_exit_exit message.
        assertEquals(app.getString(R.string.sure_exit_exit), sheet.findViewById<TextView>(R.id.messageTv).text.toString())
    }

    /** The exit sheet's tool tiles open their tools as the home cards do (battery, app locker). */
    @Test
    fun exitSheetTilesOpenTheirTools() {
        val main = openMain()
        // Takes the start made by opening the screen, so each tile's start is read on its own.
        nextStarted()
        fun tapTile(position: Int): Intent {
            // Each tile reopens the sheet with back, because the previous tile opened another
            // screen.
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dashBoardRecycler)
            // The !! fails the test if the grid has not laid out a row at that position.
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            return nextStarted()!!
        }
        val battery = tapTile(0)
        assertEquals(BatteryDrainingAppsActivity::class.java.name, battery.component!!.className)
        // The tile sends the "process" extra "battery", as the battery card does.
        assertEquals("battery", battery.getStringExtra("process"))
        assertEquals(AppLockerActivity::class.java.name, tapTile(2).component!!.className)
    }

    /** The tools tab's "Battery details" opens the battery screen as its "Battery info" card does. */
    @Test
    fun toolsBatteryDetailsOpensTheBatteryScreen() {
        val main = openMain()
        nextStarted()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_tools
        shadowOf(Looper.getMainLooper()).idle()
        // ly_battery_usage belongs to the tools tab, so the tab is selected and idled before the
        // tap.
        main.findViewById<View>(R.id.ly_battery_usage).performClick()
        val battery = nextStarted()!!
        assertEquals(BatteryDrainingAppsActivity::class.java.name, battery.component!!.className)
        assertEquals("battery", battery.getStringExtra("process"))
    }
}
