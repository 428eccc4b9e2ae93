package unnamed

import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * The main screen's banner: when it loads it replaces the shimmer placeholder in the container;
 * when none can be loaded the container is emptied and hidden, so no placeholder stays behind.
 */
class BannerListener(
    @JvmField val activity: MainActivity,
    @JvmField val adView: AdView,
    @JvmField val container: LinearLayout,
) : AdListener() {
    override fun onAdLoaded() {
        // A load that completes after the screen closed must not touch its views.
        if (activity.isFinishing || activity.isDestroyed) return
        try {
            (adView.parent as? android.view.ViewGroup)?.removeView(adView)
            container.removeAllViews()
            container.addView(adView)
            container.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
    }

    /**
     * Emptying the container also removes the shimmer placeholder.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
