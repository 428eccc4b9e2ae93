package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Base activity whose variant decides which subclass injectDependencies() fills in from the app
 * component.
 */
public abstract class DependencyInjectedActivity extends BaseActivity {
    public final int variant;

    /**
     * Guards against injecting twice when injectDependencies() is called more than once.
     */
    public boolean injected;

    public DependencyInjectedActivity(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final void injectDependencies() {
        // The variant selects which concrete activity receives the dependencies.
        switch (this.variant) {
            case 0: {
                if (!injected) {
                    // The flag is set before any provider is read, so a provider that throws
                    // leaves the activity marked injected but only partly filled.
                    injected = true;
                    final ComponentHolder holder = (ComponentHolder) getGeneratedComponent();
                    final CleanedAnimationsActivity casted = (CleanedAnimationsActivity) this;
                    // Both component types reach the same shared AppComponentImpl, and every field
                    // comes from its providers.
                    final AppComponentImpl component = ((AppComponent) holder).componentImpl;
                    casted.sharedPreferences = (AppPreferences) component.prefs.get();
                    casted.serviceHandler = (NotificationChannels) component.notificationChannels.get();
                    casted.helper = (JunkNotificationHelper) component.junkNotificationHelper.get();
                    casted.productsPurchaseHelper = (BillingManager) component.billingManager.get();
                    casted.subscriptionHelper = (SubscriptionBillingManager) component.subscriptionBillingManager.get();
                    casted.mainCoroutineDispatcher = (MainCoroutineDispatcher) component.mainCoroutineDispatcher.get();
                    casted.internetController = (ConnectivityRepository) component.connectivityRepository.get();
                    casted.nativeAdController = (AppRepository) component.appRepository.get();
                    // The registry is fetched so its provider runs, but the result is not assigned
                    // to a field.
                    final ComponentRegistry registry = (ComponentRegistry) component.componentRegistry.get();
                    casted.interstitialNewController = (InterstitialAdManager) component.interstitialAdManager.get();
                    casted.mediaPlayerController = (BackgroundWorkerFactory) component.backgroundWorkerFactory.get();
                    casted.googleMobileAdsConsentManager = (AppConfig) component.appConfig.get();
                    casted.helper2 = (Helper) component.helper.get();
                }
                break;
            }
            default: {
                // Same injection steps as case 0, applied to SubscriptionActivity fields.
                if (!injected) {
                    injected = true;
                    final SubscriptionComponent holder = (SubscriptionComponent) getGeneratedComponent();
                    final SubscriptionActivity casted = (SubscriptionActivity) this;
                    final AppComponentImpl component = ((AppComponent) holder).componentImpl;
                    casted.sharedPreferences = (AppPreferences) component.prefs.get();
                    casted.serviceHandler = (NotificationChannels) component.notificationChannels.get();
                    casted.helper = (JunkNotificationHelper) component.junkNotificationHelper.get();
                    casted.productsPurchaseHelper = (BillingManager) component.billingManager.get();
                    casted.subscriptionHelper = (SubscriptionBillingManager) component.subscriptionBillingManager.get();
                    casted.mainCoroutineDispatcher = (MainCoroutineDispatcher) component.mainCoroutineDispatcher.get();
                    casted.internetController = (ConnectivityRepository) component.connectivityRepository.get();
                    casted.nativeAdController = (AppRepository) component.appRepository.get();
                    // Fetched the same way as in case 0, and not stored.
                    final ComponentRegistry registry = (ComponentRegistry) component.componentRegistry.get();
                    casted.interstitialNewController = (InterstitialAdManager) component.interstitialAdManager.get();
                    casted.mediaPlayerController = (BackgroundWorkerFactory) component.backgroundWorkerFactory.get();
                    casted.googleMobileAdsConsentManager = (AppConfig) component.appConfig.get();
                    casted.helper2 = (Helper) component.helper.get();
                }
                break;
            }
        }
    }
}
