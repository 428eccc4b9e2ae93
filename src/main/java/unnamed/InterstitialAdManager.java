/*
 * Loads and shows full-screen interstitial ads, with each load tied to a placement key whose ad
 * unit id comes from the string resource picked by getInterstitialStringRes. There are two ways to
 * get an ad. loadInterstitial loads on demand behind a loading dialog and a load timeout.
 * preloadInterstitial loads silently when AdPlacements.preloadMode is on, and the held ad is shown
 * later through showInterstitialWithFrequency, showLoadedAd or showAppOpen. Callers resume their
 * own flow from AdCallback.onAdClosed, which the show paths call in many of the cases where they
 * skip an ad or cannot show one. The held ad, the canLoad gate, the stored callback and the
 * timeout flags are shared mutable state, and all delayed work is posted through one main-looper
 * Handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity;

public final class InterstitialAdManager implements InterstitialAdHelper {

    /**
     * Only isSubscribed() is read from it, and a true result makes each load and show entry point
     * skip the ad.
     */
    public final AppPreferences purchaseChecker;
    /**
     * isConnected() is checked before any load and before each show entry point.
     */
    public final ConnectivityRepository networkChecker;
    /**
     * canShowAds() is one of the gates checked by every load and show entry point.
     */
    public final AppConfig sessionChecker;

    /**
     * The one held interstitial. While it is non-null, both load paths refuse to start another
     * load, and the show paths present this instance.
     */
    public InterstitialAd interstitialAd;
    public AppOpenAd appOpenAd;
    /**
     * The caller's continuation. Each show entry point overwrites it, so only the latest caller is
     * resumed by resetAd, showLoadedAd or showAppOpen.
     */
    public AdCallback callback;
    public LoadingDialog loadingDialog;

    /**
     * Guards against overlapping loads. Both load paths clear it before requesting. resetAd and
     * the skip and failure branches of preloadInterstitial set it back to true.
     */
    public boolean canLoad = true;

    /**
     * Placement key of the most recent load or preload. getInterstitialStringRes maps it to an ad
     * unit, and showAd passes it on to the full-screen listener.
     */
    public String adKey = "";

    /**
     * Every delayed task goes through this Handler, so dialogs and ad shows run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While this is true, showAppOpen skips straight to the caller's onAdClosed.
     */
    public boolean appOpenShowing = false;
    /**
     * True while the splash's show timeout is pending. The splash sets it through
     * setTimeoutPosted, and cancelTimeout clears it together with the task.
     */
    public boolean adShowTimeoutActive = false;
    /**
     * True while loadTimeoutTask is posted for an on-demand load. resetAd calls the caller back
     * only when this is still set, and it clears the flag when it does.
     */
    public boolean adLoadTimeoutActive = false;
    /** The splash left mid-flow; the held ad is to be shown when it comes back. */
    public boolean pendingShow = false;

    public InterstitialAdManager(
            NotificationChannels analytics,
            AppPreferences purchaseChecker,
            ConnectivityRepository networkChecker,
            AppConfig sessionChecker) {

        this.purchaseChecker = purchaseChecker;
        this.networkChecker = networkChecker;
        this.sessionChecker = sessionChecker;
    }

    /**
     * Maps adKey to the string resource holding the ad unit id, and any key not listed falls back
     * to the junk file unit. For example, adKey KEY_FOR_EXIT_INTER yields
     * R.string.app_exit_interstitial.
     */
    public final int getInterstitialStringRes() {
        // A null adKey throws here. Both load methods call this inside their try blocks, so that
        // failure ends in their reset branches.
        switch (adKey) {
            case "KEY_FOR_APP_MANAGER_BTN_INTER":
                return R.string.app_manager_interstitial;
            case "KEY_FOR_APP_LOCKER_BTN_INTER":
                return R.string.app_locker_interstitial;
            case "KEY_FOR_SPEED_TEST_BTN_INTER":
                return R.string.speed_test_interstitial;
            case "KEY_FOR_COMPRESS_INTER":
                return R.string.compress_interstitial;
            case "KEY_FOR_VIDEO_CLEAN_INTER":
                return R.string.video_clean_interstitial;
            case "KEY_FOR_PHOTO_CLEAN_INTER":
                return R.string.photo_clean_interstitial;
            case "KEY_FOR_LARGE_FILES_BTN_INTER":
                return R.string.large_files_interstitial;
            case "KEY_FOR_DUPLICATE_CLICK_INTER":
                return R.string.duplicate_click_interstitial;
            case "KEY_FOR_NOTIFICATION_BTN_INTER":
                return R.string.notification_interstitial;
            case "KEY_FOR_APP_DUPLICATE_BTN_INTER":
                return R.string.app_duplicate_interstitial;
            case "KEY_FOR_APP_REPORT_BTN_INTER":
                return R.string.app_report_interstitial;
            case "KEY_FOR_DEVICE_INFO_INTER":
                return R.string.Device_Info_interstitial;
            case "KEY_FOR_FIRST_JUNK_FILE_BTN_INTER":
                return R.string.first_junk_file_interstitial;
            case "KEY_FOR_FIRST_JUNK_SKIP_BTN_INTER":
                return R.string.first_junk_skip_interstitial;
            case "KEY_FOR_BATTERY_CLEAN_BTN_INTER":
                return R.string.battery_clean_interstitial;
            case "KEY_FOR_WHATSAPP_BTN_INTER":
                return R.string.whatsapp_interstitial;
            case "KEY_FOR_TEMPERATURE_BTN_INTER":
                return R.string.temperature_interstitial;
            case "KEY_FOR_NETWORK_TRAFFIC_INTER":
                return R.string.Network_Traffic_interstitial;
            case "KEY_FOR_EXIT_INTER":
                return R.string.app_exit_interstitial;
            case "KEY_FOR_HOME_NAV_ITEM_INTER":
                return R.string.home_nav_item_interstitial;
            case "KEY_FOR_TOOLS_NAV_ITEM_INTER":
                return R.string.tools_nav_item_interstitial;
            case "KEY_FOR_SETTINGS_NAV_ITEM_INTER":
                return R.string.settings_nav_item_interstitial;
            case "KEY_FOR_JUNK_FILE_BTN_INTER":
                return R.string.junk_file_interstitial;
            case "KEY_FOR_LARGE_FILES_SCANNING_INTER":
                return R.string.large_files_scanning_interstitial;
            case "KEY_FOR_COMPRESS_SCANNING_INTER":
                return R.string.compress_scanning_interstitial;
            case "KEY_FOR_BATTERY_SCANNING_INTER":
                return R.string.battery_scanning_interstitial;
            case "KEY_FOR_VIDEO_CLEAN_SCANNING_INTER":
                return R.string.video_clean_scanning_interstitial;
            case "KEY_FOR_APP_LOCKER_SCANNING_INTER":
                return R.string.app_locker_scanning_interstitial;
            case "KEY_FOR_PHOTO_CLEAN_SCANNING_INTER":
                return R.string.photo_clean_scanning_interstitial;
            case "KEY_FOR_APP_MANAGER_SCANNING_INTER":
                return R.string.app_manager_scanning_interstitial;
            case "KEY_FOR_DEVICE_INFO_SCANNING_INTER":
                return R.string.Device_Info_Scanning_Interstitial;
            case "KEY_FOR_NETWORK_TRAFFIC_SCANNING_INTER":
                return R.string.network_traffic_scanning_interstitial;
            case "KEY_FOR_WHATSAPP_SCANNING_INTER":
                return R.string.whatsapp_scanning_interstitial;
            case "KEY_FOR_ONBOARDING_DONE_INTER":
                return R.string.onboarding_done_interstitial;
            case "KEY_FOR_SPLASH_BTN_INTER":
                return R.string.splash_interstitial;
            case "KEY_FOR_APP_BACK_PRESS_INTER":
                return R.string.app_back_press_interstitial;
            case "KEY_FOR_PROCESS_MANAGER_INTER":
                return R.string.process_manager_interstitial;
            default:
                return R.string.junk_file_interstitial;
        }
    }

    /**
     * Dismisses any earlier dialog before creating a new one, so at most one dialog started here
     * is on screen and the field never keeps a stale dialog.
     */
    public final void showLoadingDialog(Activity activity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss(activity);
        }
        loadingDialog = null;

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show(activity);
    }

    /**
     * Removing a Runnable that is not posted is a no-op, so this is harmless to call when no
     * timeout is pending.
     */
    public final void cancelTimeout() {
        try {
            adShowTimeoutActive = false;
            mainHandler.removeCallbacks(showTimeoutTask);
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts a one-off TimeoutTask after delayMillis, and AdPlacements.useAltTimeoutTask picks task
     * code 2 or 3. Each call creates a fresh instance, and cancelTimeout removes only
     * showTimeoutTask, so these posts run even after cancelTimeout.
     */
    public final void postTimeout(long delayMillis) {
        if (!AdPlacements.useAltTimeoutTask) {
            mainHandler.postDelayed(new TimeoutTask(this, 2), delayMillis);
        } else {
            mainHandler.postDelayed(new TimeoutTask(this, 3), delayMillis);
        }
    }

    /**
     * Returns to the idle state after a skipped or failed load: the dialog is dismissed, the held
     * ad is dropped and loading is allowed again. In on-demand mode, the caller is resumed only if
     * the load timeout was still marked pending. That timeout is removed first so it cannot fire
     * later.
     */
    public final void resetAd(Activity activity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss(activity);
        }
        canLoad = true;
        interstitialAd = null;
        if (!AdPlacements.preloadMode) {
            if (adLoadTimeoutActive) {
                try {
                    adLoadTimeoutActive = false;
                    mainHandler.removeCallbacks(loadTimeoutTask);
                } catch (Exception ignored) {
                }
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        }
    }

    /**
     * Kept as shared instances so removeCallbacks can find them. loadInterstitial posts code 0,
     * while code 1 is handed out by getTimeoutRunnable and removed by cancelTimeout.
     */
    public final TimeoutTask loadTimeoutTask = new TimeoutTask(this, 0);
    public final TimeoutTask showTimeoutTask = new TimeoutTask(this, 1);

    /**
     * Loads an ad on demand and passes the result, with the activity and key, to
     * InterstitialLoadListener. If a gate fails, resetAd runs. If an ad is already held, or a load
     * is in flight (canLoad false), the caller is resumed at once and no new request is made.
     */
    public final void loadInterstitial(Activity activity, String keyInter) {
        try {
            // Set before the gates, so even a skipped call changes the key that showAd later
            // reuses.
            adKey = keyInter;
            if (AdPlacements.adsDisabled ||
                    purchaseChecker.isSubscribed() ||
                    !networkChecker.isConnected() ||
                    !sessionChecker.canShowAds()
            ) {
                resetAd(activity);
                return;
            }

            if (interstitialAd != null) {
                if (callback != null) {
                    callback.onAdClosed();
                }
                return;
            }

            if (canLoad) {
                // Cleared before the request, so a second call made while this load is in flight
                // takes the else branch below.
                canLoad = false;
                // Only on-demand mode shows the dialog and arms the load timeout. The cast makes
                // the product long, so 8 seconds becomes 8000 ms with no int overflow.
                if (!AdPlacements.preloadMode) {
                    showLoadingDialog(activity);
                    adLoadTimeoutActive = true;
                    mainHandler.postDelayed(loadTimeoutTask, (long) AdPlacements.adLoadTimeoutSeconds * 1000L);
                }
                ArrayChecks.interstitialLoaded = false;
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad unit id is read from resources for the adKey set above.
                InterstitialAd.load(
                        activity, activity.getString(getInterstitialStringRes()), adRequest,
                        new InterstitialLoadListener(this, activity, keyInter)
                );
            } else {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        } catch (Exception e) {
            // Any exception in the gates or the request resets state. The caller hears back only
            // if the load timeout had already been marked pending.
            resetAd(activity);
        }
    }

    /**
     * Presents the held interstitial with a FullScreenListener built from inTransition, the
     * activity and newAdKey. The caller is resumed if no ad is held, if the activity is the
     * splash, or if DebugFlags.closeCallbackPending is set, and that flag is then cleared. If an
     * ad is held but showing is blocked or paused on any other screen, neither branch runs.
     */
    public final void showLoadedAd(Activity activity, boolean inTransition, String newAdKey) {
        InterstitialAd ad = interstitialAd;
        // Immersive mode is set only on API 35 (VANILLA_ICE_CREAM) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (ad != null) {
                ad.setImmersiveMode(true);
            }
        }

        // The dialog is dismissed before the ad is shown, so it does not remain once the ad
        // closes.
        if (loadingDialog != null) {
            loadingDialog.dismiss(activity);
        }

        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(
                    new FullScreenListener(this, inTransition, activity, newAdKey)
            );
        }
        try {
            if (interstitialAd != null && !ArrayChecks.adShowBlocked && !ArrayChecks.adShowPaused) {
                interstitialAd.show(activity);
            } else if (interstitialAd == null || (activity instanceof SplashActivity) || DebugFlags.closeCallbackPending) {
                DebugFlags.closeCallbackPending = false;
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        } catch (Exception e) {
            // If show() throws, the caller is resumed rather than left waiting.
            if (callback != null) {
                callback.onAdClosed();
            }
        }
    }

    /**
     * Loads in the background with no dialog, no timeout and no callback, and results go to
     * PreloadLoadListener. It returns silently when an ad is held or a load is in flight. When a
     * gate fails or an exception occurs, it only resets canLoad and the held ad.
     */
    public final void preloadInterstitial(Activity activity, String keyInter) {
        try {
            adKey = keyInter;
            if (AdPlacements.adsDisabled ||
                    purchaseChecker.isSubscribed() ||
                    !networkChecker.isConnected() ||
                    !sessionChecker.canShowAds()
            ) {
                canLoad = true;
                interstitialAd = null;
                return;
            }

            if (interstitialAd != null || !canLoad) {
                return;
            }
            canLoad = false;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    activity, activity.getString(getInterstitialStringRes()), adRequest,
                    new PreloadLoadListener(this, activity, keyInter)
            );
        } catch (Exception e) {
            canLoad = true;
            interstitialAd = null;
        }
    }

    public final void showInterstitial(Activity activity, boolean enableAd, AdCallback adCallback) {
        // Stored as the callback that showLoadedAd, resetAd and showAppOpen later call.
        callback = adCallback;
        if (AdPlacements.adsDisabled ||
                purchaseChecker.isSubscribed() ||
                !enableAd ||
                !networkChecker.isConnected() ||
                !sessionChecker.canShowAds() ||
                ArrayChecks.adShowBlocked ||
                ArrayChecks.adShowPaused
        ) {
            Log.d("B_AD", "showInterstitial: enable " + enableAd + " onAdClosed");
            adCallback.onAdClosed();
        } else {
            adCallback.onAdClosed();
            Log.d("B_AD", "showInterstitial: interstitialCounterStartMainEnable " + AdPlacements.interstitialCounterStartMainEnable);
            Log.d("B_AD", "showInterstitial: typeAdmobIdCall " + "KEY_FOR_EXIT_INTER");
        }
    }

    /**
     * Main show entry point. Once the gates pass, the frequency counter decides whether this call
     * shows an ad. A held ad is shown either directly, in preload mode without a loader, or after
     * a loading dialog and a one-second ShowDelayTask. With no held ad, on-demand mode starts
     * loadInterstitial.
     */
    public final void showInterstitialWithFrequency(Activity activity, boolean enableAd,
                                                    String keyInter, AdCallback adCallback) {
        callback = adCallback;
        if (AdPlacements.adsDisabled ||
                purchaseChecker.isSubscribed() ||
                !enableAd ||
                !networkChecker.isConnected() ||
                !sessionChecker.canShowAds() ||
                ArrayChecks.adShowBlocked ||
                ArrayChecks.adShowPaused
        ) {
            adCallback.onAdClosed();
            return;
        }

        // With the counter enabled, an ad is shown only once the call counter reaches its limit.
        if (AdPlacements.interstitialCounterEnabled) {
            // In start-enabled counting, a counter of 0 or at the limit shows an ad and restarts
            // at 1. For example, with limit 3: 0 shows and sets 1, 1 becomes 2 and skips, 2
            // becomes 3 and skips, and 3 shows and sets 1.
            if (AdPlacements.interstitialCounterStartMainEnable) {
                int i = AdPlacements.interstitialCounter;
                if (i == 0 || i >= AdPlacements.interstitialCounterLimit) {
                    AdPlacements.interstitialCounter = 1;
                    if (interstitialAd != null) {
                        if (AdPlacements.preloadMode) {
                            if (AdPlacements.showLoaderOnPreload) {
                                showLoadingDialog(activity);
                                mainHandler.postDelayed(
                                        new ShowDelayTask(this, activity, keyInter, 6),
                                        1000L
                                );
                            } else {
                                showLoadedAd(activity, false, keyInter);
                            }
                        } else {
                            showLoadingDialog(activity);
                            mainHandler.postDelayed(
                                    new ShowDelayTask(this, activity, keyInter, 7),
                                    1000L
                            );
                        }
                    } else if (!AdPlacements.preloadMode) {
                        // In on-demand mode, the load started here ends with the caller resumed by
                        // its own paths. Preload mode just resumes the caller with no ad.
                        loadInterstitial(activity, keyInter);
                    } else {
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }
                } else {
                    // Below the limit, this call is counted and the caller resumed. In preload
                    // mode a background load also starts, so an ad can be held by the time the
                    // limit is reached.
                    AdPlacements.interstitialCounter = i + 1;
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                    if (AdPlacements.preloadMode) {
                        preloadInterstitial(activity, keyInter);
                    }
                }
            } else {
                // Without start-enabled, the counter starts from 0 and resets to 0 after a show.
                // For example, with limit 2: 0 becomes 1 and skips, 1 becomes 2 and skips, and 2
                // shows and resets, so every third call shows.
                int i = AdPlacements.interstitialCounter;
                if (i >= AdPlacements.interstitialCounterLimit) {
                    AdPlacements.interstitialCounter = 0;
                    if (interstitialAd != null) {
                        if (AdPlacements.preloadMode) {
                            if (AdPlacements.showLoaderOnPreload) {
                                showLoadingDialog(activity);
                                mainHandler.postDelayed(
                                        new ShowDelayTask(this, activity, keyInter, 4),
                                        1000L
                                );
                            } else {
                                showLoadedAd(activity, false, keyInter);
                            }
                        } else {
                            showLoadingDialog(activity);
                            mainHandler.postDelayed(
                                    new ShowDelayTask(this, activity, keyInter, 5),
                                    1000L
                            );
                        }
                    } else if (!AdPlacements.preloadMode) {
                        loadInterstitial(activity, keyInter);
                    } else {
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }
                } else {
                    AdPlacements.interstitialCounter = i + 1;
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                    if (AdPlacements.preloadMode) {
                        preloadInterstitial(activity, keyInter);
                    }
                }
            }
        } else {
            // With the counter disabled, every call that passes the gates tries to show.
            if (interstitialAd != null) {
                if (AdPlacements.preloadMode) {
                    if (AdPlacements.showLoaderOnPreload) {
                        showLoadingDialog(activity);
                        mainHandler.postDelayed(
                                new ShowDelayTask(this, activity, keyInter, 0),
                                1000L
                        );
                    } else {
                        showLoadedAd(activity, false, keyInter);
                    }
                } else {
                    showLoadingDialog(activity);
                    mainHandler.postDelayed(
                            new ShowDelayTask(this, activity, keyInter, 8),
                            1000L
                    );
                }
            } else {
                // canLoad is forced on so the load below is not refused because of an earlier
                // in-flight flag. In preload mode that load runs without a dialog or timeout, and
                // the caller is resumed right away.
                canLoad = true;
                interstitialAd = null;
                loadInterstitial(activity, keyInter);
                if (AdPlacements.preloadMode) {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }
            }
        }
    }

    /**
     * Shows a held interstitial or app-open ad after a one-second AppOpenDelayTask behind a new
     * loading dialog. Any pending show timeout is cancelled first, so it cannot fire while this
     * decides. The caller is resumed if nothing is held or any gate fails.
     */
    public final void showAppOpen(boolean enableAd, Activity activity) {
        if (adShowTimeoutActive) {
            cancelTimeout();
        }

        if (appOpenShowing ||
                purchaseChecker.isSubscribed() ||
                !enableAd ||
                (interstitialAd == null && appOpenAd == null) ||
                !networkChecker.isConnected() ||
                !sessionChecker.canShowAds() ||
                ArrayChecks.adShowBlocked ||
                ArrayChecks.adShowPaused
        ) {
            if (callback != null) {
                callback.onAdClosed();
            }
            return;
        }

        if (interstitialAd != null || appOpenAd != null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show(activity);
            mainHandler.postDelayed(new AppOpenDelayTask(this, activity, 1), 1000L);
        } else if (callback != null) {
            callback.onAdClosed();
        }
    }

    // The splash, the main screen and others name the same state and steps differently; these
    // are those names.

    public final Handler getHandler() {
        return mainHandler;
    }

    public final AppPreferences getPreferences() {
        return purchaseChecker;
    }

    public final AppPreferences getPrefs() {
        return purchaseChecker;
    }

    public final ConnectivityRepository getInternetController() {
        return networkChecker;
    }

    public final ConnectivityRepository getNetwork() {
        return networkChecker;
    }

    public final AppConfig getConsentManager() {
        return sessionChecker;
    }

    public final AppConfig getConsent() {
        return sessionChecker;
    }

    /** The splash's ad timeout, posted by the splash itself. */
    public final TimeoutTask getTimeoutRunnable() {
        return showTimeoutTask;
    }

    public final boolean getTimeoutPosted() {
        return adShowTimeoutActive;
    }

    /**
     * The splash must set this when it posts getTimeoutRunnable, because showAppOpen only cancels
     * the timeout when this flag is true.
     */
    public final void setTimeoutPosted(boolean posted) {
        adShowTimeoutActive = posted;
    }

    public final boolean getShouldLoad() {
        return canLoad;
    }

    public final void setShouldLoad(boolean shouldLoad) {
        // Setting this to true while a load is in flight lets a second load start alongside it.
        canLoad = shouldLoad;
    }

    public final AdCallback getAdCallback() {
        return callback;
    }

    public final void setAdCallback(AdCallback adCallback) {
        callback = adCallback;
    }

    public final InterstitialAd getLoadedAd() {
        return interstitialAd;
    }

    public final void showAppOpenAd(boolean enableAd, Activity activity) {
        showAppOpen(enableAd, activity);
    }

    /** The caller goes on (onAdClosed) after the delay. */
    public final void proceedAfter(long delayMillis) {
        postTimeout(delayMillis);
    }

    public final void cancelPending() {
        cancelTimeout();
    }

    public final void showLoading(Activity activity) {
        showLoadingDialog(activity);
    }

    public final void show(Activity activity, boolean inTransition, String newAdKey) {
        showLoadedAd(activity, inTransition, newAdKey);
    }

    public final void loadAndShow(Activity activity, String keyInter) {
        loadInterstitial(activity, keyInter);
    }

    /** Background load for a later show under this key. */
    public final void loadAd(Activity activity, String keyInter) {
        preloadInterstitial(activity, keyInter);
    }

    public final void showInterstitial(Activity activity, boolean enableAd, String keyInter, AdCallback adCallback) {
        showInterstitialWithFrequency(activity, enableAd, keyInter, adCallback);
    }

    public final void showInterstitialWithKey(Activity activity, boolean enableAd, String keyInter, AdCallback adCallback) {
        showInterstitialWithFrequency(activity, enableAd, keyInter, adCallback);
    }

    public final void show(Activity activity, boolean enableAd, String keyInter, AdCallback adCallback) {
        showInterstitialWithFrequency(activity, enableAd, keyInter, adCallback);
    }

    /** Shows the held ad, or lets the caller go on when none is held. */
    public final void showAd(Activity activity, AdCallback adCallback) {
        callback = adCallback;
        // Reuses the key of the last load or preload for the full-screen listener.
        showLoadedAd(activity, false, adKey);
    }

    /** The exit interstitial when it was preloaded: shown if held, else the caller goes on. */
    public final void showExitAd(Activity activity, boolean enableAd, AdCallback adCallback) {
        callback = adCallback;
        // Only enableAd, the subscription and a held ad are checked here. Network, consent and the
        // block and pause flags are not, but showLoadedAd still checks block and pause.
        if (!enableAd || purchaseChecker.isSubscribed() || interstitialAd == null) {
            adCallback.onAdClosed();
            return;
        }
        showLoadedAd(activity, false, "KEY_FOR_EXIT_INTER");
    }

    /** The exit interstitial on demand: loaded and shown, the caller going on when it is over. */
    public final void loadExitAd(Activity activity, boolean enableAd, String keyInter, AdCallback adCallback) {
        callback = adCallback;
        if (!enableAd || AdPlacements.adsDisabled || purchaseChecker.isSubscribed() || !networkChecker.isConnected() || !sessionChecker.canShowAds()) {
            adCallback.onAdClosed();
            return;
        }
        // When an ad is already held or a load is in flight, loadInterstitial resumes the caller
        // itself.
        loadInterstitial(activity, keyInter);
    }

    public final boolean isAdShowing() {
        // Reads the global AdConfig flag rather than any state of this manager.
        return AdConfig.adShowing;
    }

    /** The screen is going away: its callback is dropped and no dialog is left behind. */
    public final void release() {
        // Clearing the callback stops later calls from this class's methods from reaching the
        // departed screen. The inner dialog is dismissed directly, and a failure there, such as a
        // window that is already gone, is ignored.
        callback = null;
        if (loadingDialog != null) {
            try {
                loadingDialog.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
