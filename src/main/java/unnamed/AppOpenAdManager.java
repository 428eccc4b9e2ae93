/*
 * Loads and shows a full-screen app-open ad as a lifecycle observer. loadAd requests an ad through
 * the Google Mobile Ads library unless one younger than four hours is cached, the device is
 * offline, ads are off, the user is subscribed, an ad is on screen or the load gate is closed. The
 * result goes to AppOpenAdCallback. onStop marks the app backgrounded, and a later onStart calls
 * tryShowAd, which reloads a missing or stale ad or shows it, optionally behind a one-second
 * loading dialog. perform clears the shown ad and loads another, with the static AdFlags and
 * AdPlacements shared as state.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.Date;

public final class AppOpenAdManager implements DefaultLifecycleObserver, AppOpenAdHelper {
    /**
     * The cached ad, or null when none has been assigned and again after perform clears it.
     */
    public AppOpenAd appOpenAd;
    public LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so the delayed task posted by tryShowAd runs on the main thread.
     */
    public final Handler handler;
    public final ConnectivityRepository connectivityChecker;
    public final AppPreferences purchaseState;
    public final AppConfig adPolicy;
    /**
     * Must be assigned before loadAd or tryShowAd run, since it supplies the load context and the
     * current activity; onStart does nothing while it is null.
     */
    public MyBaseApp appClass;
    /**
     * Compared with the current time in both freshness checks; an ad is stale once the difference
     * reaches 14400000 ms.
     */
    public long loadTimeMillis;
    /**
     * Gate for loadAd: a request starts only while this is true, and loadAd clears it first, so
     * later calls return early while it stays false.
     */
    public boolean isLoading = true;

    public AppOpenAdManager(
            ConnectivityRepository connectivityChecker,
            AppPreferences purchaseState,
            AppConfig adPolicy
    ) {
        this.connectivityChecker = connectivityChecker;
        this.purchaseState = purchaseState;
        this.adPolicy = adPolicy;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    public final void loadAd() {
        // A loaded ad is reused for up to four hours.
        if (appOpenAd != null) {
            long timeSinceLoad = new Date().getTime() - loadTimeMillis;
            if (timeSinceLoad < 14400000L) {
                return;
            }
        }

        // No request is made when offline, when the config turns ads off, for subscribers, while
        // an ad is on screen, or while the gate is closed.
        if (!connectivityChecker.isOnline() ||
                !adPolicy.isAdEnabled() ||
                purchaseState.isSubscribed() ||
                AdFlags.isAdShowing || !isLoading) {
            return;
        }

        isLoading = false;

        // Any logging failure is swallowed so it cannot stop the load.
        try {
            logOpenAdCalledEvent();
        } catch (Exception ignored) {
        }

        Context context = appClass;

        // The outcome arrives asynchronously in AppOpenAdCallback, which is given this manager.
        AppOpenAd.load(
                context,
                context.getString(R.string.open_ad_unit_id),
                new AdRequest.Builder().build(),
                new AppOpenAdCallback(this)
        );
    }

    private void logOpenAdCalledEvent() {
        // The shared Firebase Analytics instance is created on first use from the application
        // context.
        if (AnalyticsHelper.firebaseAnalytics == null) {
            Context context = MyBaseApp.appContext;
            if (context != null) {
                AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
        }
        FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
        String eventName = "OpenAdCalled";
        // The event name passes through normalizeName before logging, and the event carries an
        // empty parameter bundle.
        String cleanEventName = StringUtilsKt.normalizeName(eventName).toString();
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent(cleanEventName, bundle);
    }

    /**
     * Shows the loaded ad, if there is one.
     */
    public final void showAd(
            Activity activity,
            ActionRunner action
    ) {
        AppOpenAd ad = appOpenAd;
        if (ad == null) return;

        // The callback is attached before show so it is in place for the full-screen events, and
        // it receives the activity and the action.
        ad.setFullScreenContentCallback(new FullScreenCallback(
                AppOpenAdManager.this,
                activity,
                action
        ));

        // Immersive mode is requested only on API level 35 and above.
        if (Build.VERSION.SDK_INT >= 35) {
            ad.setImmersiveMode((boolean) true);
        }
        // Paints the open loading dialog's window opaque black right before the ad is shown,
        // ignoring any error.
        applyDialogBackground();
        ad.show(activity);
    }

    public final void applyDialogBackground() {
        try {
            LoadingDialog dialogWrapper = loadingDialog;
            AlertDialog dialog = dialogWrapper != null ? (AlertDialog) dialogWrapper.dialog : null;
            Window window = dialog != null ? dialog.getWindow() : null;
            if (window != null) {
                ColorDrawable blackDrawable = new ColorDrawable(
                        0xFF000000
                );
                window.setBackgroundDrawable(blackDrawable);
            }
        } catch (Exception ignored) {
        }
    }

    public final void tryShowAd() {
        // A missing ad, one at least four hours old, or the adsDisabled flag sends the call to
        // loadAd instead; for example, an ad loaded five hours ago gives 18000000, which is at
        // least 14400000, so a reload is attempted.
        if (AdFlags.adsDisabled ||
                appOpenAd == null ||
                new Date().getTime() - loadTimeMillis >= 14400000L) {
            loadAd();
            return;
        }

        // Nothing is shown while another ad is on screen or placements are blocked.
        if (AdFlags.isAdShowing ||
                AdPlacements.isBlocked) {
            return;
        }

        Activity activity = appClass.currentActivity;
        // No ad is shown when there is no current activity or when the ad library's own AdActivity
        // is in front.
        if (activity == null ||
                activity instanceof AdActivity) {
            return;
        }

        String currentClassName = activity.getLocalClassName();
        // Activities whose local class name contains this text are skipped too.
        if (StringUtilsKt.containsText(
                currentClassName,
                "CleanedAnimationsActivity",
                false
        )) {
            return;
        }

        // The kind-0 action, which matches perform, is passed to the full-screen callback.
        ActionRunner action = new ActionRunner(this, 0);

        // Without the loading-dialog option, the ad is shown at once.
        if (!AdPlacements.useLoadingDialog) {
            showAd(activity, action);
            return;
        }

        try {
            // Any earlier loading dialog is dismissed first so that only one is open.
            LoadingDialog dialog = loadingDialog;
            if (dialog != null) dialog.dismiss(activity);
        } catch (Exception ignored) {
        }

        try {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show(activity);
        } catch (Exception ignored) {
        }

        try {
            // A kind-1 TaskRunnable runs on the main thread after 1000 ms while the new dialog is
            // visible; if posting throws, the ad is shown immediately instead.
            handler.postDelayed(
                    new TaskRunnable(
                            this,
                            activity,
                            action,
                            1
                    ),
                    1000
            );
        } catch (Exception ignored) {
            showAd(activity, action);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Lifecycle events that arrive before appClass is set are ignored.
        if (appClass == null) return;
        // Reaching the foreground resets the ad-showing flag.
        AdFlags.isAdShowing = false;
        try {
            // The first start only sets appStarted. An ad is tried on a later start after onStop
            // has marked the app backgrounded, and only for non-subscribers with a current
            // activity and showOnStart on.
            if (AdFlags.appStarted &&
                    AdFlags.appBackgrounded &&
                    appClass.currentActivity != null &&
                    !purchaseState.isSubscribed() &&
                    AdPlacements.showOnStart) {
                tryShowAd();
            } else {
                AdFlags.appStarted = (boolean) true;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // The app has gone to the background; the next start is a return to it.
        AdFlags.appBackgrounded = true;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    /** The app-open ad is over (ActionRunner kind 0): the next one is loaded. */
    public final void perform() {
        AdFlags.isAdShowing = false;
        // Clearing the ad lets loadAd skip the four-hour reuse check and request a fresh one.
        appOpenAd = null;
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dialog.dismiss();
        }
        loadAd();
    }

    /** Tints the placeholder views of a native layout (AppRepository.applyShimmerColors). */
    public static void prepareNativeView(boolean isMediaVisible, Activity activity, android.view.View view, boolean isLargeAd) {
        AppRepository.applyShimmerColors(isMediaVisible, activity, view, isLargeAd);
    }
}
