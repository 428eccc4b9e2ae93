/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which the registry does not serve in a version with this API. Only the members the app code names; nothing here is ever called with a served ad. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbnd;

/** Custom template ad click listener. */
public interface zzd {
    void zzc(zzbnd customAd, String assetName);
}
