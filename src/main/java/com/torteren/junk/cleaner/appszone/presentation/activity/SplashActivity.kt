/*
 * Runs the launch screen: it checks that a WebView is usable, drives a progress bar, and starts
 * the splash ad step through the shared interstitialNewController. onCreate gathers ad consent
 * when online and not premium, then calls startJunkLoading, which runs once, resets the
 * junk-loaded flags and calls checkWebView. A working WebView leads to startLoadingAnimation; a
 * broken one leads to a dialog whose button checks again. startLoadingAnimation starts the bar and
 * sets the launch type, then either loads an app open or interstitial ad or tells the controller
 * to move on after a delay. The companion's proceed ends the flow and fills the bar; until then
 * onPause and onResume pause and resume the bar and queue the ad show again, and onDestroy cancels
 * pending ad work.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.databinding.ActivitySplashBinding
import com.torteren.junk.cleaner.appszone.databinding.DialogSplashWebviewBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdConfig
import unnamed.AdFlowListener
import unnamed.AdShowRunnable
import unnamed.AlbumLoadTask
import unnamed.AnalyticsHolder
import unnamed.AppOpenAdCallback
import unnamed.AppUtils
import unnamed.ArrayChecks
import unnamed.AppPreferences
import unnamed.BaseActivity2
import unnamed.ConnectivityRepository
import unnamed.InterstitialAdManager
import unnamed.JunkCleanerCategory
import unnamed.ResultContract
import unnamed.ResumeRunnable
import unnamed.SplashInterstitialCallback
import unnamed.ToastUtils
import unnamed.ToolsCountType
import unnamed.WindowUtils

@AndroidEntryPoint
class SplashActivity: BaseActivity2() {

    private lateinit var binding: ActivitySplashBinding
    private fun getBinding(): ActivitySplashBinding = binding
    /**
     * Registered as a field initializer because result callbacks must be registered before the
     * activity starts; the callback goes through startJunkLoading, so it does nothing once loading
     * has begun.
     */
    private val resultLauncher = registerForActivityResult(ResultContract(2)) {
        startJunkLoading()
    }

    // Flags to prevent double execution
    private var isFinished = false
    /**
     * Set by the splash ad listener once the ad step is over (loaded or closed).
     */
    var adCompleted = false
    /**
     * Guards the one-time setup block in onCreate.
     */
    private var setupDone = false
    /**
     * Set by the first startJunkLoading call; both the consent callback and the immediate
     * canRequestAds check in onCreate can call it, and only the first call goes through.
     */
    private var junkLoading = false

    private val windowUtils = WindowUtils(this)

    /**
     * Holds the bar animation for completeProgress and the pause and resume callbacks; null until
     * startLoadingAnimation runs.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Set by completeProgress; once true, onResume no longer resumes the animator, so the bar
     * stays at 100.
     */
    private var animationCompleted = false
    fun startJunkLoading() {
        if (junkLoading) return
        junkLoading = true

        // Builds the category instance on an IO thread so the main thread is not blocked; this
        // scope is separate from lifecycleScope.
        CoroutineScope(Dispatchers.IO).launch {
            JunkCleanerCategory
                .getInstance(this@SplashActivity)
        }
        // Load junks only once
        ToastUtils.junksLoaded.update(false)

        sharedPreferences.editor
            .putBoolean("JUNKS_LOADED", false)
            .apply()

        // Passing false means a failing WebView shows the dialog instead of opening settings.
        checkWebView(false)
    }

    /**
     * Decides whether the splash can go on; clicked is true only when the dialog's action button
     * calls back, and then a still-failing WebView opens its app details screen instead of showing
     * the dialog again.
     */
    fun checkWebView(clicked:Boolean){
        try {
            try {
                // Touching CookieManager throws when WebView is missing or disabled, whichever
                // package provides it, which routes to the catch.
                CookieManager.getInstance()
            } catch (e: Exception) {
                if (clicked) {
                    // lifecycleScope runs the launch on the main dispatcher while the activity is
                    // alive.
                    lifecycleScope.launch {
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:com.google.android.webview")
                            )
                        )
                    }
                    return
                }
                // A failed lookup (package not installed) yields null, which selects the install
                // wording; a found package means it is installed but not enabled, so the enable
                // wording is used.
                val packageInfo: PackageInfo? = try {
                    // Android 13 (TIRAMISU) added the PackageInfoFlags overload; older versions
                    // use the int flags form.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(
                            "com.google.android.webview",
                            PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getPackageInfo(
                            "com.google.android.webview",
                            PackageManager.GET_ACTIVITIES
                        )
                    }
                } catch (e: Exception) {
                    null
                }
                showWebViewDialog(packageInfo == null)
                return
            }

            startLoadingAnimation()
        } catch (e: Exception) {
            // An unexpected error still lets the splash continue to the loading animation.
            startLoadingAnimation()
        }
    }

    private fun showWebViewDialog(isInstall: Boolean) {
        try {
            // A dialog cannot be shown on a finishing or destroyed activity, so nothing happens
            // then.
            if (!isFinishing && !isDestroyed) {
                val dialogBinding = DialogSplashWebviewBinding.inflate(layoutInflater)
                val context = activityContext
                // 95% of the screen width; for example, 1080 px gives 1026.
                val width = (context.resources.displayMetrics.widthPixels * 0.95).toInt()
                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    // A transparent window background lets only the inflated layout's own
                    // background show.
                    dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(dialogBinding.root)
                    dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                dialogBinding.tvMessage.text  = if (isInstall) getString(R.string.webview_not_installed) else getString(R.string.webview_not_enabled)
                dialogBinding.btnAction.text = if (isInstall) getString(R.string.Install) else getString(R.string.Enable)
                // Checks again with clicked true: a WebView that now works starts the loading
                // animation; otherwise its settings page opens.
                dialogBinding.btnAction.setOnClickListener {
                    checkWebView(true)
                }
                dialogBinding.btnCancel.setOnClickListener {
                    finish()
                }
                if (!isFinishing && !isDestroyed && !dialog.isShowing) {
                    dialog.show()
                }
            }
        } catch (e: Exception) {
        }
    }


    private var animationStarted = false

    /**
     * Set by the splash ad listener when it opens the next screen, so it opens one only.
     */
    var navigated = false

    /**
     * Runs once; it hides the initial spinner, shows the bar and percentage, then starts the ad
     * step.
     */
    private fun startLoadingAnimation() {
        if (animationStarted) return
        animationStarted = true
        binding.progressFirebase.visibility = View.GONE
        binding.adtexxt.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
        binding.tvPercentage.visibility = View.VISIBLE

        val animator = ValueAnimator.ofFloat(0f, 100f)
        progressAnimator  = animator
        // The duration is one second longer than the configured splash time; for example, 5
        // seconds gives 6000 ms for the bar to go from 0 to 100.
        animator.duration = (ArrayChecks.splashDurationSeconds + 1) * 1000L

        animator.addUpdateListener { v ->
            val p = v.animatedValue as Float
            // The bar and the label both take the truncated value, so 42.7 shows as 42 and 42%.
            binding.progress.progress = p.toInt()
            binding.tvPercentage.text = "${p.toInt()}%"
        }
        animator.start()

        // Reset Resume flags
        sharedPreferences.editor.putInt("KEY_FOR_SPEED_TEST_INTER_DARK_LIGHT", -1).apply()
        sharedPreferences.editor.putInt("KEY_FOR_TOOLS_INTERSTITIAL", 1).apply()
        sharedPreferences.editor.putInt("KEY_FOR_INTER_PROCESS_BACK", 1).apply()

        // The launch type is 3 when the time since JUNK_CLEARED_TIME is still under JUNK_DELAY,
        // otherwise 1.
        if (
            (AppUtils.elapsedSince(sharedPreferences.prefs.getLong("JUNK_CLEARED_TIME", 0))) <
            sharedPreferences.prefs.getLong("JUNK_DELAY", 0)
        ) {
            ToastUtils.launchType.update(3)
        } else {
            ToastUtils.launchType.update(1)
        }

        // Everything below works on the shared controller; its callback becomes the splash
        // listener so load and close events reach this screen's flow.
        val ad = interstitialNewController
        val timeoutRunnable = ad.timeoutRunnable
        val handler = ad.handler
        val activity = activityContext
        val splashAdEnabled = AdConfig.splashAdEnabled
        val listener = AdFlowListener(this, 17)
        val consentManager = ad.consentManager
        val internet = ad.internetController
        val preferences = ad.preferences
        ad.callback = listener
        // Without the enabled flag, a connection, non-premium status and consent, no ad is tried
        // and the controller moves on after 3000 ms.
        if (splashAdEnabled && internet.isConnected() && !preferences.isPremium() && consentManager.canRequestAds()) {
            // Fresh state for this attempt: no deferred show, no timeout posted, one load allowed.
            ad.pendingShow = false
            ad.timeoutPosted = false
            ad.shouldLoad = true
            // The app open ad is used only when the stored InterstitialCall preference is false
            // (it defaults to true) and app open ads are enabled; otherwise the interstitial path
            // runs.
            if (!preferences.prefs.getBoolean("InterstitialCall", true) && AdConfig.appOpenEnabled) {
                // Splash app open ad
                try {
                    // Checked again with the adsBlocked switch added; if any check fails or the
                    // load throws, the listener is told loading finished and the controller
                    // proceeds after 1000 ms.
                    if (!AdConfig.adsBlocked && !preferences.isPremium() && internet.isConnected() && consentManager.canRequestAds()) {
                        // A cached ad is shown at once; otherwise one load starts, and the 15000
                        // ms timeout is posted on the controller's handler only if none is
                        // pending.
                        if (ad.appOpenAd != null) {
                            ad.callback?.onLoadFinished()
                            ad.showAppOpenAd(true, activity)
                        } else if (ad.shouldLoad) {
                            ad.shouldLoad = false
                            if (!ad.timeoutPosted) {
                                ad.timeoutPosted = true
                                handler.postDelayed(timeoutRunnable, 15000L)
                            }
                            AppOpenAd.load(
                                activity,
                                activity.getString(R.string.open_ad_splash_id),
                                AdRequest.Builder().build(),
                                AppOpenAdCallback(ad, activity)
                            )
                        }
                    } else {
                        ad.callback?.onLoadFinished()
                        ad.proceedAfter(1000L)
                    }
                } catch (e: Exception) {
                    ad.callback?.onLoadFinished()
                    ad.proceedAfter(1000L)
                }
            } else {
                // Splash interstitial ad
                try {
                    if (!AdConfig.adsBlocked && !preferences.isPremium() && internet.isConnected() && consentManager.canRequestAds()) {
                        if (ad.interstitialAd != null) {
                            // A cached interstitial is shown through AdShowRunnable after 2000 ms
                            // on the main thread.
                            Handler(Looper.getMainLooper()).postDelayed(AdShowRunnable(ad, activity, 0), 2000L)
                        } else if (ad.shouldLoad) {
                            // shouldLoad was just set to true, so this branch loads once, posts
                            // the 15000 ms timeout if none is pending and logs the call event.
                            ad.shouldLoad = false
                            if (!ad.timeoutPosted) {
                                ad.timeoutPosted = true
                                handler.postDelayed(timeoutRunnable, 15000L)
                            }
                            AnalyticsHolder.logEvent(activity, "splashInterstitialCall")
                            InterstitialAd.load(
                                activity,
                                activity.getString(R.string.splash_interstitial),
                                AdRequest.Builder().build(),
                                SplashInterstitialCallback(ad, activity)
                            )
                        }
                    } else {
                        ad.proceedAfter(1000L)
                    }
                } catch (e: Exception) {
                    ad.proceedAfter(1000L)
                }
            }
        } else {
            ad.proceedAfter(3000L)
        }

        // The main native ad is requested with no callback attached, whatever the outcome of the
        // splash ad.
        if (AdConfig.mainNativeEnabled) {
            val homeRepo = nativeAdController
            val adKey = AdConfig.mainNativeFlag
            homeRepo.setAdCallback(null)
            homeRepo.requestAd(this@SplashActivity, adKey, "main_native")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base class runs its
        // creation step.
        screenName = SplashActivity::class.java.simpleName

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AnalyticsHolder.logEvent(activityContext, "Splash_oncreate")
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets, because edge-to-edge lets content draw under the
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        windowUtils.setUp()
        ToastUtils.setStatusBar(
            activityContext,
            activityContext.getColor(R.color.white),
            null
        )
        AppUtils.launchHandled = false
        if (!setupDone) {
            setupDone = true

            // Clears any callback and flags left on the shared controller from earlier use before
            // this flow starts.
            val ad = interstitialNewController
            ad.callback = null
            ad.pendingShow = false
            ad.timeoutPosted = false

            // Offline or premium users skip consent and go straight on.
            if (!sharedPreferences.isPremium() && internetController.isConnected()) {

                // Gather ad consent first
                googleMobileAdsConsentManager.gatherConsent(this@SplashActivity) {
                    startJunkLoading()
                }

                // When consent is already present, loading starts now; the later consent callback
                // then returns early because of the junkLoading guard.
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    startJunkLoading()
                }

            } else {
                startJunkLoading()
            }

            lifecycleScope.launch(Dispatchers.IO) {
                JunkCleanerCategory
                    .getInstance(activityContext)
            }
            // The app's start-up task: notification channels, Firebase and the activity
            // callbacks, once per process and only when online.
            lifecycleScope.launch(Dispatchers.IO) {
                AlbumLoadTask(this@SplashActivity, null, 11).invokeSuspend(Unit)
            }
        }
        // Runs on every creation, unlike the block above, adding one to TOOLS_COUNT_RESUME;
        // failures are ignored.
        lifecycleScope.launch {
            try {
                toolsFlowCount(activityContext, ToolsCountType.Resume)
            } catch (_: Exception) {
            }
        }

        subscriptionHelper.startConnection()

        lifecycleScope.launch {
            subscriptionHelper.refreshPurchases()
        }

    }


    /**
     * Takes the activity as a parameter, and proceed passes the same instance. Pausing the
     * animator rather than cancelling it, together with animationCompleted, keeps onResume from
     * restarting it, and the bar is forced to 100% whatever value it had reached.
     */
    fun completeProgress(activity: SplashActivity) {
        val animator = activity.progressAnimator
        if (animator != null && animator.isRunning) {
            animator.pause()   // ✅ PAUSE YOUR OBJECT
        }
        activity.animationCompleted = true

        val l = activity.getBinding()
        l.progress.progress = 100
        l.tvPercentage.text = "100%"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending ad work is cancelled only while the flow is still running; after proceed,
        // isFinished leaves it alone.
        if (animationStarted && !isFinished) {
            interstitialNewController.cancelPending()
        }
    }
    override fun onPause() {
        Log.d("B_TAG", "onPause")
        if (animationStarted && !isFinished) {
            val ad = interstitialNewController
            // Marked before cancelling so onResume knows to try the show again.
            ad.pendingShow = true   // show it again on resume
            ad.cancelPending()

            val animator = progressAnimator
            if (animator != null && animator.isRunning) {
                animator.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        Log.d("B_TAG", "onResume splash")
        super.onResume()

        // Applies only between the start of the animation and proceed.
        if (animationStarted && !isFinished) {
            Log.d("B_TAG", "onResume true")

            // ✅ Resume animation
            if (!animationCompleted) {
                val animator = progressAnimator
                if (animator != null && animator.isPaused) {
                    animator.resume()
                }
            }

            // ✅ Show interstitial if ready
            val ad = interstitialNewController
            val splashAdEnabled = AdConfig.splashAdEnabled
            // The deferred show needs the splash ad enabled, a show marked by onPause and no ad on
            // screen; the flag is cleared first so a second resume does not queue the show twice.
            if (splashAdEnabled && ad.pendingShow && !AdConfig.adShowing) {
                ad.pendingShow = false

                // No ResumeRunnable is queued while a load timeout is posted; otherwise it runs
                // after 1000 ms on the controller's handler.
                if (!ad.timeoutPosted) {
                    ad.handler.postDelayed(
                        ResumeRunnable(
                            ad,
                            this,
                            splashAdEnabled
                        ), 1000
                    )
                }
            }
        }
    }

    override fun initialize() {}

    /**
     * The settings the splash ad listener reads to pick the next screen (first run, premium).
     */
    fun getAppSettings(): AppPreferences = sharedPreferences

    /**
     * Returns the same preferences object as getAppSettings.
     */
    fun getLaunchSettings(): AppPreferences = sharedPreferences

    fun getAdLoader(): InterstitialAdManager = interstitialNewController

    fun getNetworkState(): ConnectivityRepository = internetController

    /**
     * Adds one to the stored count of the given kind (TOOLS_COUNT_RESUME: times the app was
     * brought up through the splash).
     */
    private suspend fun toolsFlowCount(context: Context, type: ToolsCountType) {
        withContext(Dispatchers.IO) {
            // The key is the upper-cased enum name, so Resume gives TOOLS_COUNT_RESUME; a missing
            // value counts as 0, so the first call stores 1.
            val key = "TOOLS_COUNT_" + type.name.uppercase()
            val prefs = sharedPreferences.prefs
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
        }
    }

    companion object {
        @JvmField
        val DEFAULT = 0

        /**
         * The ad step is over (the ad loaded or closed): the flow counts as finished, so leaving
         * the screen no longer cancels ad work, and the progress bar completes.
         */
        @JvmStatic
        fun proceed(activity: SplashActivity) {
            activity.isFinished = true
            activity.completeProgress(activity)
        }
    }
}
