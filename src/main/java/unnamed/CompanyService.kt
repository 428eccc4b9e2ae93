package unnamed

import android.content.SharedPreferences
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity

/**
 * What the battery screen asks of the app around it: whether an interstitial is loaded, showing it
 * (the screen is left when it closes), and the app's settings.
 */
class CompanyService(private val activity: BatteryDrainingAppsActivity) {

    /**
     * Read from the ad manager on each access, so it reflects the ad loaded right now.
     */
    val isAdReady: Boolean get() = activity.adManager().loadedAd != null

    val prefs: SharedPreferences get() = activity.appPreferences.prefs

    fun showInterstitialAd() {
        // Leaving happens in the callback, not here.
        activity.adManager().showInterstitial(activity, true, AdCallback { activity.exitToMain() })
    }
}
