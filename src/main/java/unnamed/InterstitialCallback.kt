package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity

/**
 * What a screen does once its interstitial closed (or none showed): kind 1 leaves the junk clean
 * for the main screen after a stopped clean.
 */
class InterstitialCallback(private val target: Any?, private val kind: Int) : AdCallback {
    override fun onAdClosed() {
        // Only kind 1 does anything. The target is cast only there, so for kind 1 it must be a
        // CleanJunksActivity.
        when (kind) {
            1 -> (target as CleanJunksActivity).continueAfterAd()
        }
    }
}
