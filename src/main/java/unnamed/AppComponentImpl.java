/*
 * Builds the application component: the constructor fills one provider field for each binding id 0
 * to 51 of ComponentProvider2, with 0 as the second argument every time, and wraps each in
 * SingleInstanceProvider. Many fields are aliases that receive the very same provider object as an
 * earlier field, so every name for one binding yields the same instance. The component passes kind
 * 1 to its superclass and points singletonComponent and componentImpl at itself. create is the
 * entry point from a plain Context, and componentHolder, built last, exposes the same bindings
 * under other names.
 */
package unnamed;

import android.content.Context;

/**
 * The application component, built once by MyBaseApp (through AppComponentManager). Every binding
 * of ComponentProvider2's first table is held here as one scoped provider, so each service is
 * created once, on first use, and shared by every screen.
 */
public final class AppComponentImpl extends SingletonComponentImpl implements MyBaseAppInjector,
        DeviceInfoComponentHolder, ServiceComponentEntryPoint {
    /**
     * The module that create builds around the caller's context; it is assigned before any
     * provider is made.
     */
    public final ApplicationContextModule appModule;

    /**
     * The same bindings under the names some screens use.
     */
    public final ComponentHolder componentHolder;

    public AppComponentImpl(ApplicationContextModule appModule) {
        // Kind 1 is the value the AppComponent base uses to mark the application's own component,
        // as opposed to 2 for an activity component.
        super(1);
        this.appModule = appModule;
        // Both fields point back at this object, so code that reaches app-wide bindings through
        // singletonComponent or componentImpl lands here, just as activity components do once
        // attach hands them this instance.
        this.singletonComponent = this;
        this.componentImpl = this;
        // The first ComponentProvider2 argument is this component, the second picks the binding,
        // here 0, and the third is 0 on every line of this constructor.
        this.notificationChannelsProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 0, 0));
        this.activityManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 1, 0));
        this.notificationProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 2, 0));
        this.notificationManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 3, 0));
        this.appOpenAdManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 4, 0));
        // These aliases copy the reference assigned on the line above, so they must come after it;
        // assigned earlier they would hold null. All four names then return whatever binding 4
        // yields.
        this.appOpenHelperProvider = this.appOpenAdManagerProvider;
        this.appOpenAdHelperProvider = this.appOpenAdManagerProvider;
        this.appOpenManagerProvider = this.appOpenAdManagerProvider;
        this.connectivityRepositoryProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 5, 0));
        // Three more names for binding 5; a screen asking for the internet controller or the
        // network monitor gets the connectivity repository instance.
        this.internetControllerProvider = this.connectivityRepositoryProvider;
        this.networkMonitorProvider = this.connectivityRepositoryProvider;
        this.networkHelperProvider = this.connectivityRepositoryProvider;
        this.connectivityManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 6, 0));
        // Binding 7 is reached under five names (appPreferences, appPrefs, prefs, preferences,
        // preferenceManager), all sharing this one provider.
        this.appPreferencesProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 7, 0));
        this.appPrefsProvider = this.appPreferencesProvider;
        this.prefsProvider = this.appPreferencesProvider;
        this.preferencesProvider = this.appPreferencesProvider;
        this.preferenceManagerProvider = this.appPreferencesProvider;
        // The consent manager and consent helper names share binding 8 with appConfigProvider.
        this.appConfigProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 8, 0));
        this.consentManagerProvider = this.appConfigProvider;
        this.consentHelperProvider = this.appConfigProvider;
        this.junkNotificationHelperProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 9, 0));
        this.notificationHelperProvider = this.junkNotificationHelperProvider;
        this.billingManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 10, 0));
        this.billingHelperProvider = this.billingManagerProvider;
        // coroutineScopeProvider, assigned next, is the same object as scopeProvider, not a second
        // scope.
        this.scopeProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 11, 0));
        this.coroutineScopeProvider = this.scopeProvider;
        this.subscriptionBillingManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 12, 0));
        this.subscriptionManagerProvider = this.subscriptionBillingManagerProvider;
        this.subscriptionHelperProvider = this.subscriptionBillingManagerProvider;
        this.subscriptionProvider = this.subscriptionBillingManagerProvider;
        this.mainDispatcherProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 13, 0));
        // The native ad controller and helper names share binding 14 with appRepositoryProvider.
        this.appRepositoryProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 14, 0));
        this.nativeAdControllerProvider = this.appRepositoryProvider;
        this.nativeAdHelperProvider = this.appRepositoryProvider;
        this.componentRegistryProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 15, 0));
        this.interstitialAdManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 16, 0));
        this.interstitialManagerProvider = this.interstitialAdManagerProvider;
        this.interstitialAdHelperProvider = this.interstitialAdManagerProvider;
        // workerFactoryProvider aliases this provider, so either name yields the one worker
        // factory built by binding 17.
        this.backgroundWorkerFactoryProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 17, 0));
        this.workerFactoryProvider = this.backgroundWorkerFactoryProvider;
        this.helperProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 18, 0));
        // applicationContextProvider on the next line is the same provider as contextProvider,
        // binding 19.
        this.contextProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 19, 0));
        this.applicationContextProvider = this.contextProvider;
        // requestManagerProvider shares binding 20 with applicationHolderProvider.
        this.applicationHolderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 20, 0));
        this.requestManagerProvider = this.applicationHolderProvider;
        this.audioControllerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 21, 0));
        this.audioManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 22, 0));
        this.clipboardHelperProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 23, 0));
        this.inputMethodManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 24, 0));
        this.viewBinderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 25, 0));
        this.installedAppsLoaderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 26, 0));
        this.storageMonitorProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 27, 0));
        this.compressedImageDaoProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 28, 0));
        this.appDatabaseProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 29, 0));
        this.threadPoolHolderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 30, 0));
        this.databaseHolderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 31, 0));
        this.appOpsManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 32, 0));
        this.sensorRepositoryProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 33, 0));
        this.lifecycleHolderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 34, 0));
        this.reminderSourceProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 35, 0));
        this.notificationAppsAdapterProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 36, 0));
        this.appScopeProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 37, 0));
        this.batteryManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 38, 0));
        this.cleanerStateHolderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 39, 0));
        this.deviceInfoRepositoryProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 40, 0));
        this.cameraManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 41, 0));
        this.wifiManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 42, 0));
        this.windowManagerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 43, 0));
        this.memoryInfoProviderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 44, 0));
        this.contextHelperProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 45, 0));
        this.junkCleanModelProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 46, 0));
        // The only field without a Provider suffix, but it is filled the same way, from binding
        // 47.
        this.dispatcher = SingleInstanceProvider.wrap(new ComponentProvider2(this, 47, 0));
        this.fileScannerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 48, 0));
        this.daoHolderProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 49, 0));
        // Binding 50 yields the AppCache that AppCacheJob wraps; being held on the application
        // component, the same cache survives between visits to the network traffic screen.
        this.appCacheProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 50, 0));
        this.whatsappScannerProvider = SingleInstanceProvider.wrap(new ComponentProvider2(this, 51, 0));
        // Built after every provider field above has its value, with this component passed in, so
        // the holder reaches the same providers as the fields.
        this.componentHolder = new ComponentHolder(this);
    }

    /**
     * Every call builds a separate component with its own providers, so instances are shared only
     * among callers that reuse one returned component.
     */
    public static AppComponentImpl create(Context context) {
        return new AppComponentImpl(new ApplicationContextModule(context));
    }
}
