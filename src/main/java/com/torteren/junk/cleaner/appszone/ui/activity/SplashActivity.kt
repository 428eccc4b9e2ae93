/*
 * Runs the splash startup chain: a WebView provider check, then an in-app update check, then a
 * remote config fetch, then a progress animation while the splash ad manager shows ads. The ad
 * listener finishes the activity with RESULT_OK. Each step moves on to the next when it fails, is
 * cancelled or throws, so the chain keeps going. The WebView step may instead show a dialog that
 * either opens the store listing or skips ahead to the update check. progressStarted limits
 * startLoading to one run and tells onPause and onResume whether there is an animator and ad
 * manager to pause or resume.
 */
package com.torteren.junk.cleaner.appszone.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import com.google.android.gms.internal.ads.zg1
import com.torteren.junk.cleaner.appszone.MyBaseApp
import com.torteren.junk.cleaner.appszone.R
import d.ActivityIntentContract
import d.IntentSenderContract
import d9.TaskExecutors
import fe.AppUpdateListener
import hd.SplashAdListener
import ia.AppUpdateManager
import ia.AppUpdateManagerFactory
import ia.AppUpdateOptions
import ia.AppUpdateType
import ia.UpdateAvailability
import ib.DialogSplashWebviewBinding
import id.BaseActivity
import td.SplashBinding
import xe.gone
import xe.isAppForeground
import xe.isAppInResume
import xe.isSplashFinish
import xe.show
import xe.showCustomDialog
import ye.RemoteConfigFetcher

class SplashActivity : BaseActivity(12) {

    lateinit var binding: SplashBinding
    var updateChecked = false
    var progressStarted = false
    lateinit var fetchConfig: RemoteConfigFetcher
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var valueAnimator: ValueAnimator
    var animatorPaused = false
    private val appUpdateListener = AppUpdateListener(this)
    /**
     * Whatever the update flow returns, startup continues with the remote config fetch.
     */
    private val updateLauncher = registerForActivityResult(IntentSenderContract()) { result ->
        initRemoteConfig()
    }
    /**
     * Returning from the store listing re-runs the WebView check with true, so the dialog is not
     * shown a second time.
     */
    private val installLauncher = registerForActivityResult(ActivityIntentContract()) { result ->
        checkWebView(true)
    }

    override fun onInitHook() {
    }

    /**
     * Each outcome, whether no update, failure, cancellation or an exception, leads to
     * initRemoteConfig. When an update is available, initRemoteConfig waits for updateLauncher's
     * result instead.
     */
    private fun checkForAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfo = appUpdateManager.appUpdateInfo
            appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // This listener is unregistered in onDestroy.
                    appUpdateManager.registerListener(appUpdateListener)
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        updateLauncher,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    )
                } else {
                    initRemoteConfig()
                }
            }
            appUpdateInfo.addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception ->
                initRemoteConfig()
            }
            appUpdateInfo.addOnCanceledListener(TaskExecutors.MAIN_THREAD) {
                initRemoteConfig()
            }
        } catch (e: Exception) {
            initRemoteConfig()
        }
    }

    /**
     * When the package check passes and CookieManager can be obtained, startup goes straight to
     * the update check. Otherwise, after the install flow, the update check is retried after 1000
     * ms. On first launch the dialog is shown, and its flag is the negation of the package check.
     */
    private fun checkWebView(isFromAppUpdate: Boolean) {
        try {
            val packageName = "com.google.android.webview"
            if (zg1.d(this, packageName)) {
                // CookieManager fails when the WebView provider is unavailable
                try {
                    CookieManager.getInstance()
                    checkForAppUpdate()
                    return
                } catch (e: Exception) {
                }
            }
            if (isFromAppUpdate) {
                getMainHandler().postDelayed(object : Runnable {
                    override fun run() {
                        checkForAppUpdate()
                    }
                }, 1000)
            } else {
                // An exception anywhere in this method also falls through to the update check.
                showWebViewDialog(!zg1.d(this, packageName))
            }
        } catch (e: Exception) {
            checkForAppUpdate()
        }
    }

    /**
     * startLoading runs in the fetch callback. If the app cast, initialization or fetch throws,
     * startLoading runs at once.
     */
    fun initRemoteConfig() {
        try {
            val app = MyBaseApp.appContext as MyBaseApp
            app.initialize()
            fetchConfig.fetch {
                startLoading()
            }
        } catch (e: Exception) {
            this.startLoading()
        }
    }

    private fun showWebViewDialog(isDisabled: Boolean) {
        try {
            // Both before inflating and before showing, the activity must still be alive for the
            // dialog to attach to its window.
            if (isFinishing() || isDestroyed()) return

            val dialogBinding = DialogSplashWebviewBinding.inflate(layoutInflater)
            val dialog = dialogBinding.root.showCustomDialog(getActivityWindow())

            // With isDisabled true the dialog reads "not installed" with an Install button; with
            // false it reads "not enabled" with an Enable button.
            dialogBinding.title.setText(if (isDisabled) getString(R.string.webview_not_installed) else getString(R.string.webview_not_enabled))
            dialogBinding.btnNo.setText(if (isDisabled) getString(R.string.Install) else getString(R.string.Enable))
            dialogBinding.btnNo.setOnClickListener {
                installLauncher.launch(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview"))
                )
            }
            // Skips the WebView requirement and continues the chain.
            dialogBinding.btnYes.setOnClickListener { checkForAppUpdate() }

            if (!isFinishing() && !isDestroyed() && !dialog.isShowing()) {
                dialog.show()
            }
        } catch (e: Exception) {
        }
    }

    private fun startLoading() {
        // initRemoteConfig can be reached from several callbacks, so this guard keeps a second
        // call from creating another animator and ad request.
        if (progressStarted) return
        progressStarted = true

        // This reverses the visibility that onCreate set.
        binding.progressFirebase.show()
        binding.progress.gone()
        binding.tvPercentage.gone()

        valueAnimator = ValueAnimator.ofFloat(0f, 100f)
        // The animation runs 1100 ms for pro users or when ads are off, and 11000 ms otherwise. At
        // the halfway point of 5500 ms the value is 50, shown as "50%".
        if (getPreferences().isProUser() || !getInstanceSession().isAdOn()) {
            valueAnimator.setDuration(1100)
        } else {
            valueAnimator.setDuration(11000)
        }

        valueAnimator.addUpdateListener { animation ->
            val value = (animation.animatedValue as Float).toInt()
            binding.progress.progress = value
            binding.tvPercentage.text = "$value%"
        }

        valueAnimator.start()

        // The completion listener is registered before showAds is called, and it ends the splash
        // with RESULT_OK.
        getSplashAdManager().init(SplashAdListener {
            setResult(RESULT_OK)
            finish()
        })
        getSplashAdManager().showAds(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        screenName = "Splash"
        className = "SplashActivity"

        super.onCreate(savedInstanceState)
        delegate.h(1)
        setContentView(binding.root)

        isAppInResume = false
        isAppForeground.setValue(false)
        // These interstitial-related preference keys are reset on every launch.
        getPreferences().editor.putInt("KEY_FOR_SPEED_TEST_INTER_DARK_LIGHT", -1).apply()
        getPreferences().editor.putInt("KEY_FOR_TOOLS_INTERSTITIAL", 1).apply()
        getPreferences().editor.putInt("KEY_FOR_INTER_PROCESS_BACK", 1).apply()

        binding.progressFirebase.gone()
        binding.progress.show()
        binding.tvPercentage.show()

        isSplashFinish.setValue(false)
        productsPurchaseHelper.initialize(null, null)

        getPreferences().editor.putBoolean("JUNKS_LOADED", false).apply()

        // Starts the chain with false, so a missing WebView provider leads to the dialog.
        checkWebView(false)
    }

    /**
     * Before startLoading there is no animator or ad flow to pause.
     */
    override fun onPause() {
        if (progressStarted) {
            getSplashAdManager().onPause()
            if (this::valueAnimator.isInitialized && valueAnimator.isRunning()) {
                valueAnimator.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (progressStarted) {
            // Resumes only an animator that exists and is paused, and only while animatorPaused is
            // false.
            if (!animatorPaused && this::valueAnimator.isInitialized && valueAnimator.isPaused()) {
                valueAnimator.resume()
            }
            getSplashAdManager().onResume(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The check avoids touching the lateinit field when the update check was never
            // reached.
            if (this::appUpdateManager.isInitialized) {
                appUpdateManager.unregisterListener(appUpdateListener)
            }
        } catch (e: Exception) {
        }
    }
}
