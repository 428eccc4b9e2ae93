package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * The exit interstitial's callback. Kind 28: once the ad has closed, or none could be shown, the
 * main screen's exit dialog opens.
 */
class ExitInterstitialCallback(private val activity: MainActivity, private val kind: Int) : AdCallback {
    /**
     * kind is not read here; every instance takes the same path once the ad closes.
     */
    override fun onAdClosed() {
        MainActivity.continueAfterAd(activity, activity)
    }
}
