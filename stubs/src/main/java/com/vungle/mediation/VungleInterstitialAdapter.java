/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/** The Vungle mediation interstitial adapter; no ad is ever loaded through it. */
public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    private MediationInterstitialListener mediationInterstitialListener;

    /** Returns the adapter's mediation listener (null until one is requested). */
    public static MediationInterstitialListener k(VungleInterstitialAdapter adapter) {
        // Always null here: this stub never assigns the listener.
        return adapter.mediationInterstitialListener;
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
