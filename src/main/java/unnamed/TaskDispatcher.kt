package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.media3.ui.DefaultTimeBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.`CleanJunksActivity$initJunkAdapters$1$1$1`
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.`CleanJunksActivity$initJunkAdapters$1$2$1`
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.`CleanJunksActivity$initJunkAdapters$1$3$1`
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.`CleanJunksActivity$initJunkAdapters$1$4$1`
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.`CleanJunksActivity$initJunkAdapters$1$5$1`
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TaskDispatcher : Runnable {

    val taskId: Int
    val target: Any
    /**
     * The general constructor keeps the given taskId; run() casts target to the type that branch
     * expects, so a mismatched pair throws ClassCastException when run.
     */
    constructor(target: Any, taskId: Int) {
        this.taskId = taskId
        this.target = target
    }

    /**
     * Each taskId selects one unrelated job, and target must match the type that branch casts to.
     * Any id not listed does nothing.
     */
    override fun run() {
        when (taskId) {
            3 -> {
                val activity = target as AppManagerActivity

                activity.activeColor = activity.getColor(R.color.white)
                activity.inactiveColor = activity.getColor(R.color.light_blue)
                // The two lists get their adapters before any load can fill them.
                activity.installedAppsAdapter = AppListAdapter(activity, 0)
                activity.appsAdapter = AppListAdapter(activity, 1)
                val binding = activity.binding
                binding.backArrow.setOnClickListener(activity)
                binding.uninstalledApkRadio.setOnClickListener(activity)
                binding.installedApkRadio.setOnClickListener(activity)
                binding.imgFilter.setOnClickListener(activity)
                binding.selectView.setOnClickListener(activity)
                binding.deleteNowCard.setOnClickListener(activity)
                activity.lastCheckTime = Calendar.getInstance().timeInMillis
                activity.binding.installedApktXT.setTextColor(activity.activeColor)
                activity.binding.uninstalledAptXT.setTextColor(activity.inactiveColor)
                activity.binding.line1.visibility = View.VISIBLE
                activity.binding.line2.visibility = View.INVISIBLE
                LifecycleScopes.forOwner(activity).launch(
                    Dispatchers.Main,
                    block = AppManagerTask(activity, null, 2)
                )
                // Any earlier job is cancelled before the IO load is launched, so two loads never
                // update the same list at once.
                activity.cancelJob()
                LifecycleScopes.forOwner(activity).launch(
                    Dispatchers.IO,
                    block = AppManagerTask(activity, null, 0)
                )
                // The progress animation runs from 0 to 100 over 5000 ms, about 20 units per
                // second, independent of how long the load really takes.
                val animator = ValueAnimator.ofFloat(0f, 100f)
                activity.animator = animator
                animator.setDuration(5000L)
                animator.addUpdateListener(AppManagerProgressListener(activity, 0))
                animator.addListener(AppManagerAnimatorListener(activity, 0))
                animator.start()
                return
            }

            4 -> {
                val activity = target as AppReportActivity

                activity.selectedColor = activity.getColor(R.color.blue)
                activity.defaultColor = activity.getColor(R.color.black)
                val binding = activity.binding
                binding.line2.visibility = View.INVISIBLE
                activity.updateStatusView(ConsumptionMode.TIME)
                activity.binding.timeRadio.setTextColor(activity.selectedColor)
                activity.binding.countRadio.setTextColor(activity.defaultColor)
                activity.binding.line3.visibility = View.VISIBLE
                activity.binding.line4.visibility = View.INVISIBLE
                binding.firstRecycler.adapter = activity.appsReportAdapter
                binding.firstRecycler.layoutManager =
                    LinearLayoutManager(activity.hostActivity())

                val adapter = activity.recordsAdapter
                adapter.extra = ConsumptionMode.COUNT
                binding.thirdRecycler.adapter = adapter
                binding.thirdRecycler.layoutManager =
                    LinearLayoutManager(activity.hostActivity())
                // The daily period loads today's use, from local midnight up to now, and the days
                // before it for the chart.
                activity.selectPeriod(ReportPeriod.DAILY)
                activity.binding.dailyRadio.setTextColor(activity.selectedColor)
                activity.binding.weeklyRadio.setTextColor(activity.defaultColor)
                activity.binding.line1.visibility = View.VISIBLE
                activity.binding.backArrow.setOnClickListener(AppReportClickListener(activity, 0))
                activity.binding.dailyRecordBtn.setOnClickListener(AppReportClickListener(activity, 1))
                activity.binding.weeklyRecordBtn.setOnClickListener(AppReportClickListener(activity, 2))
                activity.binding.timeRadioBtn.setOnClickListener(AppReportClickListener(activity, 3))
                activity.binding.countRadioBtn.setOnClickListener(AppReportClickListener(activity, 4))

                return
            }

            11 -> {
                val uiState = (target as BatteryViewModel).state
                uiState.update { it.copy(fetchStatus = FetchStatus.Done) }
                return
            }

            13 -> {
                val activity = target as CleanJunksActivity
                val binding = activity.binding

                binding.backButton.setOnClickListener(activity)
                binding.cleanButton.setOnClickListener(activity)
                binding.tempFilesHeader.setOnClickListener(activity)
                binding.cacheHeader.setOnClickListener(activity)
                binding.apkHeader.setOnClickListener(activity)
                binding.residualHeader.setOnClickListener(activity)
                binding.emptyFilesHeader.setOnClickListener(activity)
                binding.tempFilesCheckBox.setOnClickListener(activity)
                binding.cacheCheckBox.setOnClickListener(activity)
                binding.apkCheckBox.setOnClickListener(activity)
                binding.residualCheckBox.setOnClickListener(activity)
                binding.emptyFilesCheckBox.setOnClickListener(activity)
                binding.selectAllButton.setOnClickListener(activity)
                binding.cacheRecycler.visibility = View.GONE
                binding.residualRecycler.visibility = View.GONE
                binding.tempFilesToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 0))
                binding.cacheToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 1))
                binding.apkToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 2))
                binding.residualToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 3))

                // A screen that was already cleaned shows its cleaned state again instead of
                // starting a new scan.
                if (activity.viewModel.loadingState.value.status == JunkScanStatus.Cleaned) {
                    activity.viewModel.onEvent(ShowCleanedState)
                } else {
                    activity.viewModel.onEvent(StartJunkScan)
                }
                activity.binding.tempFilesSection.visibility = View.VISIBLE
                val adapterBinding = activity.binding
                adapterBinding.tempFilesRecycler.also {
                    val adapter = activity.temporaryFilesAdapter
                    adapter.listener = activity
                    it.adapter = adapter
                    it.layoutManager = `CleanJunksActivity$initJunkAdapters$1$1$1`(activity)
                    it.setHasFixedSize(true)
                }
                adapterBinding.cacheRecycler.also {
                    it.adapter = activity.cacheJunkAdapter
                    it.layoutManager = `CleanJunksActivity$initJunkAdapters$1$2$1`(activity)
                    it.setHasFixedSize(true)
                }
                activity.cacheJunkAdapter.selectionListener = activity
                adapterBinding.apkRecycler.also {
                    it.adapter = activity.apkJunkAdapter
                    it.layoutManager = `CleanJunksActivity$initJunkAdapters$1$3$1`(activity)
                    it.setHasFixedSize(true)
                }
                activity.apkJunkAdapter.extra = activity
                adapterBinding.residualRecycler.also {
                    val adapter = activity.residualJunkAdapter
                    adapter.selectionListener = activity
                    it.adapter = adapter
                    it.layoutManager = `CleanJunksActivity$initJunkAdapters$1$4$1`(activity)
                    it.setHasFixedSize(true)
                }
                adapterBinding.emptyFilesRecycler.also {
                    val adapter = activity.emptyFilesAdapter
                    adapter.itemListener = activity
                    it.adapter = adapter
                    it.layoutManager = `CleanJunksActivity$initJunkAdapters$1$5$1`(activity)
                    it.setHasFixedSize(true)
                }
                val viewModelScope = LifecycleScopes.forOwner(activity)
                viewModelScope.launch(block = CleanJunksCollectTask(activity, null, 0))
                viewModelScope.launch(block = CleanJunksCollectTask(activity, null, 1))
                return
            }

            14 -> {
                val activity = target as CleanedAnimationsActivity

                // When an extra is missing, the defaults are 0 bytes, total -1 and not uninstall.
                // A missing string extra becomes the text "null" through toString(), and so falls
                // to the else branches below.
                activity.cleanedBytes = activity.intent.getLongExtra("bytes", 0L)
                activity.sizeText = activity.intent.getStringExtra("size").toString()
                activity.processName = activity.intent.getStringExtra("process").toString()
                activity.totalCount = activity.intent.getIntExtra("total", -1)
                activity.isUninstall = activity.intent.getBooleanExtra("uninstall", false)
                val isFromNoti = activity.intent.getBooleanExtra("remove_noti", false)
                // The notification path overrides processType and uses its own task; the text and
                // animation setup below is skipped.
                if (isFromNoti) {
                    activity.processName = "Noti_Blocker"
                    activity.hostActivity()
                    try {
                        // The analytics instance is created lazily from the app context. Any
                        // failure, including a null instance when no context exists, is swallowed
                        // so logging never blocks the animation.
                        if (AnalyticsTracker.firebaseAnalytics == null) {
                            val context = MyBaseApp.appContext
                            if (context != null) {
                                AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                            }
                        }
                        AnalyticsTracker.firebaseAnalytics!!.logEvent("Noti_anim_shown".trim(), Bundle())
                    } catch (e: Exception) {
                    }
                    val binding = activity.binding
                    activity.coroutineJob = LifecycleScopes.forOwner(activity).launch(
                        block = NotiCleanTask(binding, activity, null, 3)
                    )
                } else if (!activity.isUninstall) {
                    (activity.binding.statusText as TextView).text = when (activity.processName) {
                        "deep" -> activity.getString(R.string.delAPkFiles)
                        "photo" -> if (activity.totalCount > 1) activity.getString(R.string.delphotosprogress)
                        else activity.getString(R.string.delphotoprogress)

                        "video" -> if (activity.totalCount > 1) activity.getString(R.string.delvideosprogress)
                        else activity.getString(R.string.delvideoprogress)

                        else -> activity.getString(R.string.erasingCacheInProgress)
                    }
                    // Any previous job is cancelled before the counter resets to "0", so an old
                    // task cannot keep writing to it.
                    activity.coroutineJob?.cancel()
                    val binding = activity.binding
                    (binding.counterText as TextView).text = "0"
                    activity.isBusy = true

                    (binding.animationView as LottieAnimationView).apply {
                        when (activity.processName) {
                            "tiktok" -> {
                                activity.hostActivity()
                                try {
                                    if (AnalyticsTracker.firebaseAnalytics == null) {
                                        val context = MyBaseApp.appContext
                                        if (context != null) {
                                            AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                        }
                                    }
                                    AnalyticsTracker.firebaseAnalytics!!.logEvent("Tiktok_Second_anim".trim(), Bundle())
                                } catch (e: Exception) {
                                }
                                setAnimation(R.raw.whatsapp_cache_clear)
                            }

                            "whatsapp" -> {
                                activity.hostActivity()
                                try {
                                    if (AnalyticsTracker.firebaseAnalytics == null) {
                                        val context = MyBaseApp.appContext
                                        if (context != null) {
                                            AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                        }
                                    }
                                    AnalyticsTracker.firebaseAnalytics!!.logEvent("WA_Second_anim".trim(), Bundle())
                                } catch (e: Exception) {
                                }
                                setAnimation(R.raw.whatsapp_cache_clear)
                            }

                            "deep" -> {
                                activity.hostActivity()
                                try {
                                    if (AnalyticsTracker.firebaseAnalytics == null) {
                                        val context = MyBaseApp.appContext
                                        if (context != null) {
                                            AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                        }
                                    }
                                    AnalyticsTracker.firebaseAnalytics!!.logEvent("App_Manager_Second_anim".trim(), Bundle())
                                } catch (e: Exception) {
                                }
                                setAnimation(R.raw.whatsapp_cache_clear)
                            }

                            "photo" -> {
                                activity.hostActivity()
                                try {
                                    if (AnalyticsTracker.firebaseAnalytics == null) {
                                        val context = MyBaseApp.appContext
                                        if (context != null) {
                                            AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                        }
                                    }
                                    AnalyticsTracker.firebaseAnalytics!!.logEvent("Photo_Clean_Second_anim".trim(), Bundle())
                                } catch (e: Exception) {
                                }
                                setAnimation(R.raw.deleting_image)
                            }

                            "video" -> {
                                activity.hostActivity()
                                try {
                                    if (AnalyticsTracker.firebaseAnalytics == null) {
                                        val context = MyBaseApp.appContext
                                        if (context != null) {
                                            AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                        }
                                    }
                                    AnalyticsTracker.firebaseAnalytics!!.logEvent("Video_clean_Second_anim".trim(), Bundle())
                                } catch (e: Exception) {
                                }
                                setAnimation(R.raw.deleting_video)
                            }

                            else -> {
                            }
                        }
                        // The animation is stopped and rewound before playing, so it always
                        // restarts from the first frame.
                        cancelAnimation()
                        progress = 0f
                        // A total of -1 means the "total" extra was absent; the animation then
                        // plays at 0.7 speed.
                        if (activity.totalCount == -1) {
                            speed = 0.7f
                        }
                        playAnimation()
                    }
                    activity.coroutineJob = LifecycleScopes.forOwner(activity).launch(
                        block = CleaningProgressTask(activity, binding, null)
                    )
                } else {
                    val binding = activity.binding
                    activity.coroutineJob = LifecycleScopes.forOwner(activity).launch(
                        block = UninstallProgressTask(activity, binding, null)
                    )
                }
                return
            }

            25 -> {
                val it = target as DeviceInformationActivity
                it.binding.backButton.setOnClickListener(DeviceInfoClickListener(it, 0))
                val viewModel = it.viewModel
                val activity = it.hostActivity()
                val lifecycleOwner = ViewModelScopes.forViewModel(viewModel)

                // Builds the figures on an IO scope (CoroutineTask 13), then shows the loading
                // animation and every state the view model publishes.
                lifecycleOwner.launch(block = CoroutineTask(viewModel, activity, null, 13) as suspend CoroutineScope.() -> Unit)
                val lifecycle = LifecycleScopes.forOwner(it)
                lifecycle.launch { LoadingTextAnimator().animateDeviceInfo(it) }
                lifecycle.launch(block = ScreenTaskCoroutine(it, 4) as suspend CoroutineScope.() -> Unit)
                return
            }


            27 -> {
                // Advances the scan progress step by step until it reaches 100
                val it = target as DuplicateViewModel
                val progress = it.progress
                val state = it.state
                // Each pass adds step to the progress and re-posts itself after delayMs on the
                // main looper; a step of 10 takes ten passes. The progress can overshoot 100 when
                // step does not divide it, but the final state always stores exactly 100.
                if (progress < 100) {
                    it.progress = progress + it.step
                    state.update { value -> value.copy(progress = it.progress) }
                    Handler(Looper.getMainLooper()).postDelayed(TaskDispatcher(it, 27), it.delayMs)
                } else {
                    // The pass that finds progress at 100 or more marks the scan as Scanned and
                    // does not reschedule, which ends the loop.
                    state.update { value ->
                        value.copy(CleanedStatus.Scanned, value.duplicateSetFile, 100)
                    }
                }
                return
            }
        }
    }

    companion object {
        /**
         * Reads whether the screen shows in night mode; the cleaning animation screen calls it
         * before colouring its status bar, which it does the same way in both modes.
         */
        @JvmStatic
        fun attach(activity: Activity): Boolean = AppUtils.isDarkMode(activity)
    }
}
