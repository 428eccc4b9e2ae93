package unnamed;

import android.widget.LinearLayout;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Base of the screens that inject their services under these names and show one native ad.
 * The fields are filled by the screen's own injectDependencies.
 */
public abstract class AdBaseActivity extends BaseActivity {
    /**
     * Each field stays null until the subclass's injectDependencies runs; reading one earlier
     * gives null.
     */
    public AppPreferences appPreferences;
    public AppRepository appRepository;
    public ConnectivityRepository connectivityRepository;
    public BillingManager billingManager;
    public SubscriptionBillingManager subscriptionBillingManager;
    public MainCoroutineDispatcher mainDispatcher;
    public InterstitialAdManager interstitialAdManager;
    public JunkNotificationHelper notificationHelper;
    public NotificationChannels notificationChannels;
    public AppConfig appConfig;
    public AdConfig adConfig;
    public Helper helper;

    /**
     * A native ad in the container (see BaseActivity.loadNativeAd for the arguments).
     */
    public final void openNativeAd(int placement, String key, boolean enabled, boolean reloadOnResume,
            boolean compactLayout, boolean showCloseButton, LinearLayout container, boolean retryOnFail,
            boolean fullScreen) {
        // Passes every argument on unchanged and in the same order; only the name differs.
        loadNativeAd(placement, key, enabled, reloadOnResume, compactLayout, showCloseButton, container,
                retryOnFail, fullScreen);
    }
}
