/*
 * Serves as the base for the app's screens. It injects the shared app services from the
 * application component, applies the stored app language to the base context, and logs Firebase
 * Analytics events for screen creation, pause and resume. It also starts one remote config fetch
 * per process, shows or hides native ads in a container, and routes back presses through a chain
 * of overridable methods. Injection runs when the context becomes available, which happens inside
 * initViewModel's call to super.onCreate. That is why onCreate must call initViewModel before it
 * touches any injected field. Many accessor methods return the same injected instances under
 * different names.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Objects
import javax.inject.Inject

/**
 * Subclasses get injection through getGeneratedComponent and getComponent, and get back handling
 * through the overridable chain that ends in initialize.
 */
abstract class BaseActivity : CompatActivityBase(), ComponentProvider3 {

    /**
     * Set to this in onCreate. Reading it earlier throws UninitializedPropertyAccessException, so
     * trackEvent and mActivity must not run before onCreate.
     */
    lateinit var mContext: Activity

    @Inject
    lateinit var sharedPreferences: AppPreferences

    @Inject
    lateinit var serviceHandler: NotificationChannels

    @Inject
    lateinit var helper: JunkNotificationHelper

    @Inject
    lateinit var productsPurchaseHelper: BillingManager

    @Inject
    lateinit var subscriptionHelper: SubscriptionBillingManager

    @Inject
    lateinit var mainCoroutineDispatcher: MainCoroutineDispatcher

    @Inject
    lateinit var internetController: ConnectivityRepository

    @Inject
    lateinit var nativeAdController: AppRepository

    @Inject
    lateinit var interstitialNewController: InterstitialAdManager

    @Inject
    lateinit var mediaPlayerController: BackgroundWorkerFactory

    @Inject
    lateinit var googleMobileAdsConsentManager: AppConfig

    @Inject
    lateinit var helper2: Helper

    /**
     * Set in onCreate to a coroutine in lifecycleScope, which that scope cancels when the activity
     * is destroyed.
     */
    var job: Job? = null

    /**
     * Guards the lazy creation of activityComponent so that concurrent callers build only one
     * instance.
     */
    private val lock = Any()

    /**
     * Makes injectBaseDependencies run once, even though both the context listener and
     * injectDependencies call it.
     */
    private var initialized = false

    /**
     * Volatile, so the unlocked first check in getActivityComponent sees a fully built component
     * published by another thread.
     */
    @Volatile
    private var activityComponent: ActivityComponent? = null

    /**
     * While this stays empty, trackEvent and the screen event in onResume do nothing.
     */
    @JvmField
    var screenName: String = ""

    @JvmField
    var screenClass: String = ""

    init {
        // Injects dependencies once the context is available
        addOnContextAvailableListener { injectBaseDependencies() }
    }


    /**
     * Track event by firebase analytics
     * @param event event name
     */

    fun trackEvent(event: String) {
        // trackEvent rewrites the field itself, so after the first call every later event,
        // including onResume's screen event, uses the form with underscores; for example "Home
        // Screen" becomes "Home_Screen".
        if (screenName != "") {
            if (screenName.contains(" ")) {
                screenName = screenName.replace(" ", "_")
            }
            // Throws if called before onCreate has set mContext
            mContext
            val fullEventName = HashCodes.combine(screenName, event)
            try {
                // Keeps one FirebaseAnalytics instance in the shared holder and creates it from
                // the app context on first use. If appContext is null, the holder stays null, the
                // !! on the next line throws, the catch below swallows it and the event is
                // dropped.
                AnalyticsHolder.firebaseAnalytics = AnalyticsHolder.firebaseAnalytics ?: MyBaseApp.appContext
                    ?.let { FirebaseAnalytics.getInstance(it) }
                // The trimmed combined name is logged with an empty Bundle, so the event carries
                // no parameters.
                AnalyticsHolder.firebaseAnalytics!!.logEvent(fullEventName.trim(), Bundle())
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Clear native ad
     */
    fun clearNativeAd() {
        // Called from onPause and refresh, so no native ad reference is kept while the screen is
        // not in front.
        nativeAdController.nativeAd = null
    }

    /**
     * Uses double-checked locking: the unlocked check avoids taking the lock once the component
     * exists, and the second check inside the lock stops a racing thread from building a second
     * one.
     */
    fun getActivityComponent(): ActivityComponent {
        if (activityComponent == null) {
            synchronized(lock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponent(activity = this)
                }
            }
        }
        return activityComponent!!
    }

    /**
     * The screen's back handling; by default the screen closes.
     */
    open fun initialize() {
        // Ends the back chain; a screen that overrides nothing in the chain is finished on back.
        finish()
    }

    // The injected services under the names screens and their helpers call them by

    fun appPreferences(): AppPreferences = sharedPreferences

    val appPreferences: AppPreferences get() = sharedPreferences

    fun preferences(): AppPreferences = sharedPreferences

    fun consentManager(): AppConfig = googleMobileAdsConsentManager

    fun interstitialManager(): InterstitialAdManager = interstitialNewController

    fun adManager(): InterstitialAdManager = interstitialNewController

    /**
     * Reads mContext, so it throws if read before onCreate.
     */
    val mActivity: Activity get() = mContext

    fun prefs(): AppPreferences = sharedPreferences

    fun network(): ConnectivityRepository = internetController

    fun consent(): AppConfig = googleMobileAdsConsentManager

    fun interAds(): InterstitialAdManager = interstitialNewController

    fun interstitialAds(): InterstitialAdManager = interstitialNewController

    fun subscriptionState(): AppPreferences = sharedPreferences

    fun connectivityState(): ConnectivityRepository = internetController

    fun premiumManager(): AppPreferences = sharedPreferences

    fun adsManager(): AppConfig = googleMobileAdsConsentManager

    fun networkState(): ConnectivityRepository = internetController

    /**
     * A native ad in container, with BaseActivity2.setAdConfig's arguments (on a BaseActivity2 it
     * is that call, which also retries on resume). With ads removed, off for this slot or paid
     * for, the container is hidden and emptied; otherwise a shimmer fills it while the ad loads.
     */
    fun loadNativeAd(
        placement: Int, key: String, enabled: Boolean, reloadOnResume: Boolean, compactLayout: Boolean,
        showCloseButton: Boolean, container: LinearLayout, retryOnFail: Boolean, fullScreen: Boolean
    ) {
        // A BaseActivity2 handles the whole call itself, so the checks below apply only to other
        // screens.
        if (this is BaseActivity2) {
            setAdConfig(placement, key, enabled, reloadOnResume, compactLayout, showCloseButton, container, retryOnFail, fullScreen)
            return
        }
        try {
            // Any one of the three conditions hides the container and removes its views, so no
            // earlier ad or shimmer stays visible.
            if (AdPlacements.adsRemoved || !enabled || sharedPreferences.isSubscribed()) {
                container.visibility = View.GONE
                container.removeAllViews()
                return
            }
            // The shimmer goes in before the load starts, so the container shows a placeholder
            // until showAd fills it.
            AppRepository.addShimmerAdLayout(container, compactLayout, showCloseButton, reloadOnResume, this)
            // The completion callback ignores its argument and returns null. Any exception from
            // the shimmer or the ad load is swallowed by the catch below, which leaves the
            // container as it was.
            nativeAdController.showAd(
                placement, showCloseButton, key, reloadOnResume, this, enabled, container, retryOnFail, fullScreen,
                object : Invokable {
                    override fun invoke(p: Any?): Any? = null
                }
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Forwards its arguments by position only, so the names differ in meaning; for example
     * nativePlaceholder arrives as enabled and layout arrives as container.
     */
    fun showNativeAd(
        placement: Int, nativeId: String, nativePlaceholder: Boolean, placeholderMakerClass: Boolean,
        native_variant: Boolean, bg_color: Boolean, layout: LinearLayout, cta_color: Boolean, text_color: Boolean
    ) = loadNativeAd(placement, nativeId, nativePlaceholder, placeholderMakerClass, native_variant, bg_color, layout, cta_color, text_color)

    /**
     * Final, because injectBaseDependencies casts this result to GeneratedComponentHolder and
     * AppComponent.
     */
    final override fun getGeneratedComponent(): Any {
        return getActivityComponent().generatedComponent()
    }

    /**
     * The application's component, for screens that read the app-wide bindings directly.
     */
    override fun getComponent(): Any = ActivityComponentImpl.appComponentOf(application)

    /**
     * A screen that injects fields of its own overrides this (or injectMembers/inject, by the
     * method its ContextListener kind calls); the base fields are injected before it in any case.
     */
    open fun injectDependencies() {
        // Calling this again after the first injection has no effect, because the initialized flag
        // stops a second run.
        injectBaseDependencies()
    }

    open fun injectMembers() {}

    open fun inject() {}

    /**
     * Back press, from the dispatcher callback added in onCreate. Screens override whichever of
     * these names they use; each one by default hands on to the next, ending in initialize.
     */
    open fun handleBackPressed() {
        // An override of any link skips the links after it, unless it calls super.
        handleBackPress()
    }

    open fun handleBackPress() {
        handleBack()
    }

    open fun handleBack() {
        onBackButtonPressed()
    }

    open fun onBackButtonPressed() {
        initialize()
    }

    /** A screen's own back arrow; it takes the same path as the back press. */
    fun goBack() {
        handleBackPressed()
    }

    /** A close button; it takes the same path as the back press. */
    fun performBack() {
        handleBackPressed()
    }

    private fun injectBaseDependencies() {
        if (!initialized) {
            initialized = true
            // These casts are not caught, so a component of another type makes activity creation
            // fail with ClassCastException.
            val componentHolder = getGeneratedComponent() as GeneratedComponentHolder
            val applicationComponent = componentHolder as AppComponent
            val appComponent = applicationComponent.singletonComponent
            sharedPreferences = appComponent.appPreferencesProvider.get() as AppPreferences
            serviceHandler = (appComponent.notificationChannelsProvider.get() as NotificationChannels)
            helper = (appComponent.junkNotificationHelperProvider.get() as JunkNotificationHelper)
            productsPurchaseHelper = (appComponent.billingManagerProvider.get() as BillingManager)
            subscriptionHelper = (appComponent.subscriptionBillingManagerProvider.get() as SubscriptionBillingManager)
            mainCoroutineDispatcher = (appComponent.mainDispatcherProvider.get() as MainCoroutineDispatcher)
            internetController = (appComponent.connectivityRepositoryProvider.get() as ConnectivityRepository)
            nativeAdController = (appComponent.appRepositoryProvider.get() as AppRepository)
            appComponent.componentRegistryProvider.get()
            interstitialNewController = (appComponent.interstitialAdManagerProvider.get() as InterstitialAdManager)
            mediaPlayerController = (appComponent.backgroundWorkerFactoryProvider.get() as BackgroundWorkerFactory)
            googleMobileAdsConsentManager = (appComponent.appConfigProvider.get() as AppConfig)
            helper2 = (appComponent.helperProvider.get() as Helper)
        }
    }

    override fun onCreate(instance: Bundle?) {
        // Reading decorView makes the window install its decor before the rest of onCreate runs.
        window.decorView
        // This runs super.onCreate, which dispatches the context-available listener and so injects
        // the fields. It must therefore come before internetController is used below.
        initViewModel(instance)
        // Must be set before trackEvent, which reads mContext.
        mContext = this@BaseActivity
        trackEvent("_oncreate")
        // The fetch is only attempted while connected. When offline, canFetchRemoteConfig stays
        // true, so a later screen can still try.
        if (internetController.isConnected()) {
            fetchRemoteConfig(RemoteConfigCallback(22))
        }
        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback(this@BaseActivity)
        )
        // The screen's observer body (ScreenTaskCoroutine kind 2, a callback flow collected while
        // resumed) is not in the code; the job only builds the block, as the line always did.
        job = lifecycleScope.launch { ScreenTaskCoroutine(this@BaseActivity, 2) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the extras stored by initViewModel, so the next creation sets them again from
        // that activity.
        getActivityComponent().savedStateHandleHolder?.extras = null
    }

    override fun onPause() {
        // The pause event is logged before the ad is cleared and before the superclass pauses.
        trackEvent("_onpause")
        clearNativeAd()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            // For example, a screenName of "Home_Screen" gives the event "Home_Screen_screen". The
            // task runs in a new IO scope that is not tied to this activity, so it can outlive the
            // screen.
            if (screenName != "") {
                val event = screenName + "_screen"
                val cls = screenClass
                try {
                    val myApplication = MyBaseApp.appContext
                    if (myApplication != null) {
                        CoroutineScope(Dispatchers.IO).launch {
                            CoroutineTask2(myApplication, event, cls, 0).invoke(this)
                        }
                    }
                } catch (_: Exception) {
                }
            }
            trackEvent("_onresume")
        } catch (_: Exception) {
        }
    }

    /**
     * Runs before onCreate and before injection, so it builds its own AppPreferences from the raw
     * context. It also sets the process default locale. If anything fails, the original context is
     * attached unchanged.
     */
    final override fun attachBaseContext(context: Context?) {
        var newContext: Context? = context
        if (context != null) {
            val pref = AppPreferences(context)
            try {
                val locale = Locale(pref.getLocaleLanguageCode())
                Locale.setDefault(locale)
                val configuration = context.resources.configuration
                configuration.setLocale(locale)
                // Sets right-to-left or left-to-right layout to match the chosen language.
                configuration.setLayoutDirection(locale)
                newContext = context.createConfigurationContext(configuration)
            } catch (_: Exception) {
            }
        }
        super.attachBaseContext(newContext)
    }

    /**
     * Wraps the default factory in Hilt's view model factory, using the view model keys and
     * component builder taken from the activity entry point. requireNonNull throws if the default
     * factory is null.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        val factory = super.defaultViewModelProviderFactory
        val appComponent =
            EntryPoints.get(this, ActivityEntryPoint::class.java) as AppComponent
        val activityComponent = appComponent.getHiltInternalFactoryFactory()
        return HiltViewModelFactory(
            activityComponent.viewModelKeys,
            Objects.requireNonNull(factory),
            activityComponent.viewModelComponentBuilder
        )
    }

    fun refresh() {
        // The ad is cleared first, then initialize runs, which by default finishes the screen.
        clearNativeAd()
        initialize()
    }

    private fun fetchRemoteConfig(onConfigFetched: RemoteConfigCallback) {
        // The shared flag is cleared before the fetch starts, so other screens do not start their
        // own. It is reset only if starting throws. A fetch task that starts and then fails leaves
        // the flag false for the rest of the process.
        if (canFetchRemoteConfig) {
            canFetchRemoteConfig = false
            try {
                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                firebaseRemoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(firebaseRemoteConfig))
                // Defaults from the XML resource are set before fetchAndActivate, so the keys have
                // values until the fetch completes.
                firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_values)
                firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigFetchListener(firebaseRemoteConfig, onConfigFetched))
            } catch (_: Exception) {
                // Allow a later attempt
                canFetchRemoteConfig = true
            }
        }
    }

    /**
     * Calls super.onCreate, so it must run exactly once per onCreate and nothing else may call the
     * superclass onCreate.
     */
    fun initViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityComponent = this.getActivityComponent()
        val creationCallbackStorage = activityComponent.viewModelHolder
        val lazyProperty =
            LazyViewModelHolder.createViewModelProvider(creationCallbackStorage.owner, creationCallbackStorage.storeOwner)
        val factory = lazyProperty.get(ViewModelFactoryHolder::class)
        val viewModel = factory.savedStateHandleHolder
        // Stored on the component so that onDestroy can clear its extras.
        activityComponent.savedStateHandleHolder = viewModel
        // Extras are set only when absent. checkActivity is given the message to use if the
        // activity is not a ComponentActivity.
        if (viewModel.extras == null) {
            val defaultViewModelCreationExtras =
                activityComponent.activity.defaultViewModelCreationExtras
            val isComponentActivity = viewModel.isComponentActivity
            ViewModelExtrasChecks.checkActivity(
                isComponentActivity,
                "setExtras should only be called for an Activity that extends ComponentActivity"
            )
            viewModel.extras = defaultViewModelCreationExtras
        }
    }

    /**
     * Held in the companion, so the flag is shared by all screens for the life of the process.
     */
    companion object {
        /**
         * Shared by every screen: one remote config fetch per process, retried by a later screen
         * only when the fetch could not start.
         */
        @JvmStatic
        var canFetchRemoteConfig = true
    }
}
