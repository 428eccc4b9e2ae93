package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * The ad flow callbacks the screens build by kind. Kind 17 is the splash's: it is routed by
 * BillingConnectionListener (its onAdLoad completes the progress, its onAdClosed opens the next
 * screen).
 */
fun AdFlowListener(target: Any?, kind: Int): AdCallback = BillingConnectionListener(target, kind)

/**
 * Gives no views or state, so kind 25, which reads views, must use the four-argument form.
 */
fun AdCallback(target: Any?, kind: Int): AdCallback = ScreenAdCallback(target, null, null, kind)

fun AdCallback(target: Any?, views: Any?, state: Any?, kind: Int): AdCallback =
    ScreenAdCallback(target, views, state, kind)

/**
 * 6: the main screen's exit interstitial is over, so the exit dialog opens.
 * 7: the wrapped continuation runs.
 * 25: the duplicate finder's interstitial is over, so its results are shown.
 */
class ScreenAdCallback(
    @JvmField val target: Any?,
    @JvmField val views: Any?,
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : AdCallback {
    override fun onAdClosed() {
        // Unknown kinds do nothing, so a wrong kind fails silently instead of throwing.
        when (kind) {
            6 -> {
                val activity = target as MainActivity
                activity.showExitDialog(activity)
            }
            // Kind 7 needs target to be a NoArgFunction; any other type throws ClassCastException.
            7 -> (target as NoArgFunction).invoke()
            25 -> {
                val binding = views as DuplicateBinding
                binding.emptyLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }
}

/** The report screen's interstitial is over: the screen it was leaving for opens (finishes). */
class InterstitialCloseCallback(@JvmField val target: Any?) : AdCallback {
    override fun onAdClosed() {
        (target as? android.app.Activity)?.finish()
    }
}

/** The onboarding screen's form: the continuation runs once the interstitial flow is over. */
fun InterstitialAdManager.showAd(
    activity: android.app.Activity,
    enabled: Boolean,
    key: String,
    positiveCallback: () -> Unit,
) {
    // The lambda becomes the AdCallback's onAdClosed, so positiveCallback runs only when that
    // event comes.
    showInterstitialWithFrequency(activity, enabled, key, AdCallback { positiveCallback() })
}
