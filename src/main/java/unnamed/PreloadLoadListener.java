package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Result of a background preload: a loaded ad is held for the next show; a failure only allows a
 * later retry. Nobody waits on it, so no callback is told.
 */
public final class PreloadLoadListener extends InterstitialAdLoadCallback {
    /**
     * The manager is written straight from the load callbacks. Any read of canLoad or
     * interstitialAd must expect these writes.
     */
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final String adKey;

    public PreloadLoadListener(InterstitialAdManager manager, Activity activity, String adKey) {
        this.manager = manager;
        this.activity = activity;
        this.adKey = adKey;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // canLoad is reset on both outcomes, so a later preload may start.
        manager.canLoad = true;
        manager.interstitialAd = ad;
        // With adKey "key", this logs "key_load".
        AnalyticsHolder.logEvent(activity, adKey + "_load");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.canLoad = true;
        // On failure the held ad is cleared, so the next show finds nothing. With adKey "key",
        // this logs "key_fail_load".
        manager.interstitialAd = null;
        AnalyticsHolder.logEvent(activity, adKey + "_fail_load");
    }
}
