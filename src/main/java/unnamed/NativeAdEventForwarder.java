/*
 * Bridges Google Mobile Ads callbacks to one of two receivers, picked by the constructor used. For
 * an app ad, owner is an AppRepository and listener is the ad's name. That name prefixes each
 * analytics event (_click, _Fail, _Impression, _Opened), and the repository's AdCallback hears of
 * clicks, failures and impressions. For mediation, owner is the adapter and listener is the
 * MediationNativeListener, and each event is passed on with the adapter as its source. The
 * native-ad callbacks zza, zzb and zzc always use the mediation roles of both fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zzd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

// Mode 0 logs ad events of an app ad to analytics; mode 1 forwards mediation events to a listener.
public final class NativeAdEventForwarder extends AdListener implements zzg, zze, zzd {
    /**
     * 0 for an app ad and 1 for mediation. Each overridden AdListener callback switches on it, and
     * any value other than 1 takes the app-ad branch.
     */
    public final int mode;
    /**
     * An AppRepository in mode 0 and the adapter in mode 1. The switch branches cast it to match.
     */
    public final Object owner;
    /**
     * The ad name String in mode 0 and the MediationNativeListener in mode 1.
     */
    public final Object listener;

    public NativeAdEventForwarder(AbstractAdViewAdapter owner, MediationNativeListener listener) {
        super();
        this.mode = 1;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        switch (this.mode) {
            case 1:
                ((MediationNativeListener) this.listener).onAdClicked((AbstractAdViewAdapter) this.owner);
                break;
            default:
                super.onAdClicked();
                // The event name is built from the ad name and the "_click" suffix.
                String eventName = HashCodes.concat((String) this.listener, "_click");

                try {
                    // The shared FirebaseAnalytics instance is created on first use from
                    // MyBaseApp.appContext. While that context is null, nothing is cached and the
                    // else branch below runs.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }

                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent(StringUtils2.trim(eventName).toString(), new Bundle());
                    } else {
                        // When no analytics instance exists, throw null raises a
                        // NullPointerException. The catch below swallows it along with any logging
                        // error, so such exceptions do not stop the rest of the callback.
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception e) {
                }
                // The repository callback hears of the click after the logging attempt, whether or
                // not logging worked.
                AdCallback callback = ((AppRepository) this.owner).adCallback;
                if (callback != null) {
                    callback.onClicked();
                }
        }

    }

    @Override
    public void onAdClosed() {
        // An app ad adds nothing on close; only mediation forwards it.
        switch (this.mode) {
            case 1:
                ((MediationNativeListener) this.listener).onAdClosed((AbstractAdViewAdapter) this.owner);
                break;
            default:
                super.onAdClosed();
                break;
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.mode) {
            case 1:
                ((MediationNativeListener) this.listener).onAdFailedToLoad((AbstractAdViewAdapter) this.owner, error);
                break;
            default:
                super.onAdFailedToLoad(error);
                // The repository is reset before onFailed runs, so the callback already sees
                // nativeAd as null and loading as true.
                AppRepository repository = (AppRepository) this.owner;
                repository.loading = true;
                repository.nativeAd = null;
                AdCallback callback = repository.adCallback;
                if (callback != null) {
                    callback.onFailed();
                }

                String eventName = HashCodes.concat((String) this.listener, "_Fail");

                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }

                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent(StringUtils2.trim(eventName).toString(), new Bundle());
                    } else {
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception e) {
                }
        }

    }

    @Override
    public final void onAdImpression() {
        switch (this.mode) {
            case 1:
                ((MediationNativeListener) this.listener).onAdImpression((AbstractAdViewAdapter) this.owner);
                break;
            default:
                super.onAdImpression();
                // Unlike a click, an impression reaches the repository callback before the event
                // is logged.
                AppRepository repository = (AppRepository) this.owner;
                AdCallback callback = repository.adCallback;
                if (callback != null) {
                    callback.onAdImpression();
                }

                String eventName = HashCodes.concat((String) this.listener, "_Impression");

                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }

                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent(StringUtils2.trim(eventName).toString(), new Bundle());
                    } else {
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception e) {
                }
        }

    }

    @Override
    public void onAdLoaded() {
        // Mediation receives its loaded event from zza with a filled mapper, so this callback
        // forwards nothing in mode 1.
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onAdLoaded();
        }

    }

    @Override
    public final void onAdOpened() {
        switch (this.mode) {
            case 1:
                ((MediationNativeListener) this.listener).onAdOpened((AbstractAdViewAdapter) this.owner);
                break;
            default:
                super.onAdOpened();
                String eventName = HashCodes.concat((String) this.listener, "_Opened");

                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }

                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent(StringUtils2.trim(eventName).toString(), new Bundle());
                    } else {
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception e) {
                }
        }

    }

    /**
     * Copies every asset of the loaded ad onto a NativeAdMapper and sets both override flags
     * before calling onAdLoaded, so the listener receives a complete mapper.
     */
    @Override
    public void zza(UnifiedNativeAd ad) {
        UnifiedNativeAdMapper mapper = new NativeAdMapper();
        mapper.setHeadline(ad.zza());
        mapper.setImages(ad.zzb());
        mapper.setBody(ad.zzc());
        mapper.setIcon(ad.zzd());
        mapper.setCallToAction(ad.zze());
        mapper.setAdvertiser(ad.zzf());
        mapper.setStarRating(ad.zzg());
        mapper.setStore(ad.zzh());
        mapper.setPrice(ad.zzi());
        mapper.zzb(ad.zzk());
        mapper.setOverrideImpressionRecording(true);
        mapper.setOverrideClickHandling(true);
        mapper.zza(ad.zzj());
        ((MediationNativeListener) this.listener).onAdLoaded((AbstractAdViewAdapter) this.owner, mapper);
    }

    /**
     * Forwards a custom-format ad to the mediation listener, with the adapter as its source.
     */
    @Override
    public void zzb(zzbnd customAd) {
        ((MediationNativeListener) this.listener).zzc((AbstractAdViewAdapter) this.owner, customAd);
    }

    /**
     * Forwards the custom-format ad together with the asset name, again with the adapter as its
     * source.
     */
    @Override
    public void zzc(zzbnd customAd, String assetName) {
        ((MediationNativeListener) this.listener).zzd((AbstractAdViewAdapter) this.owner, customAd, assetName);
    }

    /**
     * App-ad form: the repository and the ad name fill owner and listener, which the default
     * branches cast back.
     */
    public NativeAdEventForwarder(AppRepository repository, Activity activity, String adName) {
        super();
        this.mode = 0;
        this.owner = repository;
        this.listener = adName;
    }
}
