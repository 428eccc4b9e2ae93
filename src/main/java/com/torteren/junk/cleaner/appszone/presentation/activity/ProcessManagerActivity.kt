/*
 * Lists the user's running apps, asks the system to kill their background processes when the
 * button is pressed, then shows a completion panel with a count, a sound and ads. onCreate loads
 * the running apps into processes inside lifecycleScope and passes them to runProcessScan.
 * showProcesses draws the stored list, and kill() stops those same packages. A static SoundHolder
 * pool is created only when it is null and is released by onDestroy. The injected fields are
 * filled once by injectMembers, which runs from a context-available listener before onCreate's
 * body.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.text.format.Formatter
import android.view.View

import androidx.annotation.RequiresPermission
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityComponentImpl
import unnamed.AdConfig
import unnamed.AppEntry
import unnamed.AppListAdapter
import unnamed.AppState
import unnamed.BaseActivity2
import unnamed.EdgeToEdgeSupport
import unnamed.ProcessManagerActivityInjector
import unnamed.ProcessManagerBinding
import unnamed.ResultUtils
import unnamed.SoundHolder
import unnamed.StatusBarUtils
import unnamed.WindowInsetsPadder
import unnamed.WindowInsetsUtils
import unnamed.runProcessScan
import unnamed.showProcessManagerAd

@SuppressLint("RestrictedApi")
class ProcessManagerActivity : BaseActivity2() {

    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProcessManagerBinding
    /**
     * Replaced on every tap of the kill button. onPause and onResume pause and resume it.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * Null until the coroutine in onCreate assigns it. Readers keep only AppEntry elements, so
     * elements of other types are ignored.
     */
    var processes: List<*>? = null

    companion object {
        const val STATE_NONE = 0
        const val STATE = 0
    }

    init {
        // The listener runs before onCreate's body, so the base activity's fields are set before
        // anything uses them.
        addOnContextAvailableListener { injectMembers() }
    }

    /**
     * The flag picks the container: true is the list screen's nativeAd, false is the completion
     * panel's nativeAdScan. Only the chosen container is made visible, and the other keeps its
     * current visibility.
     */
    fun showNativeAd(mlist: Boolean) {

        if (!appPreferences.isPremium() && consentManager().canShowAds()) {
            if (mlist) {
                binding.nativeAd.visible()
            } else {
                binding.nativeAdScan.visible()
            }
            loadNativeAd(
                0,
                "KEY_FOR_APP_DUPLICATE_NATIVE",
                AdConfig.appDuplicateNativeId,
                AdConfig.appDuplicateNativeFallbackId,
                AdConfig.appDuplicateNativeEnabled,
                AdConfig.appDuplicateNativeLayout,
                if (mlist) binding.nativeAd else binding.nativeAdScan,
                AdConfig.nativeAdTheme,
                AdConfig.appDuplicateNativeCtaColor
            )
            return
        }
        // Reached only for premium users or when consent forbids ads, so both containers are
        // hidden.
        binding.nativeAdScan.gone()
        binding.nativeAd.gone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeSupport.enable(this)

        binding = ProcessManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowInsetsUtils.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), WindowInsetsPadder(28))
        StatusBarUtils.setStatusBarColor(activity, activity.getColor(R.color.white), null)

        // The flag makes handleBack return to MainActivity instead of just finishing. Opened from
        // outside the app, this screen is the root of its task.
        if (isTaskRoot) {
            AppState.openedExternally = true
        }
        if (AdConfig.processManagerInterEnabled) {
            interstitialManager().preloadInterstitial(activity, "KEY_FOR_PROCESS_MANAGER_INTER")
        }

        binding.backArrow.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The pool is static and shared by every instance. It is built only when it is null, and
        // any instance's onDestroy releases it.
        if (SoundHolder.pool == null) {
            SoundHolder.pool = SoundPool.Builder()
                .setMaxStreams(1)
                .build()

            SoundHolder.doneSoundId = SoundHolder.pool!!.load(
                this,
                R.raw.done_sound,
                1
            )

            // A status of 0 means the sample loaded, so loaded stays false if loading fails.
            SoundHolder.pool!!.setOnLoadCompleteListener { _, _, status ->
                if (status == 0) {
                    SoundHolder.loaded = true
                }
            }
        }

        // The !! on the next line throws if getRunningProcesses returns null.
        lifecycleScope.launch {
            // The running apps are stored; kill() stops exactly these.
            processes = ResultUtils.getRunningProcesses(this@ProcessManagerActivity)
            runProcessScan(processes!!.filterIsInstance<AppEntry>(), this@ProcessManagerActivity)
        }

        // Each tap starts a new animator and launches a new kill two seconds later.
        binding.btnKillTask.setOnClickListener {

            startAnim()

            lifecycleScope.launch {

                delay(2000)
                kill()

            }

        }
    }


    /**
     * Shows the killing overlay, waits, stops every scanned package, then pads the run so the
     * result appears about three seconds after the overlay started.
     */
    @RequiresPermission("android.permission.KILL_BACKGROUND_PROCESSES")
    suspend fun kill() {

        // swallow clicks while the killing overlay is shown
        binding.killingLayout.setOnClickListener {
        }

        binding.imgProcessManager.visibility = View.GONE
        binding.killingAnim.visibility = View.VISIBLE
        binding.killingAnim.playAnimation()

        // startTime is taken before the two-second delay, so elapsed always includes that wait.
        val startTime = System.currentTimeMillis()
        var count = 0
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        delay(2000)
        // The scanned apps (the scan left out system apps) are killed and counted, so the number
        // shown is kills requested, not processes confirmed gone.
        for (app in processes.orEmpty().filterIsInstance<AppEntry>()) {
            count++
            am.killBackgroundProcesses(app.packageName)
        }

        val elapsed = System.currentTimeMillis() - startTime
        // Example: if the delay plus the kills take 2150 ms, delayTime is 850 and the panel
        // appears at about 3000 ms. If they take 3400 ms, delayTime is 0.
        val delayTime = if (elapsed < 3000) 3000 - elapsed else 0

        // A separate coroutine, so kill() returns without waiting for the padding delay, the sound
        // or the panel.
        lifecycleScope.launch {
            delay(delayTime)
            // Left and right volume are 1, priority is 1, loop 0 plays the sound once, and the
            // rate is 1. If onDestroy already nulled the pool, the ?. skips playback.
            SoundHolder.pool?.play(
                SoundHolder.doneSoundId,
                1f,
                1f,
                1,
                0,
                1f
            )

            withContext(Dispatchers.Main) {
                binding.killingAnim.visibility = View.GONE
                binding.dataLayout.visibility = View.GONE
                binding.killingLayout.visibility = View.GONE
                binding.lyCleaningDone.mainLayout.visible()
                binding.lyCleaningDone.tvScanning.gone()
                binding.lyCleaningDone.ivComplete.visible()
                // false puts the ad in nativeAdScan, which is inside the completion panel.
                showNativeAd(false)

                binding.lyCleaningDone.llCleanedComplete.visible()

                with(binding.lyCleaningDone) {
                    tvCleaned.text = "$count"
                    tvSpaceClean.text = "Processes have been terminated successfully."
                tvScanning.isSelected = true

                }
            }
            // Runs only after the panel has been shown on the main thread.
            showProcessManagerAd()
        }

    }

    /**
     * Shows the scanned apps, the ones the stop button acts on, with their count and the memory
     * in use.
     */
    fun showProcesses(mlist: Boolean) {
        // If the scan has not stored anything yet, the list is empty and the count shows 0.
        val apps = processes?.filterIsInstance<AppEntry>() ?: emptyList()
        binding.layoutScanning.visibility = View.GONE
        binding.dataLayout.visibility = View.VISIBLE
        binding.tvProcessCount.text = getString(R.string.running_apps_count, apps.size)
        val memory = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        // Used memory is totalMem minus availMem. For example, 8 GB total with 3 GB available
        // shows 5 GB used and 3 GB available.
        binding.usageText.text = getString(R.string.ram_used, Formatter.formatFileSize(this, memory.totalMem - memory.availMem))
        binding.availableText.text = getString(R.string.ram_available, Formatter.formatFileSize(this, memory.availMem))
        val adapter = AppListAdapter(this, 2)
        // The adapter gets its own copy of the list, so later changes to processes do not reach
        // it.
        adapter.items = ArrayList(apps)
        binding.rvProcesses.layoutManager = LinearLayoutManager(this)
        binding.rvProcesses.adapter = adapter
        showNativeAd(mlist)
    }

    fun startAnim() {
        // The animation goes from 0 to 1 over 4 seconds and plays once. With a repeatCount of 0,
        // the repeat mode never applies.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 4000
            repeatCount = 0
            repeatMode = ValueAnimator.RESTART
        }
        progressAnimator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared pool for all instances. The next onCreate builds and loads a new
        // one.
        SoundHolder.pool?.release()
        SoundHolder.pool = null
        SoundHolder.loaded = false
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a running animator. onResume resumes only a paused one.
        progressAnimator?.takeIf { it.isRunning }?.pause()
    }

    override fun onResume() {
        super.onResume()
        progressAnimator?.takeIf { it.isPaused }?.resume()
    }


    /**
     * When this screen was the root of its task, MainActivity is started before finishing, so the
     * user lands in the app instead of leaving it. The flag lives in the global AppState and is
     * not cleared here.
     */
    override fun handleBack() {
        if (AppState.openedExternally) {
            startActivity(Intent(this@ProcessManagerActivity, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Makes injection happen once per instance, even if the context listener fires again.
     */
    var dataInjected: Boolean = false

    override fun injectMembers() {
        if (!dataInjected) {
            dataInjected = true

            // Both casts throw ClassCastException if the generated component is not of these
            // types.
            val component = ((generatedComponent() as ProcessManagerActivityInjector) as ActivityComponentImpl).appComponent

            // The base activity's fields, under the names it declares them by.
            sharedPreferences = component.appPreferencesProvider.get()
            serviceHandler = component.notificationChannelsProvider.get()
            helper = component.junkNotificationHelperProvider.get()
            productsPurchaseHelper = component.billingManagerProvider.get()
            subscriptionHelper = component.subscriptionBillingManagerProvider.get()
            mainCoroutineDispatcher = component.mainDispatcherProvider.get()
            internetController = component.connectivityRepositoryProvider.get()
            nativeAdController = component.appRepositoryProvider.get()
            // fetched but not stored
            val componentRegistry = component.componentRegistryProvider.get()
            interstitialNewController = component.interstitialAdManagerProvider.get()
            mediaPlayerController = component.backgroundWorkerFactoryProvider.get()
            googleMobileAdsConsentManager = component.appConfigProvider.get()
            helper2 = component.helperProvider.get()

        }


    }
}
