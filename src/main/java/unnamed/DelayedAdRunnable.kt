package unnamed

import android.app.Activity

/**
 * Runs once the loading screen has been up for its delay and shows the loaded interstitial for
 * purpose. Kinds 1, 2, 3 and 9 are MainActivity's four delayed paths; they all show the same way.
 */
class DelayedAdRunnable(
    private val manager: InterstitialAdManager,
    private val activity: Activity,
    private val purpose: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // The delay can outlast the activity. Nothing is shown on a finishing or destroyed one.
        if (activity.isFinishing || activity.isDestroyed) return
        manager.showLoadedAd(activity, false, purpose)
    }
}
