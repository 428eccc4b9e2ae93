/*
 * Shows a progress animation for a cleaning task, then hands off to the result screen. onCreate
 * inflates the layout, checks each required child view in turn, wraps them in a ProgressBinding2,
 * and posts a delayed task 50 ms after showing the content. Leaving goes through navigateToResult,
 * which runs at most once per instance: it starts TaskResultActivity with the process, size and
 * byte extras when shouldShowResult is set, shows the junk file interstitial, and finishes. isBusy
 * decides whether back is refused, and onDestroy clears it and cancels coroutineJob.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import kotlinx.coroutines.Job
import unnamed.AdCallback
import unnamed.AdConfig
import unnamed.AppUtils
import unnamed.ContextListener
import unnamed.DependencyInjectedActivity
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorReporter
import unnamed.InsetsPaddingListener
import unnamed.ProgressBinding2
import unnamed.TaskDispatcher
import unnamed.ViewFinder
import unnamed.WindowInsetsUtils

class CleanedAnimationsActivity : DependencyInjectedActivity(0) {

    /**
     * Set in navigateToResult before any other work and not cleared in this class, so repeated
     * calls and both companion entry points reach the result screen at most once.
     */
    var isNavigated = false        // Prevent double navigation
    /**
     * When false, navigateToResult skips the result screen but still shows the ad and finishes.
     */
    var shouldShowResult = true   // Should show result screen?

    var processName: String = ""  // Process/Task name
    /**
     * Sent to the result screen twice, under both the "bytes" and the "Cleaned" extras.
     */
    var cleanedBytes: Long = 0L  // Cleaned size in bytes
    var sizeText: String = ""  // Cleaned size

    /**
     * While true, a back press only shows a please-wait toast; onDestroy resets it to false.
     */
    var isBusy = false

    /** Items being cleaned ("total" extra); -1 when not passed, which slows the animation. */
    var totalCount = -1
    var isUninstall = false

    var percent = 0
    var coroutineJob: Job? = null


    /**
     * Assigned in onCreate only after every required view is found; reading it earlier, including
     * through viewBinding(), throws because it is lateinit.
     */
    lateinit var binding: ProgressBinding2

    init {
        isInjected = false
        addOnContextAvailableListener(ContextListener(this, 7))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        val view = layoutInflater.inflate(R.layout.activity_photo_video_delete, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.animationView
        // Each lookup first stores its id in missingId, so the error below names the first absent
        // view. For example, if messageTv is missing, missingId still holds messageTv.
        val id = ViewFinder.findChildViewById(view, R.id.animationView) as LottieAnimationView?
        if (id != null) {
            missingId = R.id.main
            val id2 = ViewFinder.findChildViewById(view, R.id.main) as ConstraintLayout?
            if (id2 != null) {
                missingId = R.id.messageTv
                val id3 = ViewFinder.findChildViewById(view, R.id.messageTv) as TextView?
                if (id3 != null) {
                    val root2 = view as ConstraintLayout
                    missingId = R.id.percentLayout
                    // percentLayout must exist even though the binding does not keep it.
                    val id4 = ViewFinder.findChildViewById(view, R.id.percentLayout) as LinearLayout?
                    if (id4 != null) {
                        missingId = R.id.percentValueTv
                        val id5 = ViewFinder.findChildViewById(view, R.id.percentValueTv) as TextView?
                        if (id5 != null) {
                            binding = ProgressBinding2(
                                root2 as ConstraintLayout,
                                id as LottieAnimationView,
                                id3 as TextView,
                                id5 as TextView
                            )
                            setContentView(binding.root as ConstraintLayout)
                            val root = binding.root as ConstraintLayout
                            WindowInsetsUtils.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(29))
                            val activity = currentActivity()
                            TaskDispatcher.attach(currentActivity())
                            AppUtils.setStatusBarColorRes(activity, R.color.blue)
                            (binding.root as ConstraintLayout).postDelayed(TaskDispatcher(this, 14), 50L)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the error message.
        val resName = view.resources.getResourceName(missingId)
        ErrorReporter.throwNullPointer("Missing required view with ID: $resName")
    }

    override fun onDestroy() {
        super.onDestroy()
        isBusy = false
        // Does nothing when no job was ever assigned.
        coroutineJob?.cancel()
    }

    /**
     * Handles back navigation:
     * while busy, shows a please-wait message,
     * otherwise finishes the task and the activity.
     */
    override fun handleBackPressed() {
        if (isBusy) {
            AppUtils.showToast(currentActivity(), getString(R.string.please_wait))
        } else {
            // Passes DEFAULT_CODE, which is 0, and whether this activity is the task root.
            AppUtils.finishTask(currentActivity(), isTaskRoot, DEFAULT_CODE)
            finish()
        }
    }

    /**
     * Navigates to the result screen and finishes this activity.
     */
    fun navigateToResult() {
        if (isNavigated) return
        isNavigated = true

        // Any exception from starting the result screen or showing the ad is caught and dropped;
        // because isNavigated is already true, later calls will not try again.
        try {
            if (shouldShowResult) {
                startActivity(
                    Intent(this, TaskResultActivity::class.java)
                        .putExtra("process", processName)
                        .putExtra("size", sizeText)
                        .putExtra("bytes", cleanedBytes)
                        .putExtra("From", resultSource(processName))
                        .putExtra("Cleaned", cleanedBytes)
                )
            }
            showAd()
            finish()
        } catch (e: Exception) {
        }
    }

    fun viewBinding(): ProgressBinding2 = binding

    /** Leaving through the base screen's refresh closes the animation like a back press. */
    override fun initialize() {
        handleBackPressed()
    }

    /**
     * The junk file interstitial over the result screen that was just started; nothing waits for
     * it, since this screen finishes right away.
     */
    fun showAd() {
        interstitialNewController.showInterstitial(
            this, AdConfig.junkFileInter, "KEY_FOR_JUNK_FILE_INTER", AdCallback { }
        )
    }

    companion object {
        private const val DEFAULT_CODE = 0

        @JvmStatic
        fun navigateToResult(activity: CleanedAnimationsActivity) = activity.navigateToResult()

        /**
         * Same as navigateToResult, so after the first call through either entry point, later
         * calls return at once.
         */
        @JvmStatic
        fun finishCleaning(activity: CleanedAnimationsActivity) = activity.navigateToResult()

        /** The result hub's header for each process this screen animates. */
        @JvmStatic
        fun resultSource(process: String): String = when (process) {
            "junk" -> "FromJunk"
            "photo" -> "FromPhotoClean"
            "video" -> "FromVideoClean"
            "Noti_Blocker" -> "FromNotiBlocker"
            else -> "FromUnInstall"
        }
    }
}
