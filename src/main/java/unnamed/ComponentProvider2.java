/*
 * Resolves one dependency per instance: the constructor fixes a table (kind) and an entry
 * (bindingId), and get() switches on both to build or fetch the object. Table 0 covers Android
 * system services taken from the module context, preferences and config objects, repositories,
 * Room DAOs and coroutine dispatchers and scopes. Any other kind value selects a second table
 * whose objects are built from entries of the first. Dependencies are pulled through the
 * component's other provider fields, so whether two callers share an instance depends on how those
 * fields are wired, not on this class. Entry 2 posts a notification and entry 31 fills a static
 * singleton under a lock.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.data.data_source.room.AppDatabase;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * One instance stands for one binding; the component holds many of these, each with its own kind
 * and bindingId pair, and calls get() when the object is needed.
 */
public final class ComponentProvider2 implements ObjectProvider {

    /**
     * Entry number inside the table chosen by kind; it is only checked inside get(), where an
     * unmatched value throws AssertionError.
     */
    public final int bindingId;

    /**
     * Source of the module context and of every other provider this class reads; it must already
     * hold those providers by the time get() runs.
     */
    public final AppComponentImpl component;

    /**
     * Table selector: 0 picks the first switch and every other value, negative ones included,
     * falls through to the second.
     */
    public final int kind;

    /**
     * Only stores its arguments; a wrong id pair is not caught here but surfaces on the first
     * get().
     */
    public ComponentProvider2(AppComponentImpl component, int bindingId, int kind) {
        super();
        this.kind = kind;
        this.component = component;
        this.bindingId = bindingId;
    }

    /**
     * Apart from entries that hand back an existing object (the module context, the DatabaseHolder
     * singleton, the dispatchers), each call builds a new object, so caching is up to whoever
     * wraps this provider.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                AppComponentImpl component = this.component;
                // Entries here are split between direct getSystemService lookups on the module
                // context and constructors fed by other providers of the same component.
                switch (this.bindingId) {
                    case 0: {
                        // Resolving these three providers may run other entries of this table, so
                        // any side effect they have, such as posting a notification, happens
                        // before this constructor runs.
                        ActivityManager activityManager = (ActivityManager) component.activityManagerProvider.get();
                        Notification notification = (Notification) component.notificationProvider.get();
                        NotificationManager notificationManager = (NotificationManager) component.notificationManagerProvider.get();
                        return new NotificationChannels(activityManager, notification, notificationManager);
                    }
                    case 1: {
                        // The string is the platform's activity service name; getSystemService
                        // returns Object, hence the cast below.
                        Object systemService = component.appModule.context.getSystemService("activity");
                        // getClass() is called only for its NullPointerException, so a missing
                        // service fails here instead of at a later use of the cast value.
                        systemService.getClass();
                        return (ActivityManager) systemService;
                    }
                    case 2: {
                        // Builds the shortcut notification, posts it and provides it
                        Context context = component.appModule.context;
                        // A launcher-style intent aimed at MainActivity, so tapping a button opens
                        // the app's main screen with the extras below.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setFlags(268435456);
                        // The "dest" extra set here is only a default; each putExtra call further
                        // down overwrites it on this same intent object before the matching
                        // PendingIntent is made.
                        intent.putExtra("notification", true);
                        intent.putExtra("dest", "junk");
                        // Only API level 33 exactly gets the alternate layout; 32, 34 and every
                        // other level use the default one, and both layouts must define all ids
                        // used below.
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), Build.VERSION.SDK_INT == 33 ? R.layout.all_features_notification_13 : R.layout.all_features_notification);
                        remoteViews.setTextViewText(R.id.junkText, context.getString(R.string.junk_clean));
                        remoteViews.setTextViewText(R.id.batteryText, context.getString(R.string.battery));
                        remoteViews.setTextViewText(R.id.coolText, context.getString(R.string.video_clean));
                        remoteViews.setTextViewText(R.id.photoText, context.getString(R.string.photo_clean));
                        remoteViews.setTextViewText(R.id.titleTv, context.getString(R.string.photo_clean));
                        // Request codes 1, 3, 4 and 5 differ because intent matching ignores
                        // extras; with one shared code the four buttons would map to a single
                        // PendingIntent and open the same destination.
                        remoteViews.setOnClickPendingIntent(R.id.junkLayout, PendingIntent.getActivity(context, 1, intent.putExtra("dest", "junk"), PendingIntent.FLAG_IMMUTABLE));
                        remoteViews.setOnClickPendingIntent(R.id.batteryLayout, PendingIntent.getActivity(context, 3, intent.putExtra("dest", "battery"), PendingIntent.FLAG_IMMUTABLE));
                        remoteViews.setOnClickPendingIntent(R.id.coolLayout, PendingIntent.getActivity(context, 4, intent.putExtra("dest", "cool"), PendingIntent.FLAG_IMMUTABLE));
                        // This is the last use of the shared intent, so the "type" extra added
                        // here reaches no later button; only the photo entry gets dest "photo"
                        // with type "photos".
                        remoteViews.setOnClickPendingIntent(R.id.photoCleanLayout, PendingIntent.getActivity(context, 5, intent.putExtra("dest", "photo").putExtra("type", "photos"), PendingIntent.FLAG_IMMUTABLE));
                        // The app name string doubles as the notification channel id; on API 26
                        // and later the notification shows only if a channel with that id exists.
                        String string = context.getString(R.string.app_name);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, string);
                        // The same RemoteViews serves as both the collapsed and the expanded view,
                        // so both sizes show identical buttons.
                        builder.setCustomContentView(remoteViews);
                        builder.setCustomBigContentView(remoteViews);

                        builder.setSmallIcon(R.drawable.ic_stat_ic_notification);
                        // Ongoing (FLAG_ONGOING_EVENT), not auto-cancelled (FLAG_AUTO_CANCEL)
                        // and alerting once (FLAG_ONLY_ALERT_ONCE): a sticky notification that
                        // tapping does not dismiss and that does not alert again when reposted.
                        builder.setOngoing(true);
                        builder.setAutoCancel(false);
                        builder.setOnlyAlertOnce(true);
                        // DecoratedCustomViewStyle puts the custom layout inside the system's
                        // standard header and frame rather than letting it fill the whole
                        // notification.
                        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

                        // On API 26 and later the channel's importance governs how the
                        // notification alerts, and this priority value only affects older
                        // releases.
                        builder.setPriority(1);
                        // Context.getColor needs API 23 or later.
                        builder.setColor(context.getColor(R.color.blue));

                        Notification notification = builder.build();
                        // Another getClass() null check, here on the built notification.
                        notification.getClass();
                        Object systemService = context.getSystemService("notification");
                        systemService.getClass();
                        NotificationManager notificationManager = (NotificationManager) systemService;
                        // Id 99 makes every run of this entry replace the earlier posting instead
                        // of adding a second notification, and setOnlyAlertOnce keeps the
                        // replacement silent.
                        notificationManager.notify(99, notification);
                        // The caller receives the notification that has already been posted, not
                        // one waiting to be shown.
                        return notification;
                    }
                    case 3: {
                        Object systemService = component.appModule.context.getSystemService("notification");
                        systemService.getClass();
                        return (NotificationManager) systemService;
                    }
                    case 4: {
                        // Connectivity, preferences and config come from their own providers, so
                        // their sharing follows the component's wiring of those fields.
                        ConnectivityRepository connectivityRepository = (ConnectivityRepository) component.connectivityRepositoryProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        AppConfig appConfig = (AppConfig) component.appConfigProvider.get();
                        return new AppOpenAdManager(connectivityRepository, appPrefs, appConfig);
                    }
                    case 5: {
                        // The ConnectivityManager comes through the component's provider, which
                        // maps to entry 6 of this table.
                        ConnectivityManager connectivityManager = (ConnectivityManager) component.connectivityManagerProvider.get();
                        return new ConnectivityRepository(connectivityManager);
                    }
                    case 6: {
                        Object systemService = component.appModule.context.getSystemService("connectivity");
                        systemService.getClass();
                        return // ConnectivityManager
                                (ConnectivityManager) systemService;
                    }
                    case 7: {
                        Context context = component.appModule.context;
                        // A new AppPreferences is made on every call; any single-instance
                        // behaviour lies with the component's appPrefsProvider.
                        return new AppPreferences(context);
                    }
                    case 8: {
                        Context context = component.appModule.context;
                        // Like entry 7, AppConfig is constructed fresh from the module context on
                        // each call.
                        return new AppConfig(context);
                    }
                    case 9: {
                        // Takes the NotificationManager through its provider, which maps to entry
                        // 3.
                        NotificationManager notificationManager = (NotificationManager) component.notificationManagerProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        return new JunkNotificationHelper(notificationManager, appPrefs);
                    }
                    case 10: {
                        Context context = component.appModule.context;
                        ConnectivityRepository connectivityRepository = (ConnectivityRepository) component.connectivityRepositoryProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        // The scope comes from scopeProvider, which entry 11 backs with an
                        // IO-dispatcher scope.
                        CoroutineScope scope = (CoroutineScope) component.scopeProvider.get();
                        return new BillingManager(context, connectivityRepository, appPrefs, scope);
                    }
                    case 11: {
                        // CoroutineScope() adds a Job when the context lacks one, so cancelling
                        // this scope cancels every coroutine launched in it; work runs on the IO
                        // dispatcher.
                        Object scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                        // checkNotNullFromProvides throws NullPointerException if the provided
                        // value is null and otherwise returns it unchanged.
                        Preconditions.checkNotNullFromProvides(scope);
                        return scope;
                    }
                    case 12: {
                        Context context = component.appModule.context;
                        CoroutineScope scope = (CoroutineScope) component.scopeProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        // Shares the scope from scopeProvider with entries 10 and 17.
                        return new SubscriptionBillingManager(context, scope, appPrefs);
                    }
                    case 13: {
                        // Dispatchers.getMain() throws when no main-thread dispatcher
                        // implementation is on the classpath, so this entry depends on the Android
                        // coroutines artifact being present.
                        Object dispatcher = Dispatchers.getMain();
                        Preconditions.checkNotNullFromProvides(dispatcher);
                        return dispatcher;
                    }
                    case 14: {
                        ConnectivityRepository connectivityRepository = (ConnectivityRepository) component.connectivityRepositoryProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        AppConfig appConfig = (AppConfig) component.appConfigProvider.get();
                        // Same three dependencies as entry 4, resolved through the same provider
                        // fields.
                        return new AppRepository(connectivityRepository, appPrefs, appConfig);
                    }
                    case 15: {
                        ConnectivityRepository connectivityRepository = (ConnectivityRepository) component.connectivityRepositoryProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        // Both resolved values are null-checked through getClass(), which throws
                        // NullPointerException on null.
                        connectivityRepository.getClass();
                        appPrefs.getClass();
                        return new ComponentRegistry();
                    }
                    case 16: {
                        NotificationChannels notificationChannels = (NotificationChannels) component.notificationChannelsProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        ConnectivityRepository connectivityRepository = (ConnectivityRepository) component.connectivityRepositoryProvider.get();
                        AppConfig appConfig = (AppConfig) component.appConfigProvider.get();
                        // NotificationChannels comes from its provider, which maps to entry 0, so
                        // building this object also resolves the ActivityManager, Notification and
                        // NotificationManager providers.
                        return new InterstitialAdManager(notificationChannels, appPrefs, connectivityRepository, appConfig);
                    }
                    case 17: {
                        Context context = component.appModule.context;
                        CoroutineScope scope = (CoroutineScope) component.scopeProvider.get();
                        // The background factory runs on the shared scope from scopeProvider
                        // rather than one of its own.
                        return new BackgroundWorkerFactory(context, scope);
                    }
                    case 18: {
                        return new Helper();
                    }
                    case 19: {
                        // Returns the module's context object itself; no new context is created.
                        return // Context
                                component.appModule.context;
                    }
                    case 20: {
                        Context context = component.appModule.context;

                        // Glide.with chooses the request manager's lifecycle from the type of
                        // context passed, so the module context decides how long image loads stay
                        // active.
                        Object requestManager = Glide.with(context);
                        // Null check by getClass() before the request manager is handed out.
                        requestManager.getClass();
                        return requestManager;
                    }
                    case 21: {
                        AudioManager manager = (AudioManager) component.audioManagerProvider.get();
                        return new AudioController(manager);
                    }
                    case 22: {
                        Object systemService = component.appModule.context.getSystemService("audio");
                        systemService.getClass();
                        AudioManager audioManager = (AudioManager) systemService;
                        return audioManager;
                    }
                    case 23: {
                        Context context = component.appModule.context;
                        return new ClipboardHelper(context);
                    }
                    case 24: {
                        // The string is the platform's input method service name, cast below to
                        // InputMethodManager.
                        Object systemService = component.appModule.context.getSystemService("input_method");

                        systemService.getClass();
                        return // InputMethodManager
                                (InputMethodManager) systemService;
                    }
                    case 25: {
                        RequestManager applicationHolder = (RequestManager) component.applicationHolderProvider.get();
                        // The request manager is null-checked before it is assigned to the field.
                        applicationHolder.getClass();
                        ViewBinder viewBinder = new ViewBinder();
                        // ViewBinder receives its dependency through a field set after
                        // construction, not through its constructor.
                        viewBinder.applicationHolder = applicationHolder;
                        return viewBinder;
                    }
                    case 26: {
                        RequestManager applicationHolder = (RequestManager) component.applicationHolderProvider.get();
                        Context context = (Context) component.contextProvider.get();
                        // Context comes through contextProvider, which entry 19 backs with the
                        // module context.
                        return new InstalledAppsLoader(applicationHolder, context);
                    }
                    case 27: {
                        Context context = (Context) component.contextProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        RequestManager applicationHolder = (RequestManager) component.applicationHolderProvider.get();
                        // The temporary-files list adapter takes none of them; they are resolved as
                        // the binding always did.
                        return new StorageMonitor();
                    }
                    case 28: {
                        // appDatabaseProvider maps to entry 29; the database is null-checked
                        // before the DAO accessor is called.
                        AppDatabase database = (AppDatabase) component.appDatabaseProvider.get();
                        database.getClass();
                        Object dao = database.compressedImageDao();
                        // Room's generated accessor result passes the same not-null check used for
                        // the other provided values.
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 29: {
                        // The database file is named "app_Db"; changing that name points the app
                        // at a new, empty file.
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(component.appModule.context, AppDatabase.class, "app_Db");
                        // Room applies these migrations when opening an older schema; a version
                        // bump with no matching migration makes Room throw when it opens the
                        // database.
                        builder.addMigrations(DatabaseConfig.migration1, DatabaseConfig.migration2);
                        // This entry builds a new database object on every call; sharing one
                        // instance relies on how appDatabaseProvider wraps it.
                        AppDatabase build = builder.build();
                        return build;
                    }
                    case 30: {
                        Context context = (Context) component.contextProvider.get();
                        // The resolved context is only null-checked; ThreadPoolHolder is built
                        // without arguments.
                        context.getClass();
                        return new ThreadPoolHolder();
                    }
                    case 31: {
                        Context context = component.appModule.context;
                        Object databaseHolder;
                        // The static lock serialises concurrent first calls so that only one
                        // DatabaseHolder is ever created across all providers.
                        synchronized (DatabaseHolder.lock) {
                            // Only the first call creates the holder; every later call, from any
                            // provider, reuses the static instance.
                            if (DatabaseHolder.instance == null) {
                                // The holder is given the application context rather than the
                                // context passed in.
                                Context applicationContext = context.getApplicationContext();
                                DatabaseHolder.instance = new DatabaseHolder(applicationContext);
                            }
                            databaseHolder = DatabaseHolder.instance;
                        }
                        databaseHolder.getClass();
                        return databaseHolder;
                    }
                    case 32: {
                        // The string is the platform's app-ops service name, cast to
                        // AppOpsManager.
                        Object systemService = component.appModule.context.getSystemService("appops");
                        systemService.getClass();
                        return (AppOpsManager) systemService;
                    }
                    case 33: {
                        // The LifecycleHolder comes from its own provider field on the component.
                        LifecycleHolder lifecycleHolder = (LifecycleHolder) component.lifecycleHolderProvider.get();
                        return new SensorRepository(lifecycleHolder);
                    }
                    case 34: {
                        AppDatabase database = (AppDatabase) component.appDatabaseProvider.get();
                        database.getClass();
                        // Same pattern as entry 28, using a different DAO accessor of the same
                        // database provider.
                        Object dao = database.notificationBlockerDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 35: {
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        // Built from the preferences provider alone.
                        return new ReminderSource(appPrefs);
                    }
                    case 36: {
                        RequestManager applicationHolder = (RequestManager) component.applicationHolderProvider.get();
                        // Shares the request manager from applicationHolderProvider, which maps to
                        // entry 20.
                        return new NotificationAppsAdapter(applicationHolder);
                    }
                    case 37: {
                        // batteryManagerProvider maps to entry 38.
                        BatteryManager batteryManager = (BatteryManager) component.batteryManagerProvider.get();
                        return new AppScope(batteryManager);
                    }
                    case 38: {
                        // The string is the platform's battery service name, cast to
                        // BatteryManager.
                        Object systemService = component.appModule.context.getSystemService("batterymanager");
                        systemService.getClass();
                        return (BatteryManager) systemService;
                    }
                    case 39: {
                        Context context = (Context) component.contextProvider.get();
                        // Context comes through contextProvider, which returns the module context.
                        return new CleanerStateHolder(context);
                    }
                    case 40: {
                        // Six providers are resolved in the order they appear; memoryInfoProvider
                        // maps to entry 44, which itself resolves the ActivityManager from entry
                        // 1.
                        CameraManager cameraManager = (CameraManager) component.cameraManagerProvider.get();
                        WifiManager wifiManager = (WifiManager) component.wifiManagerProvider.get();
                        WindowManager windowManager = (WindowManager) component.windowManagerProvider.get();
                        MemoryInfoProvider memoryInfoProvider = (MemoryInfoProvider) component.memoryInfoProviderProvider.get();
                        AppScope appScope = (AppScope) component.appScopeProvider.get();
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        return new DeviceInfoRepository(cameraManager, wifiManager, windowManager, memoryInfoProvider, appScope, appPrefs);
                    }
                    case 41: {
                        // The string is the platform's camera service name, cast to CameraManager.
                        Object systemService = component.appModule.context.getSystemService("camera");
                        systemService.getClass();
                        return (CameraManager) systemService;
                    }
                    case 42: {
                        // The WifiManager is requested from the application context, unlike the
                        // other services here; a WifiManager tied to a shorter-lived context can
                        // leak it.
                        Object systemService = component.appModule.context.getApplicationContext().getSystemService("wifi");
                        systemService.getClass();
                        return // WifiManager
                                (WifiManager) systemService;
                    }
                    case 43: {
                        // The string is the platform's window service name, cast to WindowManager.
                        Object systemService = component.appModule.context.getSystemService("window");
                        systemService.getClass();
                        return // WindowManager
                                (WindowManager) systemService;
                    }
                    case 44: {
                        ActivityManager activityManager = (ActivityManager) component.activityManagerProvider.get();
                        // Reads the ActivityManager through its provider, which maps to entry 1.
                        return new MemoryInfoProvider(activityManager);
                    }
                    case 45: {
                        Context context = (Context) component.contextProvider.get();
                        return new ContextHelper(context);
                    }
                    case 46: {
                        Context context = (Context) component.contextProvider.get();
                        // The dispatcher comes from the component's dispatcher field, and the
                        // scanner and preferences are resolved inline as constructor arguments.
                        CoroutineDispatcher dispatcher = (CoroutineDispatcher) component.dispatcher.get();
                        return new JunkCleanViewModel(context, dispatcher,
                                (FileScanner) component.fileScannerProvider.get(), (AppPreferences) component.appPrefsProvider.get());
                    }
                    case 47: {
                        // Returns the shared IO dispatcher, the same one entry 11 wraps in its
                        // scope.
                        Object dispatcher = Dispatchers.getIO();
                        Preconditions.checkNotNullFromProvides(dispatcher);
                        return dispatcher;
                    }
                    case 48: {
                        Context context = (Context) component.contextProvider.get();
                        // Builds a new FileScanner from the module context on each call.
                        return new FileScanner(context);
                    }
                    case 49: {
                        AppDatabase database = (AppDatabase) component.appDatabaseProvider.get();
                        database.getClass();
                        // Same pattern as entries 28 and 34, using the locked-apps DAO accessor.
                        Object dao = database.lockedAppsDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 50: {
                        // No dependencies; a new AppCache on every call.
                        Object appCache = new AppCache();
                        return appCache;
                    }
                    case 51: {
                        Object whatsappScanner = new WhatsappScanner();
                        return whatsappScanner;
                    }
                    default:
                        // The unmatched id is carried in the error so the failing binding can be
                        // identified.
                        throw new AssertionError(this.bindingId);
                }
            }
            // Any kind other than 0 reaches this table, whose objects are built only from
            // providers that map to the first one.
            default: {
                AppComponentImpl component = this.component;
                switch (this.bindingId) {
                    case 0: {
                        // Uses the AppScope from entry 37, which wraps the BatteryManager.
                        AppScope appScope = (AppScope) component.appScopeProvider.get();
                        return // AppViewModel
                                new BatteryViewModel(appScope);
                    }
                    case 1: {
                        CleanerStateHolder cleanerStateHolder = (CleanerStateHolder) component.cleanerStateHolderProvider.get();
                        return // AppViewModel
                                new FilterStateViewModel(cleanerStateHolder);
                    }
                    case 2: {
                        // Both arguments come from the component, so this object and the
                        // repository from entry 40 may share one AppScope if that provider is
                        // scoped.
                        DeviceInfoRepository deviceInfoRepository = (DeviceInfoRepository) component.deviceInfoRepositoryProvider.get();
                        AppScope appScope = (AppScope) component.appScopeProvider.get();
                        return new DeviceInfoState(deviceInfoRepository, appScope);
                    }
                    case 3: {
                        // ContextHelper comes from entry 45 via its provider.
                        ContextHelper contextHelper = (ContextHelper) component.contextHelperProvider.get();
                        return // AppViewModel
                                new DuplicateViewModel(contextHelper);
                    }
                    case 4: {
                        // junkCleanModelProvider maps to entry 46 of the first table.
                        JunkCleanViewModel junkCleanModel = (JunkCleanViewModel) component.junkCleanModelProvider.get();
                        return new CleanJob(junkCleanModel);
                    }
                    case 5: {
                        // The DaoHolder comes from its own provider field on the component.
                        DaoHolder daoHolder = (DaoHolder) component.daoHolderProvider.get();
                        return new MonitorJob(daoHolder);
                    }
                    case 6: {
                        FileScanner fileScanner = (FileScanner) component.fileScannerProvider.get();
                        // Combines the file scanner from entry 48 with the junk-clean object from
                        // entry 46.
                        JunkCleanViewModel junkCleanModel = (JunkCleanViewModel) component.junkCleanModelProvider.get();
                        return // AppViewModel
                                new HomeViewModel(fileScanner, junkCleanModel);
                    }
                    case 7: {
                        // No dependencies; a new instance on each call.
                        return new IdleJob();
                    }
                    case 8: {
                        // appCacheProvider maps to entry 50.
                        AppCache appCache = (AppCache) component.appCacheProvider.get();
                        return new AppCacheJob(appCache);
                    }
                    case 9: {
                        AppPreferences appPrefs = (AppPreferences) component.appPrefsProvider.get();
                        return new PreferenceJob(appPrefs);
                    }
                    case 10: {
                        FileScanner fileScanner = (FileScanner) component.fileScannerProvider.get();
                        JunkCleanViewModel junkCleanModel = (JunkCleanViewModel) component.junkCleanModelProvider.get();
                        // Pulls three providers; whatsappScannerProvider maps to entry 51.
                        WhatsappScanner whatsappScanner = (WhatsappScanner) component.whatsappScannerProvider.get();
                        return // AppViewModel
                                new JunkViewModel(fileScanner, junkCleanModel, whatsappScanner);
                    }
                    case 11: {
                        // Uses the same scanner provider as entry 10 of this table.
                        WhatsappScanner whatsappScanner = (WhatsappScanner) component.whatsappScannerProvider.get();
                        return // AppViewModel
                                new WhatsappActionHandler(whatsappScanner);
                    }
                    default: {
                        // Ids past 11 in this table throw with the unmatched id, just as in the
                        // first table.
                        throw new AssertionError(this.bindingId);
                    }
                }
            }
        }
    }
}
