/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which the registry does not serve in a version with this API. Only the members the app code names; nothing here is ever called with a served ad. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/** The SDK's older native ad, read by the mediation mapper through its obfuscated getters. */
public abstract class UnifiedNativeAd {
    public abstract String zza();

    public abstract List<NativeAd.Image> zzb();

    public abstract String zzc();

    public abstract NativeAd.Image zzd();

    public abstract String zze();

    public abstract String zzf();

    public abstract Double zzg();

    public abstract String zzh();

    public abstract String zzi();

    public abstract VideoController zzj();

    public abstract android.os.Bundle zzk();
}
