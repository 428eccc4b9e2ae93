/*
 * Hosts the app-locker screens in one fragment container and starts on the pattern screen. The
 * base activity's dependencies are filled in by inject(), which the context-available listener
 * triggers inside super.onCreate(), so they are set before the rest of onCreate uses them.
 * onCreate then inflates the layout, checks that the container exists, builds the binding, sets up
 * edge-to-edge and insets, and opens a PatternLockFragment. A back press goes through the
 * interstitial controller, which is handed finish() to call.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.app_locker

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.launch
import unnamed.ActivityAppLockerBinding
import unnamed.ActivityComponentImpl
import unnamed.AdConfig
import unnamed.AppLockerScreen
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.PatternLockFragment
import unnamed.ThrowingHelper
import unnamed.ViewLookup
import unnamed.WindowInsetsHandler
import unnamed.WindowInsetsUtils
import unnamed.logEvent
import unnamed.setStatusBarColor

class AppLockerActivity : BaseActivity() {

    /**
     * Assigned only when the container view is found, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAppLockerBinding
    /**
     * Stops a second context-available callback from fetching and reassigning every dependency
     * again.
     */
    var isInjected = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // The listener fires when the context is attached, which happens during super.onCreate()
        // and before any field below is used.
        addOnContextAvailableListener {
            inject()
        }
    }

    /**
     * replace() removes whatever screen is already in the container, so only one screen shows at a
     * time. The lifecycleScope job runs on the main thread and is cancelled if the activity is
     * destroyed first.
     */
    fun openScreen(fragment: AppLockerScreen) {
        lifecycleScope.launch {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        // Inflated with no parent and not attached, because the root becomes the content view only
        // after the container check passes.
        val view = layoutInflater.inflate(R.layout.activity_app_locker, null, false)
        // The lookup result is cast as nullable so that a missing container reaches the throw
        // below rather than failing at the cast.
        val fragmentContainer = ViewLookup.findChildViewById(view, R.id.fragmentContainer) as FrameLayout?
        if (fragmentContainer != null) {
            val root = view as ConstraintLayout
            binding = ActivityAppLockerBinding(1, root, fragmentContainer)
            setContentView(root)

            WindowInsetsUtils.setOnApplyWindowInsetsListener(binding.root as ConstraintLayout, WindowInsetsHandler(8))

            activity.logEvent("locker_onCreate")
            AppUtils.isDarkMode(activity)
            setStatusBarColor(activity, R.color.white)
            openScreen(PatternLockFragment())
            return
        }
        // Reached only when the container is missing; the message names the missing resource ID.
        ThrowingHelper.throwNullPointer(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.fragmentContainer)
        )
    }

    override fun handleBackPressed() {
        activity.logEvent("App_Locker_backpress")
        // finish() is passed as the callback, so the activity closes only when the controller
        // invokes it.
        interstitialNewController.showInterstitialWithFrequency(
            activity,
            AdConfig.appLockerFrequency,
            "KEY_FOR_APP_LOCKER_BTN_INTER"
        ) { finish() }
    }

    override fun inject() {
        if (!isInjected) {
            isInjected = true
            // The cast throws ClassCastException if the generated component is not an
            // ActivityComponentImpl.
            val singletonComponent = (generatedComponent() as ActivityComponentImpl).singletonComponent
            // The base activity's fields, under its names.
            interstitialNewController = singletonComponent.interstitialAdManagerProvider.get()
            sharedPreferences = singletonComponent.appPreferencesProvider.get()
            productsPurchaseHelper = singletonComponent.billingManagerProvider.get()
            nativeAdController = singletonComponent.appRepositoryProvider.get()
            internetController = singletonComponent.connectivityRepositoryProvider.get()
            mainCoroutineDispatcher = singletonComponent.mainDispatcherProvider.get()
            helper = singletonComponent.notificationHelperProvider.get()
            serviceHandler = singletonComponent.notificationChannelsProvider.get()
            // Obtained for its side effects only; the instance is not kept.
            singletonComponent.componentRegistryProvider.get()
            googleMobileAdsConsentManager = singletonComponent.appConfigProvider.get()
            mediaPlayerController = singletonComponent.workerFactoryProvider.get()
            subscriptionHelper = singletonComponent.subscriptionManagerProvider.get()
            helper2 = singletonComponent.helperProvider.get()
        }
    }
}
