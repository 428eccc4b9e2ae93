/*
 * Runs the app's home screen: a ViewPager2 whose pages are switched from a bottom navigation bar,
 * an ad strip above it, and a full-height exit bottom sheet. The init blocks register
 * context-available listeners. injectMembers fills the lateinit dependencies once, guarded by
 * injected, and onCreate reads them. onCreate builds BindingHolder from hand-inflated views,
 * starts an in-app update check, registers the update listener that onDestroy removes, and decides
 * from premium state, connectivity and consent whether to load ads. Notification taps are routed
 * through handleNotificationIntent, and back presses go through handleBack, which leads toward
 * showExitDialog via the exit interstitial callbacks.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.SamerObeid.dialog.samer
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.core.ads.shimmer_effect.shimmer_effect.ShimmerFrameLayout
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import kotlinx.coroutines.launch
import unnamed.DelegatingCallbacks
import unnamed.AdPlacements
import unnamed.AnalyticsHolder
import unnamed.AppComponent
import unnamed.AppComponentHolder
import unnamed.AppOpenAdManager
import unnamed.AppPrefs
import unnamed.AppState
import unnamed.AppUpdateListenerHolder
import unnamed.AppUpdateManagerHolder
import unnamed.ArrayChecks
import unnamed.BannerListener
import unnamed.BaseActivity2
import unnamed.BindingHolder
import unnamed.BottomSheetDialogHolder
import unnamed.CancelListener
import unnamed.ClickCallback
import unnamed.ComponentRegistry
import unnamed.ContextListener
import unnamed.CoroutineTask
import unnamed.DashboardAdapter
import unnamed.DebugFlags
import unnamed.DelayedAdRunnable
import unnamed.DependencyInjector
import unnamed.DialogCallback
import unnamed.DispatchListener
import unnamed.ExitClickListener
import unnamed.ExitInterstitialCallback
import unnamed.HomeFeature
import unnamed.HomeFragment
import unnamed.LifecycleUtils
import unnamed.MainActivityCallbacks
import unnamed.MainCallbacks
import unnamed.MainPagerAdapter
import unnamed.NoArgFunction
import unnamed.PageChangeCallback
import unnamed.ResultContract
import unnamed.ResultListener
import unnamed.StoragePermissionChecker
import unnamed.TaskListenerAdapter
import unnamed.ViewFinder
import unnamed.ViewTagStoreHolder
import unnamed.WindowInsetsUtils

class MainActivity : BaseActivity2(), ViewTagStoreHolder {
    init {
        addOnContextAvailableListener(ContextListener(this, 0))
    }
    /**
     * Guard for injectMembers. Once it is true, later calls return without fetching new instances,
     * so the fields keep the objects from the first call.
     */
    var injected = false
    init {
        addOnContextAvailableListener(ContextListener(this, 1))
    }
    var firstLaunch = true
    /**
     * Assigned in onCreate. It holds the views under loose types, so every use casts them back,
     * for example to LinearLayout or ViewPager2.
     */
    lateinit var binding: BindingHolder
    lateinit var dashboardWidgetsAdapter: DashboardAdapter
    lateinit var homeFragment: HomeFragment
    lateinit var mySHaredPrefs: AppPrefs
    lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Set first by injectMembers, then possibly replaced in onCreate by ComponentRegistry.create.
     * onDestroy checks isInitialized before unregistering.
     */
    lateinit var appUpdateManager: AppUpdateManagerHolder
    /** The main banner once it has been built. */
    var bannerAdView: AdView? = null
    /**
     * Activity result launchers must be registered before the activity reaches STARTED, so they
     * are created as field initializers rather than in onCreate.
     */
    val permissionLauncher =
        registerForActivityResult(
            ResultContract(2), MainActivityCallbacks(this, 0)
        )
    /**
     * The same instance is added to the update manager's listener registry in onCreate and removed
     * in onDestroy. Keeping one reference is what lets the removal match.
     */
    val appUpdateListener =
        AppUpdateListenerHolder(this)
    val exitPermissionLauncher =
        registerForActivityResult(
            ResultContract(3),
            MainCallbacks(2)
        )
    val resultLauncher =
        registerForActivityResult(
            ResultContract(1),
            MainActivityCallbacks(this, 1)
        )

    companion object {
        // Static, so it is shared by every MainActivity instance. showExitDialog resets it to
        // false each time it builds a dialog.
        @JvmField
        var exitDialogVisible: Boolean = false

        /** Set while the exit ad is on screen. */
        @JvmField
        var adShowing: Boolean = false

        /** Once the exit ad has closed (or none was shown), the exit dialog opens. */
        @JvmStatic
        fun continueAfterAd(activity: MainActivity, host: Activity) {
            activity.showExitDialog(host)
        }
    }

    /**
     * Acts only on intents whose extras carry notification=true. The "dest" extra picks the
     * screen. A missing or unknown dest still sets the notification flags but opens nothing.
     */
    fun handleNotificationIntent(intent: Intent?) {
        if (intent == null) return
        // The AdPlacements.skipNotificationIntent flag turns off all routing, including the extras
        // reset at the end.
        if (AdPlacements.skipNotificationIntent) return
        val extras = intent.extras
        if (extras != null) {
            if (extras.getBoolean("notification")) {
                // Records the notification origin in AdPlacements and posts false to
                // DebugFlags.appOpenEnabled before any screen is opened.
                AdPlacements.openedFromNotification = true
                DebugFlags.appOpenEnabled.post(false)
                Log.d("devlog", "onActivityMain: ${AppState.lastScreen} ")
                when (extras.getString("dest")) {
                    "junk" -> {
                        logAnalyticsEvent("notification_junk_clicked")
                        val notificationId = intent.getIntExtra("notificationId", -1)
                        Log.d("devlog", "showNotificationMain: $notificationId")
                        // -1 is the default read when the intent carries no notificationId, so the
                        // system notification is cancelled only when an id was sent.
                        if (notificationId != -1) {
                            val notificationManager = currentActivity().getSystemService(
                                Context.NOTIFICATION_SERVICE
                            ) as NotificationManager
                            notificationManager.cancel(notificationId)
                        }
                        // For the first clean, CleanJunksActivity gets the FirstJunkClean extra.
                        // Otherwise openActivity is passed an empty type, which it ignores for any
                        // class other than MediaLoaderActivity.
                        if (AppState.firstJunkClean) {
                            val intent = Intent(currentActivity(), CleanJunksActivity::class.java)
                                .putExtra("FirstJunkClean", true)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // A failed start is swallowed, and featureOpened is posted only when
                            // startActivity returned normally.
                            try {
                                startActivity(intent)
                                DebugFlags.featureOpened.post(true)
                            } catch (e: Exception) {
                            }
                        } else {
                            openActivity(CleanJunksActivity::class.java, "")
                        }
                    }
                    "photo" -> {
                        logAnalyticsEvent("notification_photo_clicked")
                        openActivity(MediaLoaderActivity::class.java, "photos")
                    }
                    "cool" -> {
                        // The "cool" destination logs the video event and opens
                        // MediaLoaderActivity with type "videos".
                        logAnalyticsEvent("notification_video_clicked")
                        openActivity(MediaLoaderActivity::class.java, "videos")
                    }
                    "closeNotification" -> {
                        logAnalyticsEvent("notification_close_clicked")
                    }
                    "battery" -> {
                        logAnalyticsEvent("notification_battery_clicked")
                        openActivity(BatteryDrainingAppsActivity::class.java, "")
                    }
                }
            }
            // Replacing the extras with an empty Bundle means a later pass over this same Intent
            // object finds no "notification" flag and routes nothing twice.
            intent.replaceExtras(Bundle())
        }
    }

    /**
     * Brings the screen up to date after an ad has closed over it: premium users lose the banner
     * area.
     */
    fun updateUI(activity: Activity) {
        if (mySHaredPrefs.isPremium()) {
            (binding.adBannerHolder as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * The event is attributed through currentActivity() rather than this, matching the other
     * analytics calls in this class.
     */
    private fun logAnalyticsEvent(event: String) {
        AnalyticsHolder.logEvent(currentActivity(), event)
    }

    /**
     * Only MediaLoaderActivity receives the "type" extra, for example "photos" or "videos".
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target in the task come to the
     * front, and the activities above it close.
     */
    fun openActivity(c: Class<*>, type: String) {
        try {
            if (c == MediaLoaderActivity::class.java) {
                startActivity(Intent(this, c).putExtra("type", type).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            } else {
                startActivity(Intent(this, c).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
            // Reached only if startActivity did not throw. The exception, such as an undeclared
            // activity, is dropped silently.
            DebugFlags.featureOpened.post(true)
        } catch (e: Exception) {
        }
    }

    // Looks up a child view and throws when the layout lacks it
    private fun <T : View> requireChild(root: View, id: Int): T =
        ViewFinder.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Builds a new bottom sheet on every call. It inflates exit_dialog, checks that every required
     * child exists, sizes the sheet to the full screen, shows a native ad or hides that area, and
     * fills a 2-column grid with four feature shortcuts. The sheet is shown only when the given
     * host activity is still alive.
     */
    fun showExitDialog(activity: Activity) {
        exitDialogVisible = false
        closeOptionsMenu()
        val v = layoutInflater.inflate(R.layout.exit_dialog, null, false)
        val btnsHolder = requireChild<LinearLayout>(v, R.id.btns)
        val canelBtnHolder = requireChild<TextView>(v, R.id.cancelBtn)
        val dashRecHolder = requireChild<RecyclerView>(v, R.id.dashBoardRecycler)
        val exitAdHolder = requireChild<LinearLayout>(v, R.id.exit_ad)
        // Lookups whose results are not kept still make inflation fail fast with the missing
        // view's resource name if the layout drifts.
        requireChild<LinearLayout>(v, R.id.exit_ad_layout)
        val exitTimerHolder = requireChild<TextView>(v, R.id.exitTimer)
        requireChild<ConstraintLayout>(v, R.id.layout)
        val messageTvHolder = requireChild<TextView>(v, R.id.messageTv)
        val okBtnHolder = requireChild<TextView>(v, R.id.okBtnTv)
        requireChild<ScrollView>(v, R.id.scroll)
        requireChild<TextView>(v, R.id.textExit)
        requireChild<TextView>(v, R.id.textInfo)
        val root = v as RelativeLayout
        val typedValue = TypedValue()
        val theme = this.theme
        // Despite its name, this holds a style resource id. It is the theme's
        // bottomSheetDialogTheme when the attribute resolves, otherwise
        // Theme_Design_Light_BottomSheetDialog.
        val useLegacy = if (theme.resolveAttribute(
                R.attr.bottomSheetDialogTheme,
                typedValue,
                true)) {
            typedValue.resourceId
        } else R.style.Theme_Design_Light_BottomSheetDialog
        val dialog = BottomSheetDialogHolder(this, useLegacy)
        dialog.dismissWithAnimation = true
        dialog.dismissOnSlip = true
        dialog.bottomSheetCallback = DialogCallback(dialog)
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog window has no title bar.
        dialog.delegate.requestWindowFeature(1)
        // Reads enableEdgeToEdge from the dialog's own theme, defaulting to false. The TypedArray
        // must be recycled after reading.
        val attrs = dialog.context.theme.obtainStyledAttributes(
            intArrayOf(R.attr.enableEdgeToEdge)
        )
        dialog.edgeToEdgeEnabled = attrs.getBoolean(0, false)
        attrs.recycle()
        val edgeToEdge = dialog.context.theme.obtainStyledAttributes(intArrayOf(R.attr.enableEdgeToEdge))

        dialog.edgeToEdgeEnabled = edgeToEdge.getBoolean(0, false)

        edgeToEdge.recycle()
        // The behavior can be null until the sheet container exists. Creating it here is what
        // keeps the !! on the next line from throwing.
        if (dialog.behavior == null) {
            dialog.ensureContainerAndBehavior()
        }
        val behavior = dialog.behavior!!
        // Outside taps do nothing, so the sheet closes only through its buttons, a cancel such as
        // back, or a swipe.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(root)
        dialog.window?.let { safeWindow ->
            val dm = Resources.getSystem().displayMetrics
            val height = dm.heightPixels
            behavior.peekHeight = height
            safeWindow.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            safeWindow.setLayout(-1, -1)
        }
        // Premium users and offline devices get neither the exit ad nor its countdown text.
        // Otherwise the exitNativeAd placement is loaded into the exit_ad container.
        if (prefs().isPremium() || !network().isConnected()) {
            exitAdHolder.visibility = View.GONE
            exitTimerHolder.visibility = View.GONE
        } else {
            exitAdHolder.visibility = View.VISIBLE
            loadExitAd(AdPlacements.exitNativeAd, exitAdHolder)
        }
        // The list order is battery, junk clean, app locker, duplicate files, while the numeric
        // ids run 1, 3, 2, 4. With the 2-column grid below, the four cards form a 2×2 block.
        val widgetList = arrayListOf(
            WidgetModel(
                1,
                R.drawable.batery_exit,
                getString(R.string.battery),
                getString(R.string.battery_manager),
                HomeFeature.Battery
            ),
            WidgetModel(
                3,
                R.drawable.junk_exit,
                getString(R.string.junk_clean),
                getString(R.string.junk_clean),
                HomeFeature.JunkClean
            ),
            WidgetModel(
                2,
                R.drawable.lock_icon_exit,
                getString(R.string.app_locker),
                getString(R.string.app_locker),
                HomeFeature.AppLocker
            ),
            WidgetModel(
                4,
                R.drawable.files_ic_exit,
                getString(R.string.dublicate_files),
                getString(R.string.clean_db_file),
                HomeFeature.DuplicateFiles
            )
        )
        // The adapter is a single injected field, so each call replaces its list, listener and
        // dialog reference on that shared instance.
        dashboardWidgetsAdapter.dashboardWidgets = widgetList
        dashboardWidgetsAdapter.listener = ClickCallback(this, 6)
        dashboardWidgetsAdapter.dialog = dialog
        dashRecHolder.adapter = dashboardWidgetsAdapter
        val hostActivity = currentActivity()
        dashRecHolder.layoutManager = GridLayoutManager(hostActivity, 2)
        // With no item animator, the grid does not animate its items when bound.
        dashRecHolder.itemAnimator = null
        btnsHolder.visibility = View.VISIBLE
        messageTvHolder.text = getString(R.string.sure_exit_exit)
        // The OK and cancel buttons share ExitClickListener and are told apart by the index 0 or
        // 1. A dialog cancel gets its own CancelListener.
        dialog.setOnCancelListener(CancelListener(this, dialog))
        okBtnHolder.setOnClickListener(ExitClickListener(this, dialog, 0))
        canelBtnHolder.setOnClickListener(ExitClickListener(this, dialog, 1))
        // Showing a dialog for a finishing or destroyed activity throws a window token error, so
        // those states are checked first. isShowing blocks a second show of this dialog.
        if (!activity.isFinishing && !activity.isDestroyed && !dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        samer.sD(this)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the activity is already attached when DependencyInjector
        // sets up.
        DependencyInjector.setup(this)
        //this line of code is used to inflate the layout
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // The layout is bound by hand. Each requireChild throws NullPointerException naming the
        // missing id, and the RelativeLayout root fills two slots of BindingHolder.
        val adBannerHolder = requireChild<LinearLayout>(view, R.id.banner_container)
        requireChild<LinearLayout>(view, R.id.bottom)
        val botmNavViewHolder = requireChild<BottomNavigationView>(view, R.id.bottomNavigationView)
        val lineHolder = requireChild<View>(view, R.id.line)
        val lineHolder1 = requireChild<View>(view, R.id.line1)
        val layoutHolder = view as RelativeLayout
        requireChild<LinearLayout>(view, R.id.native_container)
        val viewPagerHolder = requireChild<ViewPager2>(view, R.id.viewPager)
        binding = BindingHolder(layoutHolder,
            adBannerHolder, botmNavViewHolder, lineHolder, lineHolder1, layoutHolder, viewPagerHolder)
        setContentView(layoutHolder)
        val main = findViewById<View>(R.id.main)
        val qt = DispatchListener(29)
        WindowInsetsUtils.setOnApplyWindowInsetsListener(main, qt)
        // The update check is asynchronous. ResultListener handles success through
        // TaskListenerAdapter, and the MainCallbacks instances handle failure and cancellation.
        // Any exception from creating the manager or starting the request is dropped.
        try {
            appUpdateManager = ComponentRegistry.create(this)
            val task = appUpdateManager.requestUpdateInfo()
            val nq = ResultListener(this, 0)
            task.addOnSuccessListener(TaskListenerAdapter(nq, 1))
            task.addOnFailureListener(MainCallbacks(3))
            task.addOnCanceledListener(MainCallbacks(0))
        } catch (e: Exception) {
            // a failed update check is ignored
        }
        // If create threw, this uses the instance left by injectMembers.
        val didYouKnow = appUpdateManager
        // The manager is locked first and then its registry, so adding the listener and calling
        // updateListening happen as one step.
        synchronized(didYouKnow) {
            val registry = didYouKnow.listenerRegistry
            synchronized(registry) {
                registry.logger.info("registerListener")
                if (appUpdateListener == null) {
                    throw NullPointerException("Registered Play Core listener should not be null.")
                }
                registry.listeners.add(appUpdateListener)
                registry.updateListening()
            }
        }
        logAnalyticsEvent("Home_screen_launch")
        DebugFlags.setStatusBarColor(currentActivity(), currentActivity().getColor(R.color.blue), binding.layoutHolder as RelativeLayout)
        // needsRefresh/refresh also runs near the end of onCreate.
        if (prefs().needsRefresh()) {
            prefs().refresh()
        }
        val bannerContainer = binding.adBannerHolder as LinearLayout
        // The outer test only reserves the banner area. The inner test adds the showMainBanner
        // flag and a consent check; if either fails, the area is hidden and emptied.
        if (!prefs().isPremium() && network().isConnected()) {
            bannerContainer.visibility = View.VISIBLE
            if (AdPlacements.showMainBanner && !prefs().isPremium() && network().isConnected() && consent().canRequestAds()) {
                loadAd()
                val x = currentActivity()
                // A prepared small native view is wrapped in a ShimmerFrameLayout and shown in the
                // banner area while the adaptive banner loads.
                val va = LayoutInflater.from(x).inflate(R.layout.small_native_layout_new, null)
                AppOpenAdManager.prepareNativeView(
                    false, x, va, false
                )
                val v2 = LayoutInflater.from(x).inflate(R.layout.shimmer_layout, null)
                val sc = v2 as ShimmerFrameLayout
                try {
                    // The shimmer view was just inflated without a parent, so this detach normally
                    // finds none. Any exception is ignored.
                    val parent = sc.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeAllViews()
                    }
                } catch (e: Exception) {
                }
                bannerContainer.visibility = View.VISIBLE
                try {
                    bannerContainer.removeAllViews()
                } catch (e: Exception) {
                }
                sc.addView(va)
                bannerContainer.addView(sc)
                // FOCUS_BLOCK_DESCENDANTS keeps the ad views inside the banner area from taking
                // focus.
                bannerContainer.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                // The AdView is built and configured only when bannerAdView is still null.
                if (bannerAdView == null) {
                    val adView = AdView(currentActivity()).apply {
                        adUnitId = getString(R.string.battery_info_banner)
                        val adSize =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Adaptive banners take a width in dp, which is pixels divided by
                                // density. For example, a 1080 px wide window at density 2.75
                                // gives 392.7, truncated to 392 dp.
                                val windowMetrics = windowManager.currentWindowMetrics
                                val bounds = windowMetrics.bounds
                                var adWidthPixels = bounds.width().toFloat()
                                val density = this@MainActivity.resources.displayMetrics.density
                                val adWidth = (adWidthPixels / density).toInt()
                                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@MainActivity, adWidth)
                            } else {
                                // Before Android R, currentWindowMetrics is unavailable, so the
                                // width comes from the deprecated defaultDisplay metrics in the
                                // same px/density way.
                                val display =
                                    windowManager.defaultDisplay
                                val outMetrics = DisplayMetrics()
                                display.getMetrics(outMetrics)
                                val density = outMetrics.density
                                var adWidthPixels = outMetrics.widthPixels.toFloat()
                                val adWidth = (adWidthPixels / density).toInt()
                                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@MainActivity, adWidth)
                            }
                        this.setAdSize(adSize)

                        val extras = Bundle()
                        // The AdMob "collapsible" network extra set to "bottom" requests a
                        // collapsible banner anchored at the bottom edge.
                        extras.putString("collapsible", "bottom")
                        val adRequest = AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                            .build()
                        this.loadAd(adRequest)
                        // The listener receives the banner container, so its callbacks can act on
                        // that container.
                        this.adListener = BannerListener(this@MainActivity, this, bannerContainer)
                    }
                }
            } else {
                bannerContainer.visibility = View.GONE
                bannerContainer.removeAllViews()
            }
        } else {
            bannerContainer.visibility = View.GONE
        }

        // Swiping is off from the start. Pages change through the bottom navigation listener, and
        // onScrollStateChanged toggles swiping afterwards.
        pagerAdapter = MainPagerAdapter(this, this, 1)
        (binding.viewPagerHolder as ViewPager2).isUserInputEnabled = false
        (binding.viewPagerHolder as ViewPager2).setCurrentItem(0)
        val pager = binding.viewPagerHolder as ViewPager2
        pager.adapter = pagerAdapter
        // The page change callback is registered after the adapter is set.
        pager.registerOnPageChangeCallback(PageChangeCallback(0))

        (binding.botmNavViewHolder as BottomNavigationView).setOnItemSelectedListener(MainActivityCallbacks(this, 2))
        if (prefs().needsRefresh()) {
            prefs().refresh()
        }
        // The coroutine runs in this activity's lifecycle scope and receives savedInstanceState.
        LifecycleUtils.scopeOf(this).launch(block = CoroutineTask(this, savedInstanceState, null, 21) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        WindowInsetsUtils.setOnApplyWindowInsetsListener(binding.botmNavViewHolder as BottomNavigationView, MainCallbacks(1))

    }


    /**
     * Clears the main-screen flags and writes FORCE_STOP_STATUS=false with apply, which saves
     * asynchronously. The listener is removed only if appUpdateManager was ever set, and any error
     * from the removal is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        DebugFlags.mainScreenActive.post(false)
        DebugFlags.mainScreenTime.post(0L)
        prefs().editor.putBoolean("FORCE_STOP_STATUS", false).apply()
        try {
            if (::appUpdateManager.isInitialized) {
                appUpdateManager.unregisterListener(appUpdateListener)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP launches, a running MainActivity can receive the new Intent
     * here instead of being recreated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so turning off the notification permission in system settings
        // disables the alerts the next time the screen returns.
        syncNotificationPrefs(force = false)
        if (mySHaredPrefs.isPremium()) {
            (binding.adBannerHolder as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Permission missing and force false turns all three alerts off. Force true turns them all on
     * whatever the permission state. Permission present and force false leaves them unchanged.
     */
    fun syncNotificationPrefs(force: Boolean) {
        if (!StoragePermissionChecker.hasPermission(
                currentActivity(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) && !force) {
            // Without the notification permission every reminder is turned off
            mySHaredPrefs.setJunkAlerts(false)
            mySHaredPrefs.setBatteryAlerts(false)
            mySHaredPrefs.setMediaAlerts(false)
        } else if (force) {
            mySHaredPrefs.setJunkAlerts(true)
            mySHaredPrefs.setBatteryAlerts(true)
            mySHaredPrefs.setMediaAlerts(true)
        }
    }

    /**
     * The caller's callback is always reached through the wrapper's onAdClosed, whether an ad
     * shows, is skipped, or the click is only counted. Clicks are counted in
     * AdPlacements.interClickCount against interClickLimit.
     */
    fun showInterstitialAd(
        canShow: Boolean,
        purpose: String,
        callback: NoArgFunction
    ) {
        var callback2 = DelegatingCallbacks(callback, 7)
        // Because interShowing is cleared here, its test in the gate below passes for this call,
        // so only appOpenShowing and the other conditions can block the ad.
        ArrayChecks.interShowing = false
        DebugFlags.interRequested = true
        val manager = interAds()
        // Set before any branch, so every manager.adCallback?.onAdClosed() below reaches the
        // wrapped callback.
        manager.adCallback = callback2
        if (
            !AdPlacements.disableAds &&
            !manager.prefs.isPremium() &&
            canShow &&
            manager.network.isConnected() &&
            manager.consent.canRequestAds() &&
            !ArrayChecks.interShowing &&
            !ArrayChecks.appOpenShowing

            ) {
            val countFromFirst = AdPlacements.showInterOnFirstClick
            val didYouKnow = manager.handler

            // Clicks are counted and the ad shows once the click limit is reached
            if (countFromFirst) {
                val fetchUpdate = AdPlacements.interClickCount
                if (fetchUpdate == 0 || fetchUpdate >= AdPlacements.interClickLimit) {
                    AdPlacements.interClickCount = 1
                    // A loaded ad either shows at once, or shows a loading screen and then runs
                    // DelayedAdRunnable after 1000 ms. Without a loaded ad, non-preload mode loads
                    // and shows on demand, while preload mode lets the caller continue right away.
                    if (manager.loadedAd != null) {
                        if (AdPlacements.preloadInter) {
                            if (AdPlacements.showInterLoader) {
                                manager.showLoading(this)
                                didYouKnow.postDelayed(DelayedAdRunnable(manager, this, purpose, 2), 1000L)
                            } else {
                                manager.show(this, false, purpose)
                            }
                        } else {
                            manager.showLoading(this)
                            didYouKnow.postDelayed(DelayedAdRunnable(manager, this, purpose, 3), 1000L)
                        }
                    } else {
                        if (!AdPlacements.preloadInter) {
                            manager.loadAndShow(this, purpose)
                        } else {
                            manager.adCallback?.onAdClosed()
                        }
                    }

                } else {
                    // Under the limit, the caller continues immediately, and in preload mode
                    // manager.loadAndShow is also called.
                    AdPlacements.interClickCount = fetchUpdate + 1
                    manager.adCallback?.onAdClosed()
                    if (AdPlacements.preloadInter) {
                        manager.loadAndShow(this, purpose)
                    }
                }

            } else {
                // Here the count resets to 0 after a show. With limit 3, clicks raise it 0→1→2→3
                // and the fourth click shows, so ads land on clicks 4, 8 and so on.
                val fetchUpdate = AdPlacements.interClickCount
                if (fetchUpdate >= AdPlacements.interClickLimit) {
                    AdPlacements.interClickCount = 0
                    if (manager.loadedAd != null) {
                        if (AdPlacements.preloadInter) {
                            if (AdPlacements.showInterLoader) {
                                manager.showLoading(this)
                                didYouKnow.postDelayed(DelayedAdRunnable(manager, this, purpose, 9), 1000L)
                            } else {
                                manager.show(this, false, purpose)
                            }
                        } else {
                            manager.showLoading(this)
                            didYouKnow.postDelayed(DelayedAdRunnable(manager, this, purpose, 1), 1000L)
                        }
                    } else {
                        if (!AdPlacements.preloadInter) {
                            manager.loadAndShow(this, purpose)
                        } else {
                            manager.adCallback?.onAdClosed()
                        }
                    }
                } else {
                    AdPlacements.interClickCount = fetchUpdate + 1
                    manager.adCallback?.onAdClosed()
                    if (AdPlacements.preloadInter) {
                        manager.loadAndShow(this, purpose)
                    }
                }
            }
        } else {
            // When ads are disabled, premium, offline, without consent, not allowed by canShow, or
            // blocked by an app-open ad, the caller continues at once.
            callback2.onAdClosed()
        }
    }

    /**
     * Page swiping comes back when a nested list stops and is turned off while one is dragged.
     * SCROLL_STATE_SETTLING leaves it as it is.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                (binding.viewPagerHolder as ViewPager2).isUserInputEnabled = true
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                (binding.viewPagerHolder as ViewPager2).isUserInputEnabled = false
            }
        }
    }

    /**
     * From pages 1 or 2, back returns to page 0 and selects the home tab. On the first page, it
     * shows the preloaded exit interstitial, or loads one under KEY_FOR_EXIT_INTER, each with its
     * own callback.
     */
    override fun handleBack() {
        val currentItem = (binding.viewPagerHolder as ViewPager2).currentItem
        if (currentItem == 1 || currentItem == 2) {
            (binding.viewPagerHolder as ViewPager2).setCurrentItem(0)
            (binding.botmNavViewHolder as BottomNavigationView).selectedItemId = R.id.nav_home
        } else if (AdPlacements.exitInterPreloaded) {
            val kfb = DelegatingCallbacks(this, 6)
            interAds().showExitAd(currentActivity(), AdPlacements.exitInterAdId, kfb)
        } else {
            val interForExit = "KEY_FOR_EXIT_INTER"
            val exit = ExitInterstitialCallback(this, 28)
            interAds().loadExitAd(currentActivity(), AdPlacements.exitInterAdId, interForExit, exit)
        }
    }

    /**
     * Resolves dependencies from the generated component's singleton providers. The injected check
     * limits this to one run per activity instance. Some values are kept only in locals.
     */
    override fun injectMembers() {
        if (!injected) {
            injected = true
            val provider = (generatedComponent() as AppComponentHolder) as AppComponent
            val singleton = provider.singletonComponent
            // The base screen's fields, under their own names
            sharedPreferences = singleton.prefsProvider.get()
            serviceHandler = singleton.notificationChannelsProvider.get()
            helper = singleton.junkNotificationHelperProvider.get()
            productsPurchaseHelper = singleton.billingManagerProvider.get()
            subscriptionHelper = singleton.subscriptionBillingManagerProvider.get()
            mainCoroutineDispatcher = singleton.mainDispatcherProvider.get()
            internetController = singleton.connectivityRepositoryProvider.get()
            val appOpenAdManager = singleton.appOpenAdManagerProvider.get()
            interstitialNewController = singleton.interstitialAdManagerProvider.get()
            mediaPlayerController = singleton.backgroundWorkerFactoryProvider.get()
            googleMobileAdsConsentManager = singleton.appConfigProvider.get()
            helper2 = singleton.helperProvider.get()
            val notificationManager = singleton.notificationManagerProvider.get()
            // The adapter is built with its own instance from prefsProvider; the separate
            // instance fetched on the next line is left unused.
            dashboardWidgetsAdapter = DashboardAdapter(provider.activity, singleton.prefsProvider.get())
            val lfp = singleton.prefsProvider.get()
            mySHaredPrefs = singleton.prefsProvider.get()
            // Comes from the activity-level provider rather than the singleton component. onCreate
            // may replace it with ComponentRegistry.create.
            appUpdateManager = provider.appUpdateManagerProvider.get()
        }
    }

}
