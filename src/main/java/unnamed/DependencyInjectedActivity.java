/*
 * Writes the same set of provider values into the fields of one of two concrete activities. The
 * activity is chosen by an int variant fixed at construction: 0 targets CleanedAnimationsActivity,
 * and any other value targets SubscriptionActivity. injectDependencies reads each value from a
 * provider on the generated component's AppComponentImpl. An isInjected flag turns every call
 * after the first into a no-op.
 */
package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity;

import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class DependencyInjectedActivity extends BaseActivity {
    /**
     * Read only by injectDependencies, so it must match the runtime class: a variant of 0 on
     * anything but CleanedAnimationsActivity, or any other value on anything but
     * SubscriptionActivity, makes the cast throw ClassCastException.
     */
    public final int variant;

    /**
     * Set before any field is written, so a provider that throws part way through still leaves the
     * activity marked as injected.
     */
    public boolean isInjected;

    public DependencyInjectedActivity(int variant) {
        super();
        this.variant = variant;
    }

    /**
     * The subscription screen's variant.
     */
    public DependencyInjectedActivity() {
        this(1);
    }

    /**
     * Both branches fill the same fields from the same providers, in the same order; they differ
     * only in the cast of the component and of this.
     */
    @Override
    public final void injectDependencies() {
        // The variant selects which concrete activity receives the dependencies.
        switch (this.variant) {
            case 0: {
                // The guard gives one injection per instance, even when this method is called more
                // than once.
                if (!isInjected) {
                    isInjected = true;
                    final AppComponent holder = (AppComponent) getGeneratedComponent();
                    final CleanedAnimationsActivity casted = (CleanedAnimationsActivity) this;
                    // Every dependency comes from the componentImpl held by the AppComponent, not
                    // from the holder itself.
                    final AppComponentImpl component = ((AppComponent) holder).componentImpl;
                    casted.sharedPreferences = (AppPreferences) component.appPreferencesProvider.get();
                    casted.serviceHandler = (NotificationChannels) component.notificationChannelsProvider.get();
                    casted.helper = (JunkNotificationHelper) component.junkNotificationHelperProvider.get();
                    casted.productsPurchaseHelper = (BillingManager) component.billingManagerProvider.get();
                    casted.subscriptionHelper = (SubscriptionBillingManager) component.subscriptionBillingManagerProvider.get();
                    casted.mainCoroutineDispatcher = (MainCoroutineDispatcher) component.mainDispatcherProvider.get();
                    casted.internetController = (ConnectivityRepository) component.connectivityRepositoryProvider.get();
                    casted.nativeAdController = (AppRepository) component.appRepositoryProvider.get();
                    final ComponentRegistry registry = (ComponentRegistry) component.componentRegistryProvider.get();
                    casted.interstitialNewController = (InterstitialAdManager) component.interstitialAdManagerProvider.get();
                    casted.mediaPlayerController = (BackgroundWorkerFactory) component.backgroundWorkerFactoryProvider.get();
                    casted.googleMobileAdsConsentManager = (AppConfig) component.appConfigProvider.get();
                    casted.helper2 = (Helper) component.helperProvider.get();
                }
                break;
            }
            default: {
                if (!isInjected) {
                    isInjected = true;
                    // The holder is then also cast to AppComponent, so the generated component
                    // must implement both SubscriptionComponent and AppComponent, or a
                    // ClassCastException is thrown.
                    final SubscriptionComponent holder = (SubscriptionComponent) getGeneratedComponent();
                    final SubscriptionActivity casted = (SubscriptionActivity) this;
                    final AppComponentImpl component = ((AppComponent) holder).componentImpl;
                    casted.sharedPreferences = (AppPreferences) component.appPreferencesProvider.get();
                    casted.serviceHandler = (NotificationChannels) component.notificationChannelsProvider.get();
                    casted.helper = (JunkNotificationHelper) component.junkNotificationHelperProvider.get();
                    casted.productsPurchaseHelper = (BillingManager) component.billingManagerProvider.get();
                    casted.subscriptionHelper = (SubscriptionBillingManager) component.subscriptionBillingManagerProvider.get();
                    casted.mainCoroutineDispatcher = (MainCoroutineDispatcher) component.mainDispatcherProvider.get();
                    casted.internetController = (ConnectivityRepository) component.connectivityRepositoryProvider.get();
                    casted.nativeAdController = (AppRepository) component.appRepositoryProvider.get();
                    final ComponentRegistry registry = (ComponentRegistry) component.componentRegistryProvider.get();
                    casted.interstitialNewController = (InterstitialAdManager) component.interstitialAdManagerProvider.get();
                    casted.mediaPlayerController = (BackgroundWorkerFactory) component.backgroundWorkerFactoryProvider.get();
                    casted.googleMobileAdsConsentManager = (AppConfig) component.appConfigProvider.get();
                    casted.helper2 = (Helper) component.helperProvider.get();
                }
                break;
            }
        }
    }
}
