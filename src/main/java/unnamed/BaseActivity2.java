/*
 * Activity base that shows one native ad in a container chosen by setAdConfig and a separate exit
 * ad through loadExitAd. setAdConfig stores the settings, raises adPending and calls loadAd.
 * onResume calls loadAd again, onPause detaches the controller's ad callback, and onDestroy
 * releases both the live and the cached ad. The injected controllers and preferences must be set
 * by injectDependencies before any ad call. Ad errors are caught and swallowed so they do not
 * escape these methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import kotlin.UninitializedPropertyAccessException;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class BaseActivity2 extends BaseActivity {
    public LinearLayout adContainer;
    public int adPlacement;
    /**
     * Passed to showAd as the retry-on-failure flag.
     */
    public boolean retryOnFail;
    public boolean showCloseButton;
    public boolean adEnabled;
    public boolean compactLayout;
    public String adKey;
    public boolean reloadOnResume;
    public boolean fullScreen;
    /**
     * Set before a request starts; while true, loadAd starts no second request.
     */
    public boolean adLoading;
    /**
     * Set only by setAdConfig. Without it loadAd does nothing, so the activity shows no ad until
     * it is configured.
     */
    public boolean adPending;
    public boolean injected;
    /**
     * Ad objects are held as Object and destroyed only when they are NativeAd instances.
     */
    public Object nativeAd;
    public Object cachedNativeAd;
    public OnBoardingScreenActivity onBoardingActivity;

    public BaseActivity2() {
        this.injected = false;
        this.addOnContextAvailableListener(new ContextListener(this, 4));

        // Starts empty so the key is never null before setAdConfig runs.
        this.adKey = "";
    }

    public final void loadAd() {
        try {
            // Returns early until setAdConfig has run, or after destroyAds or loadExitAd has
            // cleared the flag.
            if (!this.adPending) {
                return;
            }

            // Ads removed globally, no container, ads disabled for this screen, or a subscribed
            // user: in each case any shown ad view is hidden and emptied instead of loaded.
            if (AdPlacements.adsRemoved || this.adContainer == null || !this.adEnabled || this.getSharedPreferences().isSubscribed()) {
                LinearLayout hiddenContainer = this.adContainer;
                if (hiddenContainer != null) {
                    hiddenContainer.setVisibility(View.GONE);
                    hiddenContainer.removeAllViews();
                }
                return;
            }

            LinearLayout container = this.adContainer;
            // Requests only when no ad is held and none is in flight, so repeated onResume calls
            // do not stack requests.
            if (container != null && this.nativeAd == null && !this.adLoading) {
                this.adLoading = true;
                this.getNativeAdController();
                // Adds the shimmer placeholder to the container before the request, so it shows a
                // loading state until the ad arrives.
                AppRepository.addShimmerAdLayout(container, this.compactLayout, this.showCloseButton, this.reloadOnResume, this);
                logLanguageEvent(this, this.adKey, "langNativeCall");
                // The callback is set before showAd so the load result has a receiver. onPause
                // clears it, and only a new request here sets it again.
                this.getNativeAdController().setAdCallback(new NativeAdLoadCallback(this, 12));
                this.getNativeAdController().showAd(this.adPlacement, this.showCloseButton, this.adKey, this.reloadOnResume, this, this.adEnabled, container, this.retryOnFail, this.fullScreen, new NativeAdListener(this, 0));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Logs the event only for the "language_native" key; all other keys are ignored.
     */
    public static void logLanguageEvent(Activity activity, String key, String event) {
        if ("language_native".equals(key)) {
            try {
                // Creates the shared analytics instance on first use from the app context. It
                // stays null if that context is not yet set.
                if (AnalyticsHolder.analytics == null) {
                    Context context = MyBaseApp.appContext;
                    if (context != null) {
                        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context);
                    }
                }

                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics == null) {
                    // Still null means the event cannot be sent; the exception is caught below, so
                    // the event is dropped without an error reaching the caller.
                    throw new UninitializedPropertyAccessException("lateinit property firebaseAnalytics has not been initialized");
                }

                // The event name is trimmed and sent with an empty Bundle of parameters.
                analytics.logEvent(event.trim(), new Bundle());
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Releases both the live ad and the exit ad. Each destroy has its own try, so a failing
     * destroy still lets its reference be cleared and the other ad be released.
     */
    public final void destroyAds() {
        try {
            // Clearing adPending means a later onResume will not reload the ad until setAdConfig
            // is called again.
            this.adPending = false;
            Object ad = this.nativeAd;
            if (ad != null) {
                try {
                    if (ad instanceof NativeAd) {
                        ((NativeAd)ad).destroy();
                    }
                } catch (Exception ignored) {
                }

                this.nativeAd = (Object)null;
            }
            this.adPending = false;

            ad = this.cachedNativeAd;

            if (ad != null) {
                try {
                    if (ad instanceof NativeAd) {
                        ((NativeAd)ad).destroy();
                    }
                } catch (Exception ignored) {
                }

                this.cachedNativeAd = (Object)null;
            }
        } catch (Exception ignored) {
        }

    }

    public final void destroyNativeAd() {
        destroyAds();
    }

    @Override
    public void injectDependencies() {
        // Runs once per instance; later calls keep the controllers already injected.
        if (!this.injected) {
            this.injected = true;
            // field injection from the singleton component, into the base activity's fields
            SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) (BaseActivity2Injector) this.generatedComponent()).singletonComponent;
            this.interstitialNewController = (InterstitialAdManager) singletonComponent.interstitialAdManagerProvider.get();
            this.internetController = (ConnectivityRepository) singletonComponent.internetControllerProvider.get();
            this.mainCoroutineDispatcher = (MainCoroutineDispatcher) singletonComponent.mainDispatcherProvider.get();
            this.nativeAdController = (AppRepository) singletonComponent.appRepositoryProvider.get();
            this.sharedPreferences = (AppPreferences) singletonComponent.appPreferencesProvider.get();
        }

    }

    /**
     * Drops any cached exit ad first, then either hides the given container or requests a new exit
     * ad into it.
     */
    public final void loadExitAd(boolean enabled, LinearLayout container) {
        try {
            // Also clears the main ad's pending flag, so after this call onResume no longer
            // reloads the main ad.
            this.adPending = false;
            Object ad = this.cachedNativeAd;

            if (ad != null) {
                try {
                    if (ad instanceof NativeAd) {
                        ((NativeAd)ad).destroy();
                    }
                } catch (Exception ignored) {
                }

                this.cachedNativeAd = (Object)null;
            }
        } catch (Exception ignored) {
        }

        // Unlike loadAd, this also skips the ad when there is no internet connection.
        if (AdPlacements.adsRemoved || !enabled || this.getSharedPreferences().isSubscribed() || !this.getInternetController().isConnected()) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
        } else {
            if (this.cachedNativeAd == null) {
                this.getNativeAdController();
                AppRepository.addShimmerAdLayout(container, AdPlacements.shimmerCompact, AdPlacements.shimmerFull, AdPlacements.shimmerEnabled, this);
                this.getNativeAdController().setAdCallback(new AdCallbackHandler(16, this, container));
                // Uses fixed placement 0, key "exit_native" and no retry. The shimmer options come
                // from the shared AdPlacements settings, not from this activity's fields.
                this.getNativeAdController().showAd(0, AdPlacements.shimmerFull, "exit_native", AdPlacements.shimmerEnabled, this, enabled, container, false, this.fullScreen, new NativeAdListener(this, 1));
            }

        }
    }

    @Override
    public void onDestroy() {
        try {
            // Ads are destroyed before the activity itself is torn down.
            this.destroyAds();
            super.onDestroy();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        // Detaches this activity from the shared controller's callback while it is paused.
        this.getNativeAdController().setAdCallback(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so a pending ad that is not yet loaded is requested each time
        // the activity returns to the foreground.
        this.loadAd();
    }

    public final void setAdConfig(int placement, String key, boolean enabled, boolean reloadOnResume, boolean compactLayout, boolean showCloseButton, LinearLayout container, boolean retryOnFail, boolean fullScreen) {
        this.adPlacement = placement;
        this.adKey = key;
        this.compactLayout = compactLayout;
        this.showCloseButton = showCloseButton;
        this.adEnabled = enabled;
        this.retryOnFail = retryOnFail;
        this.adContainer = container;
        this.reloadOnResume = reloadOnResume;
        // Every setting is stored before adPending is raised and loadAd runs, because loadAd reads
        // these fields.
        this.adPending = true;
        this.fullScreen = fullScreen;
        this.loadAd();
    }

    @Override
    public void initialize() {
        this.finish();
    }

    /**
     * Always uses placement 0, the junk-clean key and fullScreen false. The auto parameter is not
     * used.
     */
    public static void showJunkCleanAd(CleanJunksActivity activity, boolean enabled, boolean reloadOnResume, boolean compactLayout, boolean showCloseButton, boolean auto, LinearLayout container, boolean retryOnFail) {
        activity.setAdConfig(0, "KEY_FOR_JUNK_CLEAN_NATIVE", enabled, reloadOnResume, compactLayout, showCloseButton, container, retryOnFail, false);
    }
}
