/*
 * Runs the battery screen that scans for draining apps, lets the user stop them, and then leaves
 * through an interstitial ad or back to the main screen. On first entry, onCreate collects the
 * view model's loading, battery and voltage flows into helpers that drive the scan UI. If the
 * battery is already scanned, it shows the result instead. Both buttons end in onProcessingDone,
 * which runs once and schedules navigation. If an ad overlay is showing, that navigation waits for
 * the next onResume. Back during a scan pauses the animator and opens a confirmation dialog.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.UninitializedPropertyAccessException

import kotlinx.coroutines.launch

import unnamed.AppEntry
import unnamed.AdOverlayState
import unnamed.AppState
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.CompanyService
import unnamed.BatteryDrainingAppsCollector
import unnamed.BatteryJob
import unnamed.DelayedRunnable
import unnamed.DependencyInjector
import unnamed.DialogClickListener
import unnamed.DialogLayoutBinding
import unnamed.ErrorLogger
import unnamed.ExpandToggle
import unnamed.LiveDataObserver
import unnamed.LoadingTextAnimator
import unnamed.MultiLambda
import unnamed.ToastUtils
import unnamed.WindowInsetsUtils
import unnamed.firebaseEvent

@AndroidEntryPoint
class BatteryDrainingAppsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set by showResult and never cleared here, so onResume stops before its scan or result branch
     * every time afterwards.
     */
    private var isShowResul:Boolean=false
    /**
     * Gets the view model through viewModels(), so it outlives configuration changes and onCreate
     * can read batteryState to skip a finished scan.
     */
    val viewModel: BatteryJob by viewModels()
    lateinit var binding: ExpandToggle
    /**
     * Paused in onPause and handleBack, resumed in onResume only while animationFinished is false,
     * and cancelled on exit.
     */
    var updateJob: ValueAnimator?=null
    /**
     * Guards onProcessingDone so that repeated taps log, flag and navigate only once.
     */
    private var completed = false
    /**
     * Set only when onResume sees a type extra other than null, empty or "battery", and cleared in
     * onPause. While it is true, exitToMain skips releasing the ad manager.
     */
    private var animJob = false
    @Inject
    lateinit var nManager: NotificationManager
    /**
     * Decides back handling: when true, back exits at once; when false, it shows the dialog and
     * keeps the animator resumable.
     */
    var animationFinished = false
    /**
     * Marks navigation that was postponed because an ad overlay was showing. The next onResume
     * clears it and schedules the navigation.
     */
    private var isDaySyncEnabled = false


    /**
     * These lists are shared across instances. onCreate replaces runningApps, packNames and mDatas
     * with empty lists on each creation, but it leaves the three JvmField lists as they are.
     */
    companion object {
        var runningApps: ArrayList<ActivityManager.RunningAppProcessInfo> =
            ArrayList<ActivityManager.RunningAppProcessInfo>()
        var packNames: ArrayList<String> = ArrayList<String>()
        var mDatas: ArrayList<String> = ArrayList<String>()

        // The apps the scan found, and the ones selected in the list (the app manager keeps its
        // selection here too). Stopping acts on the selected packages.
        @JvmField
        var drainingApps: ArrayList<AppEntry> = ArrayList()
        @JvmField
        var selectedApps: ArrayList<AppEntry> = ArrayList()
        @JvmField
        var selectedPackages: ArrayList<String> = ArrayList()
    }


    /**
     * Builds a new CompanyService on every call, so each isAdReady or prefs read goes through a
     * fresh instance.
     */
    fun companyService(): CompanyService = CompanyService(this)

    /** Stops the scan animation, which would otherwise run on after the screen is gone. */
    private fun releaseResources() {
        updateJob?.cancel()
    }

    /**
     * Hides both the pre-scan and scan layouts and shows the result views.
     */
    private fun showResult() {
        isShowResul=true
        binding.resultContainer.visibility = View.VISIBLE
        binding.drainingAppsLayout.visibility = View.VISIBLE
        binding.beforeScanningLayout.visibility = View.GONE
        binding.scanLayout.visibility = View.GONE
    }

    /**
     * Opens MainActivity only when an ad is ready. Otherwise it shows the exit prompt, passing
     * whether this is the task root. Both paths finish the activity.
     */
    fun exitToMain() {
        if (companyService().isAdReady) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            ToastUtils.showExitPrompt(appContext(), isTaskRoot, 0)
        }
        if (!animJob) {
            adManager().release()
        }
        releaseResources()
        finish()
    }

    /**
     * Posts 5 ms later on the main looper. The ad path only shows the interstitial and does not
     * finish this activity here.
     */
    private fun scheduleDelayedNavigation() {

        if (companyService().isAdReady && !AppState.isRestored) {
            Handler(Looper.getMainLooper()).postDelayed({

                companyService().showInterstitialAd()
            }, 5)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                exitToMain()
            }, 5)
        }
    }


    fun onProcessingDone() {
        if (!completed) {
            completed = true
            appContext().firebaseEvent("battery_processing_done")
            ToastUtils.completed = true
            // While an overlay is showing, navigation is not scheduled now. isDaySyncEnabled hands
            // it to onResume.
            if (AdOverlayState.isShowing) {
                isDaySyncEnabled = true
            } else {
                scheduleDelayedNavigation()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == binding.backArrow.id) {
                handleBack()
            } else if (v.id == binding.btnNext.id) {
                appContext().firebaseEvent("battery_processing_btn_click")
                // Stops the selected apps before finishing. The show-result button skips this step
                // and goes straight to completion.
                viewModel.stopDrainingApps(this, companyService().prefs)
                onProcessingDone()
            } else if (v.id == binding.btnShowResult.id) {
                onProcessingDone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DependencyInjector.inject(this)

        binding = ExpandToggle.inflate(layoutInflater)

        setContentView(binding.getRoot())
        WindowInsetsUtils.applyInsets(binding.getRoot(), ErrorLogger(19))
        if (companyService().isAdReady) {
            AppState.isComingFromActivity = true
        }
        // Resets the shared static lists so that data from a previous visit is cleared.
        runningApps = ArrayList<ActivityManager.RunningAppProcessInfo>()
        packNames = ArrayList()
        mDatas = ArrayList()
        binding.getRoot().postDelayed(DelayedRunnable(11, binding, this), 100)
        binding.backArrow.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.btnShowResult.setOnClickListener(this)
        ToastUtils.statusLiveData.observe(this, LiveDataObserver(2, MultiLambda(this, 5)))
        try {

            // If isBatteryScanned is true, the result is shown and no flow is collected. The
            // comparison with true also treats null as not scanned. A failed cast or an
            // uninitialized property falls into the catches below, and both exit to the main
            // screen.
            if ((viewModel.batteryState.value as BatteryScreenState).isBatteryScanned == true) {
                showResult()
            } else {
                lifecycleScope.launch {
                    viewModel.loadingState.collect {
                        LoadingTextAnimator().animateBattery(this@BatteryDrainingAppsActivity)
                    }
                }

                lifecycleScope.launch {
                    viewModel.batteryState.collect {
                        BatteryDrainingAppsCollector(this@BatteryDrainingAppsActivity, binding, 0).draingAppResult(
                            it
                        )
                    }
                }
                lifecycleScope.launch {
                    viewModel.voltageState.collect {
                        BatteryDrainingAppsCollector(this@BatteryDrainingAppsActivity, binding, 1).voltageResult(
                            it
                        )
                    }
                }
            }
        } catch (e:UninitializedPropertyAccessException){
            exitToMain()

        } catch (e: Exception) {
            exitToMain()
        }


    }

    /**
     * The ad manager is also released in onPause and onStop, so release happens on every path away
     * from the screen.
     */
    override fun onDestroy() {
        adManager().release()
        super.onDestroy()
    }


    /**
     * Pauses a running animator so onResume can continue it, and clears animJob.
     */
    override fun onPause() {
        adManager().release()
        super.onPause()
        updateJob?.let { anim ->
            if (anim.isRunning) {
                anim.pause()
            }
        }
        animJob = false
    }

    override fun onResume() {
        super.onResume()
        // Postponed navigation takes priority and skips the rest of resume, including resuming the
        // animator.
        if (isDaySyncEnabled){
            isDaySyncEnabled=false
            scheduleDelayedNavigation()
            return
        }
        if (!animationFinished) {
            updateJob?.let { anim ->
                if (anim.isPaused) {
                    anim.resume()
                }
            }
        }

        // The result is shown directly while fewer days than BATTERY_DELAY have passed since
        // BATTERY_OPTIMIZED_TIME. For example, an optimization 1 day ago with a delay of 3 shows
        // the result. With either key missing, both default to 0, so 0 < 0 is false and the scan
        // path runs. Once the result is shown, isShowResul ends resume here, so neither runs again.
        if (isShowResul) return
        if (AppUtils.daysSince(companyService().prefs.getLong("BATTERY_OPTIMIZED_TIME", 0L)) < companyService().prefs.getLong("BATTERY_DELAY", 0L)) {
            try {
                showResult()
            } catch (e: Exception) {
            }
        } else {
            binding.cleanAnimLayout.visibility = View.VISIBLE

            val type = intent.getStringExtra("type")

            // Null, empty or "battery" keeps the clean animation layout visible. Any other value
            // logs an event, hides it and sets animJob.
            when (type) {
                null, "", "battery" -> {
                }
                else -> {
                    appContext().firebaseEvent("Battery_second_anim")
                    binding.cleanAnimLayout.visibility = View.GONE
                    animJob = true
                }
            }
        }

    }

    override fun onStop() {
        adManager().release()
        super.onStop()
    }


    /**
     * Called on back. Once the animation has finished it exits; during a scan it asks for
     * confirmation first.
     */
    override fun handleBack() {

        if (animationFinished) {
            exitToMain()
        } else {
            val dialogTitle = getString(R.string.scanning_in_progress)
            val dialogSubtitle = getString(R.string.scanning_in_progress_desc)
            val continueLabel = getString(R.string.continueSt)
            updateJob?.let { anim ->
                if (anim.isRunning) {
                    anim.pause()
                }
            }

            val dialog = Dialog(this)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // This local binding for the dialog layout shadows the activity's binding field inside
            // this block.
            val binding = DialogLayoutBinding.inflate(LayoutInflater.from(appContext()))
            dialog.setContentView(binding.getRoot())
            try {
                val screenWidth = appContext().resources.displayMetrics.widthPixels
                // The dialog is 95% of the screen width, so a 1080 px screen gives 1026 px.
                // ColorDrawable(0) is transparent, and a height of -2 is WRAP_CONTENT.
                val dialogWidth = (screenWidth * 0.95).toInt()
                dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
                dialog.getWindow()?.setLayout(dialogWidth, -2)
            } catch (_: Exception) {
            }

            binding.title.setText(dialogTitle)
            binding.message.setText(dialogSubtitle)
            binding.continueText.setText(continueLabel)

            // The continue and cancel actions are handled by DialogClickListener, with modes 0 and
            // 1.
            binding.continueCard.setOnClickListener(DialogClickListener(this, dialog, 0))

            binding.cancelText.setOnClickListener(DialogClickListener(this, dialog, 1))
            // Shows the dialog only on a live activity, and skips it if it is already showing.
            if(!isFinishing && !isDestroyed && !dialog.isShowing){
                dialog.show()
            }
        }
    }
}
