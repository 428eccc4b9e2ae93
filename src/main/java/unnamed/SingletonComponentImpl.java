/*
 * Holds the app-wide object providers as public fields, so other code reaches a shared object by
 * reading the field for its type and calling that provider. Binding numbers run from 0 to 51.
 * Thirteen of them (4, 5, 7, 8, 9, 10, 11, 12, 14, 16, 17, 19 and 20) are shared by two to five
 * fields of the same type, so a screen can read one of them under the name it uses. The class adds
 * no behaviour of its own, and each field stays null until the filling code assigns it. Any field
 * read before that returns null rather than a provider.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.RequestManager;
import com.torteren.junk.cleaner.appszone.data.data_source.room.AppDatabase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The app-wide bindings, one provider field per binding (several names for one binding point at
 * the same provider, as the screens name them). AppComponentImpl fills them; each field's comment
 * gives the binding id in ComponentProvider2's first table.
 */
public abstract class SingletonComponentImpl extends AppComponent {
    /** binding 0 */
    public ObjectProvider<NotificationChannels> notificationChannelsProvider;
    /** binding 1 */
    public ObjectProvider<ActivityManager> activityManagerProvider;
    /** binding 2 */
    public ObjectProvider<Notification> notificationProvider;
    /** binding 3 */
    public ObjectProvider<NotificationManager> notificationManagerProvider;
    /** binding 4 */
    public ObjectProvider<AppOpenAdManager> appOpenAdManagerProvider;
    /** binding 4 */
    public ObjectProvider<AppOpenAdManager> appOpenHelperProvider;
    /** binding 4 */
    public ObjectProvider<AppOpenAdManager> appOpenAdHelperProvider;
    /** binding 4 */
    public ObjectProvider<AppOpenAdManager> appOpenManagerProvider;
    /** binding 5 */
    public ObjectProvider<ConnectivityRepository> connectivityRepositoryProvider;
    /** binding 5 */
    public ObjectProvider<ConnectivityRepository> internetControllerProvider;
    /** binding 5 */
    public ObjectProvider<ConnectivityRepository> networkMonitorProvider;
    /** binding 5 */
    public ObjectProvider<ConnectivityRepository> networkHelperProvider;
    /** binding 6 */
    public ObjectProvider<ConnectivityManager> connectivityManagerProvider;
    /** binding 7 */
    public ObjectProvider<AppPreferences> appPreferencesProvider;
    /** binding 7 */
    public ObjectProvider<AppPreferences> appPrefsProvider;
    /** binding 7 */
    public ObjectProvider<AppPreferences> prefsProvider;
    /** binding 7 */
    public ObjectProvider<AppPreferences> preferencesProvider;
    /** binding 7 */
    public ObjectProvider<AppPreferences> preferenceManagerProvider;
    /** binding 8 */
    public ObjectProvider<AppConfig> appConfigProvider;
    /** binding 8 */
    public ObjectProvider<AppConfig> consentManagerProvider;
    /** binding 8 */
    public ObjectProvider<AppConfig> consentHelperProvider;
    /** binding 9 */
    public ObjectProvider<JunkNotificationHelper> junkNotificationHelperProvider;
    /** binding 9 */
    public ObjectProvider<JunkNotificationHelper> notificationHelperProvider;
    /** binding 10 */
    public ObjectProvider<BillingManager> billingManagerProvider;
    /** binding 10 */
    public ObjectProvider<BillingManager> billingHelperProvider;
    /** binding 11 */
    public ObjectProvider<CoroutineScope> scopeProvider;
    /** binding 11 */
    public ObjectProvider<CoroutineScope> coroutineScopeProvider;
    /** binding 12 */
    public ObjectProvider<SubscriptionBillingManager> subscriptionBillingManagerProvider;
    /** binding 12 */
    public ObjectProvider<SubscriptionBillingManager> subscriptionManagerProvider;
    /** binding 12 */
    public ObjectProvider<SubscriptionBillingManager> subscriptionHelperProvider;
    /** binding 12 */
    public ObjectProvider<SubscriptionBillingManager> subscriptionProvider;
    /** binding 13 */
    public ObjectProvider<MainCoroutineDispatcher> mainDispatcherProvider;
    /** binding 14 */
    public ObjectProvider<AppRepository> appRepositoryProvider;
    /** binding 14 */
    public ObjectProvider<AppRepository> nativeAdControllerProvider;
    /** binding 14 */
    public ObjectProvider<AppRepository> nativeAdHelperProvider;
    /** binding 15 */
    public ObjectProvider<ComponentRegistry> componentRegistryProvider;
    /** binding 16 */
    public ObjectProvider<InterstitialAdManager> interstitialAdManagerProvider;
    /** binding 16 */
    public ObjectProvider<InterstitialAdManager> interstitialManagerProvider;
    /** binding 16 */
    public ObjectProvider<InterstitialAdManager> interstitialAdHelperProvider;
    /** binding 17 */
    public ObjectProvider<BackgroundWorkerFactory> backgroundWorkerFactoryProvider;
    /** binding 17 */
    public ObjectProvider<BackgroundWorkerFactory> workerFactoryProvider;
    /** binding 18 */
    public ObjectProvider<Helper> helperProvider;
    /** binding 19 */
    public ObjectProvider<Context> contextProvider;
    /** binding 19 */
    public ObjectProvider<Context> applicationContextProvider;
    /** binding 20 */
    public ObjectProvider<RequestManager> applicationHolderProvider;
    /** binding 20 */
    public ObjectProvider<RequestManager> requestManagerProvider;
    /** binding 21 */
    public ObjectProvider<AudioController> audioControllerProvider;
    /** binding 22 */
    public ObjectProvider<AudioManager> audioManagerProvider;
    /** binding 23 */
    public ObjectProvider<ClipboardHelper> clipboardHelperProvider;
    /** binding 24 */
    public ObjectProvider<InputMethodManager> inputMethodManagerProvider;
    /** binding 25 */
    public ObjectProvider<ViewBinder> viewBinderProvider;
    /** binding 26 */
    public ObjectProvider<InstalledAppsLoader> installedAppsLoaderProvider;
    /** binding 27 */
    public ObjectProvider<StorageMonitor> storageMonitorProvider;
    /** binding 28 */
    public ObjectProvider<CompressedImageDao> compressedImageDaoProvider;
    /** binding 29 */
    public ObjectProvider<AppDatabase> appDatabaseProvider;
    /** binding 30 */
    public ObjectProvider<ThreadPoolHolder> threadPoolHolderProvider;
    /** binding 31 */
    public ObjectProvider<DatabaseHolder> databaseHolderProvider;
    /** binding 32 */
    public ObjectProvider<AppOpsManager> appOpsManagerProvider;
    /** binding 33 */
    public ObjectProvider<SensorRepository> sensorRepositoryProvider;
    /** binding 34 */
    public ObjectProvider<LifecycleHolder> lifecycleHolderProvider;
    /** binding 35 */
    public ObjectProvider<ReminderSource> reminderSourceProvider;
    /** binding 36 */
    public ObjectProvider<NotificationAppsAdapter> notificationAppsAdapterProvider;
    /** binding 37 */
    public ObjectProvider<AppScope> appScopeProvider;
    /** binding 38 */
    public ObjectProvider<BatteryManager> batteryManagerProvider;
    /** binding 39 */
    public ObjectProvider<CleanerStateHolder> cleanerStateHolderProvider;
    /** binding 40 */
    public ObjectProvider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    /** binding 41 */
    public ObjectProvider<CameraManager> cameraManagerProvider;
    /** binding 42 */
    public ObjectProvider<WifiManager> wifiManagerProvider;
    /** binding 43 */
    public ObjectProvider<WindowManager> windowManagerProvider;
    /** binding 44 */
    public ObjectProvider<MemoryInfoProvider> memoryInfoProviderProvider;
    /** binding 45 */
    public ObjectProvider<ContextHelper> contextHelperProvider;
    /** binding 46 */
    public ObjectProvider<JunkCleanViewModel> junkCleanModelProvider;
    /** binding 47 */
    public ObjectProvider<CoroutineDispatcher> dispatcher;
    /** binding 48 */
    public ObjectProvider<FileScanner> fileScannerProvider;
    /** binding 49 */
    public ObjectProvider<DaoHolder> daoHolderProvider;
    /** binding 50 */
    public ObjectProvider<AppCache> appCacheProvider;
    /** binding 51 */
    public ObjectProvider<WhatsappScanner> whatsappScannerProvider;

    /**
     * The kind number is not interpreted here; it goes unchanged to AppComponent. No provider is
     * created at this point, so right after construction every field declared above is still null.
     */
    public SingletonComponentImpl(int kind) {
        // Java runs the superclass constructor first, and the provider fields keep their default
        // null values; assigning them happens only after this constructor returns.
        super(kind);
    }
}
