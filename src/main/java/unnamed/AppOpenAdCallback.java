/*
 * Receives the result of an app-open ad load and routes it to one of two owners, chosen by the
 * constructor used: an AppOpenAdManager for ordinary app-open ads, or an InterstitialAdManager
 * when the splash loads an app-open ad. On the manager path, both outcomes set isLoading and log
 * an analytics event through the shared AnalyticsHolder; a success also stores the ad with its
 * load time. On the splash path, splashResult hands the ad (or null) to the manager, logs, and
 * records a preference flag. It then either ends the splash's wait or shows the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.Date;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    /**
     * Null when built for the splash; both callbacks test splashManager first, so owner is only
     * read when it was set.
     */
    public final AppOpenAdManager owner;
    /** Set instead of owner when the splash loads an app-open ad as its splash ad. */
    public final InterstitialAdManager splashManager;
    /**
     * Only set on the splash path, where it is used for logging and as the activity that shows the
     * ad.
     */
    public final Activity activity;

    public AppOpenAdCallback(AppOpenAdManager hostApi) {
        this.owner = hostApi;
        this.splashManager = null;
        this.activity = null;
    }

    public AppOpenAdCallback(InterstitialAdManager splashManager, Activity activity) {
        this.owner = null;
        this.splashManager = splashManager;
        this.activity = activity;
    }

    /**
     * The splash's app-open ad: like its interstitial (SplashInterstitialCallback), the result
     * ends the splash's wait; the next launch goes back to the interstitial.
     */
    private void splashResult(AppOpenAd appOpenAd) {
        InterstitialAdManager m = this.splashManager;
        // Loading is re-armed and the ad slot overwritten on both outcomes, so a failure clears
        // any earlier splash ad.
        m.canLoad = true;
        m.appOpenAd = appOpenAd;
        AnalyticsHolder.logEvent(activity, appOpenAd != null ? "splashOpenAdLoad" : "splashOpenAdFail");
        // The InterstitialCall flag is written whether the load succeeded or failed.
        m.purchaseChecker.editor.putBoolean("InterstitialCall", true).apply();
        if (appOpenAd == null) {
            // On failure the splash is released only if its wait timer is still running; if the
            // timeout already fired, nothing more happens here.
            if (m.adShowTimeoutActive) {
                m.cancelTimeout();
                if (m.callback != null) {
                    m.callback.onAdFinished();
                }
                // A fresh 1000 ms timeout is posted after the callback has been told the ad
                // finished.
                m.postTimeout(1000L);
            }
            return;
        }
        if (m.callback != null) {
            m.callback.onAdFinished();
        }
        // The ad is shown when no timeout is configured, or when the wait is still active; if a
        // required timeout already expired, the ad stays stored but is not shown.
        if (!AdConfig.timeoutRequired || m.adShowTimeoutActive) {
            m.showAppOpen(true, activity);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // getClass serves as a null check: a null error throws NullPointerException before
        // anything else runs.
        loadAdError.getClass();
        super.onAdFailedToLoad(loadAdError);
        if (this.splashManager != null) {
            splashResult(null);
            return;
        }

        // isLoading is set to true on failure as on success, and any stored ad is dropped.
        this.owner.isLoading = true;
        this.owner.appOpenAd = null;
        // appClass must be assigned before a load completes; this throw sits outside the try, so
        // it is not swallowed.
        if (this.owner.appClass == null) {
            Intrinsics.throwUninitializedProperty("appClass");
            throw null;
        }

        try {
            // The FirebaseAnalytics instance is created lazily from the application context and
            // cached in AnalyticsHolder. Any exception while logging, including the
            // uninitialized-property throw when no context exists, is caught and ignored.
            if (AnalyticsHolder.analytics == null) {
                Context context = MyBaseApp.appContext;
                if (context != null)
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context);
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;

            if (firebaseAnalytics != null) {
                String trackerCode = StringUtilsKt.trim("OpenAdFailed").toString();
                firebaseAnalytics.logEvent(trackerCode, new Bundle());
            } else {
                Intrinsics.throwUninitializedProperty("firebaseAnalytics");
                throw null;
            }

        } catch (Exception unused) {
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        appOpenAd.getClass();
        super.onAdLoaded(appOpenAd);
        if (this.splashManager != null) {
            splashResult(appOpenAd);
            return;
        }

        this.owner.isLoading = true;
        if (this.owner.appClass == null) {
            Intrinsics.throwUninitializedProperty("appClass");
            throw null;
        }

        try {
            if (AnalyticsHolder.analytics == null) {
                Context context = MyBaseApp.appContext;
                if (context != null)
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context);
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;

            if (firebaseAnalytics != null) {
                String trackerCode = StringUtilsKt.trim("OpenAdLoad").toString();
                firebaseAnalytics.logEvent(trackerCode, new Bundle());
            } else {
                Intrinsics.throwUninitializedProperty("firebaseAnalytics");
                throw null;
            }

        } catch (Exception unused) {
        }

        // The ad and its timestamp are stored after logging, so a logging failure cannot stop the
        // ad from being kept.
        this.owner.appOpenAd = appOpenAd;
        this.owner.loadTimeMillis = (new Date()).getTime();
    }
}
