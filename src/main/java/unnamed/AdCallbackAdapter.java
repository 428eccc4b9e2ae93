/*
 * Bridges full-screen ad lifecycle callbacks to a mediation interstitial listener and reports the
 * stored adapter as the source of each event. Only the shown and dismissed events are forwarded;
 * the other callbacks keep the base class behaviour.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class AdCallbackAdapter extends FullScreenContentCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener adListener;

    public AdCallbackAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.adListener = mediationInterstitialListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A dismissal reaches the mediation layer as onAdClosed.
        this.adListener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.adListener.onAdOpened(this.adapter);
    }
}
