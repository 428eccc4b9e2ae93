/*
 * Handles interstitial ad load results for an InterstitialAdManager. Each result marks the manager
 * as able to load again and stores the loaded ad, or null after a failure. If a caller is still
 * waiting behind the load timeout, the timeout is cancelled and the loading dialog dismissed. The
 * caller then either sees the ad shown or gets onAdClosed. Both outcomes log a Firebase event
 * named from the prefix.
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

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
   public final String eventPrefix;
   public final InterstitialAdManager adHolder;
   public final Activity activity;

   public InterstitialLoadListener(InterstitialAdManager holder, Activity activity, String eventPrefix) {
      super();
      this.adHolder = holder;
      this.activity = activity;
      this.eventPrefix = eventPrefix;
   }

   public final void onAdFailedToLoad(LoadAdError error) {
      // Null check on the parameter: throws NullPointerException when error is null.
      error.getClass();
      super.onAdFailedToLoad(error);
      InterstitialAdManager manager = this.adHolder;
      // Both load outcomes allow loading again; interstitialAd holds the loaded ad, or null after a
      // failure.
      manager.canLoad = true;
      manager.interstitialAd = null;
      // A caller is waiting only when the load timeout is pending. Cancel it, dismiss the dialog and
      // report closed so the caller continues without an ad.
      if (!AdPlacements.adsSuspended && manager.adLoadTimeoutActive) {
         try {
            manager.adLoadTimeoutActive = false;
            // Any exception while cancelling the timeout is swallowed, so the dialog is still
            // dismissed and the callback still runs.
            manager.mainHandler.removeCallbacks(manager.loadTimeoutTask);
         } catch (Exception ignored) {
         }

         LoadingDialog dialog = manager.loadingDialog;
         if (dialog != null) {
            dialog.dismiss(this.activity);
         }

         AdCallback callback = manager.callback;
         if (callback != null) {
            callback.onAdClosed();
         }
      }

      // The event name is the prefix plus "_fail_load"; a prefix of "home" gives "home_fail_load".
      StringBuilder key = new StringBuilder();
      key.append(this.eventPrefix);
      key.append("_fail_load");
      String eventName = key.toString();

      try {
         // FirebaseAnalytics is created lazily from the app context and cached in the static
         // AnalyticsHolder field, shared by both callbacks.
         if (AnalyticsHolder.firebaseAnalytics == null) {
            Context context = MyBaseApp.appContext;
            if (context != null) {
               FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
               analytics.getClass();
               AnalyticsHolder.firebaseAnalytics = analytics;
            }
         }

         FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
         FirebaseAnalytics result = firebaseAnalytics;
         // Without an app context the instance stays null; the throw is caught below, so the event
         // is dropped and no error escapes the callback.
         if (firebaseAnalytics == null) {
            NullChecks.throwUninitializedProperty("firebaseAnalytics");
            throw null;
         }

         result.logEvent(StringUtilsKt.trim(eventName).toString(), new Bundle());
      } catch (Exception ignored) {
      }
   }

   public final void onAdLoaded(InterstitialAd ad) {
      ad.getClass();
      super.onAdLoaded(ad);
      InterstitialAdManager manager = this.adHolder;
      // The callback hears onAdLoaded before canLoad and interstitialAd are updated.
      AdCallback callback = manager.callback;
      if (callback != null) {
         callback.onAdLoaded();
      }

      manager.canLoad = true;
      manager.interstitialAd = ad;
      // Same guard as the failure path: only a pending timeout means a caller is waiting for this
      // load.
      if (!AdPlacements.adsSuspended && manager.adLoadTimeoutActive) {
         try {
            manager.adLoadTimeoutActive = false;
            manager.mainHandler.removeCallbacks(manager.loadTimeoutTask);
         } catch (Exception ignored) {
         }

         LoadingDialog dialog = manager.loadingDialog;
         if (dialog != null) {
            dialog.dismiss(this.activity);
         }

         // The ad is shown at once only when a caller is waiting; otherwise it stays in
         // interstitialAd for later.
         manager.showLoadedAd(this.activity, false, this.eventPrefix);
      }

      // The success event is the prefix plus "_load", logged whether or not the ad was shown.
      StringBuilder key = new StringBuilder();
      key.append(this.eventPrefix);
      key.append("_load");
      String event = key.toString();

      try {
         if (AnalyticsHolder.firebaseAnalytics == null) {
            Context ctx = MyBaseApp.appContext;
            if (ctx != null) {
               FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
               firebaseAnalytics.getClass();
               AnalyticsHolder.firebaseAnalytics = firebaseAnalytics;
            }
         }

         FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
         FirebaseAnalytics result = firebaseAnalytics;
         if (firebaseAnalytics == null) {
            NullChecks.throwUninitializedProperty("firebaseAnalytics");
            throw null;
         }

         result.logEvent(StringUtilsKt.trim(event).toString(), new Bundle());
      } catch (Exception ignored) {
      }
   }
}
