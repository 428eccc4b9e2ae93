/*
 * Holds either the thirteen providers copied from an app component or a single arbitrary object,
 * depending on which constructor is used; the other set of fields stays null. All fields are
 * public and mutable, so callers read them directly and can replace them.
 */
package unnamed;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The base activity's bindings under the provide* names (AppComponentImpl.componentHolder), and
 * a plain holder of one object (component) where a callback needs one.
 */
public final class ComponentHolder {
    /**
     * Some field names differ from the type they hold; the constructor's assignments show which
     * app provider lands in each field.
     */
    public ObjectProvider<AppPreferences> providePreferenceHelperProvider;
    public ObjectProvider<NotificationChannels> provideNotificationChannelProvider;
    public ObjectProvider<JunkNotificationHelper> provideSystemNotificationHelperProvider;
    public ObjectProvider<BillingManager> provideBillingManagerProvider;
    public ObjectProvider<SubscriptionBillingManager> provideSubscriptionManagerProvider;
    public ObjectProvider<MainCoroutineDispatcher> provideMainCoroutineDispatcherProvider;
    public ObjectProvider<ConnectivityRepository> provideConnectivityProvider;
    public ObjectProvider<AppRepository> provideFileRepositoryProvider;
    public ObjectProvider<ComponentRegistry> provideActivityRegistryProvider;
    public ObjectProvider<InterstitialAdManager> providePartialResultReporterProvider;
    public ObjectProvider<BackgroundWorkerFactory> provideHookRegistryProvider;
    public ObjectProvider<AppConfig> provideAppMessagingProvider;
    public ObjectProvider<Helper> provideHelperProvider;

    public Object component;

    /**
     * Copies provider references only; no object is built or fetched here, so each later get runs
     * through the app component's own provider.
     */
    public ComponentHolder(AppComponentImpl app) {
        this.providePreferenceHelperProvider = app.appPreferencesProvider;
        this.provideNotificationChannelProvider = app.notificationChannelsProvider;
        this.provideSystemNotificationHelperProvider = app.junkNotificationHelperProvider;
        this.provideBillingManagerProvider = app.billingManagerProvider;
        this.provideSubscriptionManagerProvider = app.subscriptionBillingManagerProvider;
        this.provideMainCoroutineDispatcherProvider = app.mainDispatcherProvider;
        this.provideConnectivityProvider = app.connectivityRepositoryProvider;
        this.provideFileRepositoryProvider = app.appRepositoryProvider;
        this.provideActivityRegistryProvider = app.componentRegistryProvider;
        this.providePartialResultReporterProvider = app.interstitialAdManagerProvider;
        this.provideHookRegistryProvider = app.backgroundWorkerFactoryProvider;
        this.provideAppMessagingProvider = app.appConfigProvider;
        this.provideHelperProvider = app.helperProvider;
    }

    /**
     * Leaves every provider field null, so a holder built this way is for component alone.
     */
    public ComponentHolder(Object component) {
        this.component = component;
    }
}
