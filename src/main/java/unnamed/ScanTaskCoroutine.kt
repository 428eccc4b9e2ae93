package unnamed

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState

import kotlin.coroutines.ContinuationInterceptor

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Each branch of [operation] casts receiver and captured to its own types, so passing the wrong
 * pair throws ClassCastException.
 */
internal object ScanTaskCoroutine {
    operator fun invoke(
        operation: Int,
        receiver: Any?,
        captured: Any?
    ): Any? {
        return when (operation) {
            0 -> {
                // Runs the block on the caller's dispatcher and blocks until it has completed,
                // waiting again whenever the wait is interrupted.
                val scope = receiver as CoroutineScope
                // The scope must carry a dispatcher, or `!!` throws.
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
                val completionSignal = CompletableDeferred<Any?>()

                // UNDISPATCHED runs the block on the calling thread up to its first suspension.
                // After that it resumes on the caller's dispatcher.
                @Suppress("UNCHECKED_CAST")
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    DeferredBlock(completionSignal, captured as suspend CoroutineScope.() -> Any?, null, 15)
                )
                // An interrupt only ends this wait; the launched block keeps running. The loop
                // waits again until completionSignal is done.
                while (!completionSignal.isCompleted) {
                    try {
                        return runBlocking(dispatcher, DeferredAwaitBlock(completionSignal, null, 18))
                    } catch (e: InterruptedException) {
                    }
                }
                // Reached when the signal completed before a runBlocking call could return its
                // value.
                completionSignal.getCompleted()
            }

            1 -> {
                // True when all keys are to be migrated or a requested key is missing from the stored preferences.
                val keyNames = (receiver as StoredPreferences).asMap().keys.map { it.name }
                @Suppress("UNCHECKED_CAST")
                val keys = captured as Set<String>
                // This is an identity check. Only the exact marker instance means "all keys"; an
                // equal set with the same contents does not.
                if (keys !== PreferenceMigrations.allKeysMarker) {
                    keys.any { it !in keyNames }
                } else {
                    true
                }
            }

            2 -> {
                val scope = receiver as CoroutineScope
                scope.launch(block = SplashLaunchBlock(captured as SplashActivity, null, 2))
                Unit
            }

            3 -> {
                val state = receiver as WhatsappState
                val activity = captured as WACleanActivity
                activity.whatsappState = state

                val binding = activity.mBinding

                val gapFillButton = binding.gapFillButton
                val firstPageSpinner = binding.firstPageSpinner
                val clearDrawable = binding.clearDrawable
                val gapFillTextView = binding.gapFillTextView
                val spinnerProgressBar = binding.spinnerProgressBar
                val startLoginImage = binding.startLoginImage
                val phoneCleanImage = binding.phoneCleanImage
                val fastScrollerThumb = binding.fastScrollerThumb

                // Shows scan progress as scanned/total, for example "12/40".
                gapFillButton.text =
                    "" + AnalyticsHolder.scannedCount + "/" + AnalyticsHolder.totalCount

                // Each ordinal shows a different set of views. An ordinal outside 0..2 throws.
                when (state.scan.ordinal) {
                    0 -> {
                        ToastUtils.debugMode

                        fastScrollerThumb.visibility = View.VISIBLE
                        phoneCleanImage.visibility = View.GONE
                        startLoginImage.visibility = View.GONE
                        spinnerProgressBar.visibility = View.GONE
                        gapFillTextView.visibility = View.GONE
                        clearDrawable.visibility = View.GONE
                    }

                    1 -> {
                        ToastUtils.debugMode

                        // The interstitial is requested only while interstitialShown is false, so
                        // repeated updates in this state do not request it again.
                        if (!activity.interstitialShown) {
                            val binding2 = activity.mBinding
                            activity.num.showInterstitial(
                                activity.hostActivity, NativeAdHelper.getAdUnitId, "KEY_FOR_WHATSAPP_BTN_INTER", InterAd(
                                binding2,
                                activity,
                                state,
                                20
                            ))
                        }
                    }

                    2 -> {
                        ToastUtils.debugMode

                        NodeHelper.scanRunning = false

                        activity.isNetworkAvailable = true

                        val context = activity.hostActivity
                        AppUtils.activityDestructionListeners
                        AppUtils.isDarkMode(activity.hostActivity)

                        ToastUtils.setStatusBarColor(context, R.color.blue)

                        val contentColor = activity.hostActivity.getColor(R.color.blue)
                        binding.whatsappBindingLay.setBackgroundColor(contentColor)

                        fastScrollerThumb.visibility = View.GONE
                        phoneCleanImage.visibility = View.GONE
                        startLoginImage.visibility = View.GONE
                        spinnerProgressBar.visibility = View.VISIBLE
                        gapFillTextView.visibility = View.GONE
                        clearDrawable.visibility = View.GONE

                        firstPageSpinner.setCurrentValue(state.progress)

                        // Only a progress of exactly 80 triggers completion. It dismisses the
                        // loading dialog if it is showing, marks the scan completed and recolors
                        // the spinner fill.
                        if (state.progress == 80) {
                            activity.loadingDialog?.takeIf { it.isShowing }?.dismiss()

                            activity.scanCompleted = true

                            val astatusyellowColor = activity.hostActivity.getColor(R.color.green_bright)
                            firstPageSpinner.setCircleFillColor(astatusyellowColor)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                Unit
            }

            else -> {
                val currentActivity = (receiver as MixedContentAdapter).requestManager as Activity
                val videoPathOrUrl = (captured as FileItem).path

                ToastUtils.debugMode

                // The finally block releases the retriever on both success and failure. Any
                // exception yields null instead of a frame.
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(currentActivity, Uri.parse(videoPathOrUrl))
                    retriever.frameAtTime
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } finally {
                    retriever.release()
                }
            }
        }
    }
}
