package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Events of a shown full-screen ad of InterstitialAdManager. Once the ad is gone (dismissed or
 * failed to show) the held ad is dropped, loading is allowed again and the caller goes on; in
 * preload mode the next ad for the given key is fetched.
 */
public final class FullScreenListener extends FullScreenContentCallback {
    public final InterstitialAdManager manager;
    public final boolean inTransition;
    public final Activity activity;
    public final String nextAdKey;

    public FullScreenListener(InterstitialAdManager manager, boolean inTransition, Activity activity, String nextAdKey) {
        this.manager = manager;
        this.inTransition = inTransition;
        this.activity = activity;
        this.nextAdKey = nextAdKey;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Both flags are set here and finish clears both, so they stay in step.
        AdConfig.adShowing = true;
        AdFlags.isAdShowing = true;
        // A shown ad cannot be shown again.
        manager.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        finish();
    }

    /**
     * The common end of dismissal and failure to show. All state is reset before onAdClosed runs,
     * so the callback sees no ad showing and loading allowed again.
     */
    private void finish() {
        InterstitialAdManager m = this.manager;
        AdConfig.adShowing = false;
        AdFlags.isAdShowing = false;
        m.appOpenShowing = false;
        m.interstitialAd = null;
        m.appOpenAd = null;
        m.canLoad = true;
        LoadingDialog dialog = m.loadingDialog;
        if (dialog != null) {
            dialog.dismiss(activity);
        }
        AdCallback callback = m.callback;
        if (callback != null) {
            callback.onAdClosed();
        }
        // The next ad is fetched only in preload mode and only for a non-empty key; with a null or
        // empty key the chain stops here.
        if (AdPlacements.preloadMode && nextAdKey != null && !nextAdKey.isEmpty()) {
            m.preloadInterstitial(activity, nextAdKey);
        }
    }
}
