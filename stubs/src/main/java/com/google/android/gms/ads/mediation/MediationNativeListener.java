/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which the registry does not serve in a version with this API. Only the members the app code names; nothing here is ever called with a served ad. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.zzbnd;

public interface MediationNativeListener {
    void onAdClicked(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter, AdError error);

    void onAdImpression(MediationNativeAdapter adapter);

    void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper);

    void onAdOpened(MediationNativeAdapter adapter);

    void zzc(MediationNativeAdapter adapter, zzbnd customAd);

    void zzd(MediationNativeAdapter adapter, zzbnd customAd, String assetName);
}
