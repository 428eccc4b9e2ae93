/*
 * Handles interstitial ad load results for one InterstitialAdManager in one of two modes, chosen
 * by the constructor used. Each outcome sets the manager's canLoad, may store or clear its
 * interstitialAd, and logs a Firebase Analytics event, creating the shared analytics instance on
 * first use from the application context. The splash mode also clears the "InterstitialCall"
 * preference flag and, depending on the show timeout state and AdConfig, notifies the manager's
 * callback and either shows an ad through showAppOpen or restarts the timeout. The event mode logs
 * names built from its event name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

public final class SplashInterstitialCallback extends InterstitialAdLoadCallback {
    // 0: splash interstitial holding an Activity, 1: interstitial holding an event name
    public final int kind;
    public final InterstitialAdManager owner;
    /**
     * Holds the Activity in the splash mode and the event name String in the other, so the casts
     * in both callbacks depend on kind matching what is stored here.
     */
    public final Object arg;

    public SplashInterstitialCallback(InterstitialAdManager owner, Activity activity) {
        this.kind = 0;
        this.owner = owner;
        this.arg = activity;
    }

    public SplashInterstitialCallback(InterstitialAdManager owner, Activity activity, String eventName) {
        this.kind = 1;
        this.owner = owner;
        this.arg = eventName;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.kind;
        InterstitialAdManager owner = this.owner;
        Object obj = this.arg;
        switch (i) {
            case 0:
                // Throws NullPointerException for a null error before any state changes.
                loadAdError.getClass();
                super.onAdFailedToLoad(loadAdError);
                owner.canLoad = true;
                try {
                    // Creates the analytics instance once and caches it in AnalyticsHolder for
                    // every callback; with no application context it stays null.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            instance.getClass();
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(StringExtensions.normalize("splashInterstitialFail").toString(), new Bundle());
                    } else {
                        // Any exception from this logging block is caught below, so an analytics
                        // failure does not stop the preference update and timeout handling that
                        // follow.
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception unused) {
                }
                owner.purchaseChecker.editor.putBoolean("InterstitialCall", false).apply();
                // When a show timeout is pending, it is cancelled, the callback is told the ad
                // flow is finished, and a new 1000 ms timeout is posted.
                if (owner.adShowTimeoutActive) {
                    owner.cancelTimeout();
                    AdCallback callback = owner.callback;
                    if (callback != null) {
                        callback.onAdFinished();
                    }
                    owner.postTimeout(1000L);
                    return;
                }
                return;
            default:
                loadAdError.getClass();
                super.onAdFailedToLoad(loadAdError);
                owner.canLoad = true;
                // The event mode also clears any previously stored ad on failure.
                owner.interstitialAd = null;
                // For example, event name "home" is logged as "home_fail_load" after normalize.
                String str = ((String) obj).concat("_fail_load");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context2 = MyBaseApp.appContext;
                        if (context2 != null) {
                            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context2);
                            instance2.getClass();
                            AnalyticsHolder.firebaseAnalytics = instance2;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics2 != null) {
                        firebaseAnalytics2.logEvent(StringExtensions.normalize(str).toString(), new Bundle());
                        return;
                    } else {
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        int i = this.kind;
        Object obj2 = this.arg;
        InterstitialAdManager owner = this.owner;
        switch (i) {
            case 0:
                interstitialAd.getClass();
                super.onAdLoaded(interstitialAd);
                owner.purchaseChecker.editor.putBoolean("InterstitialCall", false).apply();
                owner.canLoad = true;
                // The ad is stored before showAppOpen is called below.
                owner.interstitialAd = interstitialAd;
                Activity activity = (Activity) obj2;
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            instance.getClass();
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(StringExtensions.normalize("splashInterstitialLoad").toString(), new Bundle());
                    } else {
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception unused) {
                }
                AdCallback callback = owner.callback;
                if (callback != null) {
                    callback.onAdFinished();
                }
                // When AdConfig.timeoutRequired is set, the ad is shown only while the show
                // timeout is still active; otherwise it is shown at once. In both cases the
                // callback has already been notified.
                if (AdConfig.timeoutRequired) {
                    if (owner.adShowTimeoutActive) {
                        owner.showAppOpen(true, activity);
                        return;
                    }
                    return;
                }
                owner.showAppOpen(true, activity);
                return;
            default:
                interstitialAd.getClass();
                super.onAdLoaded(interstitialAd);
                // Unlike the splash mode, this path leaves both the "InterstitialCall" flag and
                // the callback untouched.
                owner.canLoad = true;
                owner.interstitialAd = interstitialAd;
                // For example, "home" becomes "home_load".
                String str = ((String) obj2).concat("_load");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context2 = MyBaseApp.appContext;
                        if (context2 != null) {
                            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context2);
                            instance2.getClass();
                            AnalyticsHolder.firebaseAnalytics = instance2;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics2 != null) {
                        firebaseAnalytics2.logEvent(StringExtensions.normalize(str).toString(), new Bundle());
                        return;
                    } else {
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
