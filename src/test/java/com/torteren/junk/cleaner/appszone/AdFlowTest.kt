/*
 * Robolectric tests of the ad flow. One runs the start-up Remote Config fetch against the bundled
 * defaults and checks the shared switches it fills. The other passes four taps through the
 * interstitial frequency gate with no ad served and checks the shared counter and that each caller
 * goes on. Both first set the shared switches they depend on to known values.
 */
package com.torteren.junk.cleaner.appszone

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.AdConfig
import unnamed.AdPlacements
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.ConnectivityRepository
import unnamed.InterstitialAdManager
import unnamed.RemoteConfigCallback
import unnamed.RemoteConfigFetchListener
import unnamed.RemoteFlags

@RunWith(RobolectricTestRunner::class)
class AdFlowTest {

    /** The start-up fetch puts the in-app Remote Config defaults into the switches the app reads. */
    @Test
    fun remoteConfigDefaultsReachTheSwitches() {
        // These start values differ from the defaults, so the assertions below can only pass if
        // the fetch wrote them.
        AdPlacements.interstitialCounterLimit = 99
        RemoteFlags.languageFirstRun = false
        AdConfig.ctaStartColor = ""
        AdPlacements.interClickCount = 7

        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(R.xml.firebase_values)
        val callback = RemoteConfigCallback(22)
        config.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(config, callback))
        // Runs the queued completion listeners on the main looper, so the callback has run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(callback.fetched)
        assertEquals(3, AdPlacements.interstitialCounterLimit)
        assertTrue(RemoteFlags.languageFirstRun)
        assertEquals("#1E88E5", AdConfig.ctaStartColor)
        // Run-time state is not a Remote Config value.
        assertEquals(7, AdPlacements.interClickCount)
    }

    /**
     * Interstitial pacing with no ad served: the first tap and then every third one ask for an ad,
     * and every tap's caller goes on (onAdClosed) whether or not an ad came.
     */
    @Test
    fun everyTapGoesOnAndAdsArePaced() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network internet capability, so the device reports being online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val manager = InterstitialAdManager(null, AppPreferences(activity), ConnectivityRepository(cm), AppConfig(activity))
        AdPlacements.preloadMode = false
        AdPlacements.interstitialCounterEnabled = true
        AdPlacements.interstitialCounterStartMainEnable = true
        AdPlacements.interstitialCounterLimit = 3
        // Counter starts at 0, with a limit of 3.
        AdPlacements.interstitialCounter = 0

        var closed = 0
        val counters = mutableListOf<Int>()
        repeat(4) {
            // The lambda counts each time the caller is let go on.
            manager.showInterstitialWithFrequency(activity, true, "KEY_FOR_APP_MANAGER_BTN_INTER") { closed++ }
            shadowOf(Looper.getMainLooper()).idle()
            counters.add(AdPlacements.interstitialCounter)
        }

        assertEquals(4, closed)
        // The counter rises 1, 2, 3 over the first three taps, and the fourth tap, past the limit
        // of 3, wraps it back to 1.
        assertEquals(listOf(1, 2, 3, 1), counters)
        // No ad is held after the taps, and loading is still allowed.
        assertNull(manager.interstitialAd)
        assertTrue(manager.canLoad)
    }
}
