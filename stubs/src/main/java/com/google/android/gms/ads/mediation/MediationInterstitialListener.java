/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which the registry does not serve in a version with this API. Only the members the app code names; nothing here is ever called with a served ad. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdClicked(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);

    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
