/*
 * Runs one of many unrelated small jobs, chosen by an integer task code, against a single target
 * object. The constructor stores the code and the target. run() switches on the code, casts the
 * target to the type that branch expects, and does the job. The jobs include activity recreation,
 * one frame of spring animation, setup of several screens, codec flush and audio session
 * bookkeeping, and scan progress ticks. Instances are handed to handlers, choreographer callbacks
 * or coroutine scopes, and case 27 reposts a new instance of itself until its progress reaches
 * 100.
 */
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

/**
 * Holds nothing but the code and the target, and each branch reads the target's fields when it
 * runs rather than values captured at construction.
 */
class TaskDispatcher : Runnable {

    /**
     * Selects the branch in run(). Codes 0 to 28 have their own branches, and any other value
     * falls to the else branch, which treats target as a PlayerHost.
     */
    val taskId: Int
    /**
     * The object the chosen branch works on. Its real type must match the branch, because each
     * branch casts it without checking and a mismatch throws ClassCastException.
     */
    val target: Any

    /**
     * Ignores the taskId argument and stores 29, which no branch names, so run() takes the else
     * branch and sends the player analytics event for this host.
     */
    constructor(target: PlayerHost, taskId: Int) {
        this.taskId = 29
        this.target = target
    }

    /**
     * Kotlin overload resolution picks the PlayerHost constructor for any argument whose static
     * type is PlayerHost, so this one is reached only with another static type. The caller must
     * pair taskId with a target of the matching type.
     */
    constructor(target: Any, taskId: Int) {
        this.taskId = taskId
        this.target = target
    }

    /**
     * Exactly one branch runs per call. Most branches end with return, and the rest simply fall
     * out of the when.
     */
    override fun run() {
        when (taskId) {
            // Recreates the activity unless it is already finishing. Below API 28, when the
            // reflective members were found, it registers a lifecycle callback, posts step 2
            // before the relaunch and step 3 after it, and on API 26 and 27 invokes the relaunch
            // method with a fixed argument list.
            0 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val mainHandler = RecreateHelper.mainHandler
                    val invalidateMethod = RecreateHelper.requestRelaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 the framework recreate() is enough, and none of the reflected
                    // members are touched.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Before API 28 the activity is relaunched through its activity thread
                        if ((sdk != 26 && sdk != 27 || invalidateMethod != null)
                            && (RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null)
                        ) {
                            // The guard above passes on API 26 or 27 only if the relaunch method
                            // was found, and on any older level regardless of it. In both cases at
                            // least one stop method must have been found. Example: on API 27 with
                            // requestRelaunchMethod null, control goes straight to the plain
                            // recreate() at the end.
                            try {
                                // tokenField is read from the activity by reflection. A null value
                                // means the reflective path cannot go on, so control drops to the
                                // fallback recreate().
                                val mFragments = RecreateHelper.tokenField[activity]
                                if (mFragments != null) {
                                    // This second reflected value becomes the receiver of the
                                    // relaunch invocation, so it must also be non-null.
                                    val mResumed = RecreateHelper.mainThreadField[activity]
                                    if (mResumed != null) {
                                        val application = activity.application
                                        // The callback is registered before the relaunch is
                                        // triggered, and the same instance is handed to both
                                        // posted steps.
                                        val startedActivityCallback =
                                            RecreateLifecycleCallbacks(activity)
                                        application
                                            .registerActivityLifecycleCallbacks(
                                                startedActivityCallback
                                            )
                                        // Posted rather than run inline, so step 2 runs on the
                                        // main handler after this runnable returns, with the
                                        // callback and the token read above.
                                        mainHandler.post(RecreateStepRunnable(2, startedActivityCallback, mFragments))
                                        // Only API 26 and 27 call the reflected method. Older
                                        // levels reach recreate() inside this try, with the
                                        // callback still registered around it.
                                        val useOreo = sdk == 26 || sdk == 27
                                        try {
                                            if (useOreo) {
                                                // The !! holds because the guard admitted API 26 and
                                                // 27 only with a non-null method. The token and the
                                                // positional null, 0 and false values are passed in
                                                // the order the reflected signature takes them.
                                                invalidateMethod!!.invoke(
                                                    mResumed,
                                                    mFragments,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Sitting in finally, step 3 with the application and
                                            // the callback is queued even if the invocation
                                            // throws. It is queued after step 2 on the same
                                            // handler, so it runs after it.
                                            mainHandler.post(
                                                RecreateStepRunnable(
                                                    3,
                                                    application,
                                                    startedActivityCallback
                                                )
                                            )
                                        }
                                        // Returning here skips the fallback recreate(), so the
                                        // activity is not recreated twice.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // Fallback for levels below 28 when a reflective member is missing or a
                        // reflected value is null. It also runs when anything in the try threw,
                        // including the relaunch invocation itself, which is caught after step 3
                        // was queued.
                        activity.recreate()
                    }
                }
            }

            // Sends the playback panel's controller pager back to its first page.
            1 -> {
                val playbackActivity = (target as PlaybackPanel).controller

                playbackActivity.pager.setCurrentPage(0)

                return
            }

            2 -> {
                // Steps every registered spring animation by one frame
                val animationHandler = (target as FrameAnimationScheduler).frameDispatcher.owner as FrameAnimationScheduler
                val frameTime = SystemClock.uptimeMillis()
                val animationCallbacks = animationHandler.callbacks
                // frameTime stamps the animators, and this second reading decides which delayed
                // starts are due.
                val commitTime = SystemClock.uptimeMillis()
                // An index loop rather than an iterator. Finished animators null their own slot
                // instead of being removed, so the list keeps its size and indices stay valid
                // during the pass.
                var i = 0
                while (i < animationCallbacks.size) {
                    // The nullable cast lets empty slots through, which is how animators freed in
                    // this frame or an earlier one are skipped.
                    val callback = animationCallbacks[i] as SpringAnimator?
                    i++
                    if (callback == null) {
                        continue
                    }
                    val delayedStartTimes = animationHandler.delayedStartTimes
                    // A delayed start whose time is still at or after commitTime keeps the
                    // animator idle this frame. Once it is due, the entry is removed so it is not
                    // checked again.
                    val startTime = delayedStartTimes.get(callback) as Long?
                    if (startTime != null) {
                        if (startTime >= commitTime) {
                            continue
                        }
                        delayedStartTimes.remove(callback)
                    }
                    val lastFrameTime = callback.lastFrameTime
                    // A zero lastFrameTime marks the first frame after a start. That frame only
                    // records the time and pushes the current value, with no physics step, so the
                    // first delta is measured between two real frames.
                    if (lastFrameTime == 0L) {
                        callback.lastFrameTime = frameTime
                        callback.setPropertyValue(callback.value)
                        continue
                    }
                    callback.lastFrameTime = frameTime
                    val durationScale = SpringAnimator.getScheduler().durationScale
                    // Elapsed time is divided by the animator duration scale. Example: 16 ms at
                    // scale 0.5 gives 32 ms, and at scale 2 gives 8 ms. A scale of 0 gives
                    // Int.MAX_VALUE ms, so the step covers an effectively unbounded interval.
                    val deltaT = if (durationScale == 0.0f) 2147483647L else ((frameTime - lastFrameTime) / durationScale).toLong()
                    // Float.MAX_VALUE in pendingPosition means that no new final position is
                    // waiting.
                    val pendingPosition = callback.pendingPosition
                    val finished: Boolean
                    // An end request jumps straight to the final position, applying a waiting
                    // position first. It sets the velocity to zero and marks the animation
                    // finished regardless of the thresholds.
                    if (callback.endRequested) {
                        if (pendingPosition != Float.MAX_VALUE) {
                            callback.spring.finalPosition = pendingPosition.toDouble()
                            callback.pendingPosition = Float.MAX_VALUE
                        }
                        callback.value = callback.spring.finalPosition.toFloat()
                        callback.velocity = 0.0f
                        callback.endRequested = false
                        finished = true
                    } else {
                        val spring = callback.spring
                        val value = callback.value
                        val velocity = callback.velocity
                        if (pendingPosition != Float.MAX_VALUE) {
                            // With a target waiting, the step is split in two. The first half runs
                            // toward the old final position, then the new final position is set
                            // and the second half runs from the mid state. Example: deltaT 33
                            // gives two steps of 16 ms, because integer division drops 1 ms.
                            val halfDeltaT = deltaT / 2L
                            val midState = spring.updateValues(value, velocity, halfDeltaT)
                            val nextSpring = callback.spring
                            nextSpring.finalPosition = callback.pendingPosition.toDouble()
                            callback.pendingPosition = Float.MAX_VALUE
                            // The second half starts from the mid state's position and speed, not
                            // from the values at the start of the frame.
                            val endState = nextSpring.updateValues(midState.position, midState.speed, halfDeltaT)
                            callback.value = endState.position
                            callback.velocity = endState.speed
                        } else {
                            val state = spring.updateValues(value, velocity, deltaT)
                            callback.value = state.position
                            callback.velocity = state.speed
                        }
                        // Clamped to minValue and maxValue before the settle test, so an overshoot
                        // past a bound is judged at that bound.
                        callback.value = max(callback.value, callback.minValue)
                        callback.value = min(callback.value, callback.maxValue)
                        val clampedValue = callback.value
                        val currentVelocity = callback.velocity
                        val currentSpring = callback.spring
                        // The animation finishes only when the speed and the distance to the final
                        // position are both under the spring's thresholds. Example: velocity 0.5
                        // against a threshold of 1, but a distance of 3 against 0.1, keeps it
                        // running.
                        if (!(abs(currentVelocity) < currentSpring.velocityThreshold) ||
                            !(abs(clampedValue - currentSpring.finalPosition.toFloat()) < currentSpring.valueThreshold)
                        ) {
                            finished = false
                        } else {
                            // Once settled, it snaps to the exact final position and zero
                            // velocity, so the last frame leaves no remainder.
                            callback.value = callback.spring.finalPosition.toFloat()
                            callback.velocity = 0.0f
                            finished = true
                        }
                    }
                    // Clamped again, in min-then-max order, because the end-request and settled
                    // paths wrote the final position without clamping.
                    callback.value = min(callback.value, callback.maxValue)
                    callback.value = max(callback.value, callback.minValue)
                    // The property is written every frame, including the final one, before any end
                    // listener runs.
                    callback.setPropertyValue(callback.value)
                    if (finished) {
                        // The listener list is captured before the animator is reset and
                        // unregistered.
                        val endListeners = callback.endListeners
                        // Unregistering follows the same rule as the main loop: the slot is nulled
                        // and listDirty is set, and compaction waits until the whole pass is over.
                        callback.running = false
                        val scheduler = SpringAnimator.getScheduler()
                        scheduler.delayedStartTimes.remove(callback)
                        val schedulerCallbacks = scheduler.callbacks
                        val index = schedulerCallbacks.indexOf(callback)
                        if (index >= 0) {
                            schedulerCallbacks[index] = null
                            scheduler.listDirty = true
                        }
                        // Clearing lastFrameTime and startValueIsSet lets a later start go through
                        // the first-frame path again.
                        callback.lastFrameTime = 0L
                        callback.startValueIsSet = false
                        var j = 0
                        // Null listener entries are skipped here and pruned after the loop, from
                        // the end, so that removals do not shift entries still to be visited.
                        while (j < endListeners.size) {
                            if (endListeners[j] != null) {
                                // Each non-null entry is cast to SeekEndListener, so any other
                                // listener type throws here.
                                val listener = endListeners[j] as SeekEndListener
                                val currentValue = callback.value
                                val seeker = listener.seeker
                                val endEvent = TransitionEvent.END
                                val transition = seeker.transition
                                // A final value below 1 is handled as a seek that ended early. The
                                // child's clone parent is detached, the transition's play time is
                                // driven to its full duration, the reset action runs, the
                                // animators are cleared, and END goes to the detached parent if
                                // there was one. A value of 1 or more only notifies END on the
                                // transition itself.
                                if (currentValue < 1.0f) {
                                    val duration = transition.totalDuration
                                    val child = transition.getChildAt(0)
                                    val cloneParent = child.cloneParent
                                    child.cloneParent = null
                                    transition.setCurrentPlayTime(-1L, seeker.currentPlayTime)
                                    transition.setCurrentPlayTime(duration, -1L)
                                    // The seeker records the full duration as its current play
                                    // time, after the two setCurrentPlayTime calls have used its
                                    // previous value.
                                    seeker.currentPlayTime = duration
                                    val resetAction = seeker.resetAction
                                    if (resetAction != null) {
                                        resetAction.run()
                                    }
                                    transition.animators.clear()
                                    if (cloneParent != null) {
                                        cloneParent.notifyListeners(cloneParent, endEvent, true)
                                    }
                                } else {
                                    transition.notifyListeners(transition, endEvent, false)
                                }
                            }
                            j++
                        }
                        for (k in endListeners.size - 1 downTo 0) {
                            if (endListeners[k] == null) {
                                endListeners.removeAt(k)
                            }
                        }
                    }
                }
                // Compaction happens once per frame, after the pass, and only if some animator
                // finished during it.
                if (animationHandler.listDirty) {
                    // Removing from the end keeps the indices of entries not yet checked stable.
                    for (j in animationCallbacks.size - 1 downTo 0) {
                        if (animationCallbacks[j] == null) {
                            animationCallbacks.removeAt(j)
                        }
                    }
                    // When no animators are left on API 33 and later, the duration scale watcher
                    // is unregistered from ValueAnimator and its holder is cleared.
                    if (animationCallbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val durationScaleChangeListener = animationHandler.durationScaleHolder
                        ValueAnimator.unregisterDurationScaleChangeListener((durationScaleChangeListener.held as DurationScaleWatcher))
                        durationScaleChangeListener.held = null
                    }
                    animationHandler.listDirty = false
                }
                // The next frame is requested only while animators remain, so the chain stops on
                // its own after the last one finishes. frameTask is wrapped in a
                // FrameCallbackAdapter with code 0.
                if (animationCallbacks.size > 0) {
                    val provider = animationHandler.frameCallbackProvider
                    val callback = animationHandler.frameTask
                    (provider.held as Choreographer).postFrameCallback(FrameCallbackAdapter(callback, 0))
                }
                return
            }

            // Sets up the app manager screen: colours, adapters, click handling and the installed
            // tab as the selected one, then two coroutines and a five-second animator.
            3 -> {
                val activity = target as AppManagerActivity

                activity.activeColor = activity.getColor(R.color.white)
                activity.inactiveColor = activity.getColor(R.color.light_blue)
                // The two lists get their adapters before any load can fill them.
                activity.installedAppsAdapter = AppListAdapter(activity, 0)
                activity.appsAdapter = AppListAdapter(activity, 1)
                val binding = activity.binding
                // The activity handles the clicks of all six views itself.
                binding.backArrow.setOnClickListener(activity)
                binding.uninstalledApkRadio.setOnClickListener(activity)
                binding.installedApkRadio.setOnClickListener(activity)
                binding.imgFilter.setOnClickListener(activity)
                binding.selectView.setOnClickListener(activity)
                binding.deleteNowCard.setOnClickListener(activity)
                // lastCheckTime takes the current wall-clock time in milliseconds at setup.
                activity.lastCheckTime = Calendar.getInstance().timeInMillis
                // The installed tab starts selected: its label gets the active colour, and its
                // underline line1 is shown while line2 is hidden.
                activity.binding.installedApktXT.setTextColor(activity.activeColor)
                activity.binding.uninstalledAptXT.setTextColor(activity.inactiveColor)
                activity.binding.line1.visibility = View.VISIBLE
                activity.binding.line2.visibility = View.INVISIBLE
                // Task code 2 runs on the main dispatcher. It is launched before cancelJob(), and
                // the IO task with code 0 is launched after it.
                LifecycleScopes.forOwner(activity).launch(
                    Dispatchers.Main,
                    block = AppManagerTask(activity, null, 2)
                )
                activity.cancelJob()
                LifecycleScopes.forOwner(activity).launch(
                    Dispatchers.IO,
                    block = AppManagerTask(activity, null, 0)
                )
                // Animates from 0 to 100 over 5000 ms. The animator is stored on the activity, its
                // update listener receives each value, and its animator listener receives the
                // start and end events.
                val animator = ValueAnimator.ofFloat(0f, 100f)
                activity.animator = animator
                animator.setDuration(5000L)
                animator.addUpdateListener(AppManagerProgressListener(activity, 0))
                animator.addListener(AppManagerAnimatorListener(activity, 0))
                animator.start()
                return
            }

            // Sets up the app report screen with TIME mode and the daily period selected.
            4 -> {
                val activity = target as AppReportActivity

                activity.selectedColor = activity.getColor(R.color.blue)
                activity.defaultColor = activity.getColor(R.color.black)
                val binding = activity.binding
                binding.line2.visibility = View.INVISIBLE
                // TIME is passed to updateStatusView and highlighted, while recordsAdapter is
                // given COUNT as its extra.
                activity.updateStatusView(ConsumptionMode.TIME)
                activity.binding.timeRadio.setTextColor(activity.selectedColor)
                activity.binding.countRadio.setTextColor(activity.defaultColor)
                activity.binding.line3.visibility = View.VISIBLE
                activity.binding.line4.visibility = View.INVISIBLE
                // Both recyclers get vertical linear layouts built from the host activity.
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
                // The five click listeners carry codes 0 to 4 for back, daily, weekly, time and
                // count.
                activity.binding.backArrow.setOnClickListener(AppReportClickListener(activity, 0))
                activity.binding.dailyRecordBtn.setOnClickListener(AppReportClickListener(activity, 1))
                activity.binding.weeklyRecordBtn.setOnClickListener(AppReportClickListener(activity, 2))
                activity.binding.timeRadioBtn.setOnClickListener(AppReportClickListener(activity, 3))
                activity.binding.countRadioBtn.setOnClickListener(AppReportClickListener(activity, 4))

                return
            }

            // Completes one pending codec flush under the lock, unless the callback is shut down.
            // Reaching exactly 0 reports the flush as completed, while going below 0 stores an
            // IllegalStateException as the internal exception. Example: with two flushes pending,
            // the first run leaves 1 and does nothing more, and the second reaches 0 and calls
            // onFlushCompleted.
            5 -> {
                val codecCallback = target as AsyncCodecCallback
                synchronized(codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        codecCallback.pendingFlushCount -= 1L
                        val pendingCount = codecCallback.pendingFlushCount
                        if (pendingCount <= 0L) {
                            if (pendingCount < 0L) {
                                val e = IllegalStateException()
                                // The lock is already held here. JVM monitors are re-entrant on
                                // the same thread, so the nested block does not deadlock.
                                synchronized(codecCallback.lock) {
                                    codecCallback.internalException = e
                                }
                            } else {
                                codecCallback.onFlushCompleted()
                            }
                        }
                    }
                }
                return
            }

            // Unregisters the noisy-audio receiver from the manager's context. unregisterReceiver
            // throws IllegalArgumentException if that receiver is not registered.
            6 -> {
                val wrapper = target as NoisyAudioManager
                (wrapper.context as Context).unregisterReceiver(wrapper.receiver as NoisyAudioReceiver)
                return
            }

            // Acts only while the manager still counts the receiver as registered, so an event
            // arriving after unregistering is ignored. The player's play-when-ready is updated
            // with 3 and false.
            7 -> {
                val receiver = target as NoisyAudioReceiver
                if (receiver.manager.receiverRegistered) {
                    receiver.listener.player.updatePlayWhenReady(3, false)
                }
                return
            }

            // Delegates to the target's refresh(). Like the other one-line branches, it has no
            // return and simply ends the when.
            8 -> (target as PendingRefresh).refresh()
            // Sends event -1 only when running on the registry's own thread. From any other thread
            // this branch does nothing.
            9 -> {
                val registry = target as ListenerRegistry
                if (Thread.currentThread() === registry.thread) {
                    registry.sendEvent(-1, PlayerEventInvoker(13))
                }
                return
            }

            // Clears the slider's active thumb with index -1 and redraws it.
            10 -> {
                val slider = target as Slider
                slider.setActiveThumbIndex(-1)
                slider.invalidate()
            }

            11 -> {
                // update applies the copy through a compare-and-set loop, so a concurrent change
                // to the state is not lost when fetchStatus becomes Done.
                val uiState = (target as BatteryViewModel).state
                uiState.update { it.copy(fetchStatus = FetchStatus.Done) }
                return
            }

            12 -> {
                val it = target as CarouselLayoutManager
                it.o0()
                return
            }

            // Sets up the junk cleaning screen. It wires the clicks, hides the cache and residual
            // lists, chooses between the cleaned state and a new scan, attaches the adapters and
            // starts two collectors.
            13 -> {
                val activity = target as CleanJunksActivity
                val binding = activity.binding

                // The activity itself handles these thirteen clicks. The four section toggles use
                // JunkSectionToggleListener with codes 0 to 3, and the empty-files section gets no
                // toggle.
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
                // Only the cache and residual lists start hidden here.
                binding.cacheRecycler.visibility = View.GONE
                binding.residualRecycler.visibility = View.GONE
                binding.tempFilesToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 0))
                binding.cacheToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 1))
                binding.apkToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 2))
                binding.residualToggle.setOnClickListener(JunkSectionToggleListener(activity, binding, 3))

                // Within JUNK_DELAY of the last clean the screen shows its cleaned state again;
                // otherwise every visit starts a new scan (the scan state is app-wide).
                val prefs = activity.preferences().prefs
                // Example: with JUNK_DELAY 60000 and the last clean 30000 ms ago, a Cleaned status
                // shows the cleaned state again. At 90000 ms, or with any status other than
                // Cleaned, a scan starts.
                if (activity.viewModel.loadingState.value.status == JunkScanStatus.Cleaned &&
                    AppUtils.elapsedSince(prefs.getLong("JUNK_CLEARED_TIME", 0L)) < prefs.getLong("JUNK_DELAY", 0L)) {
                    activity.viewModel.onEvent(ShowCleanedState)
                } else {
                    activity.viewModel.onEvent(StartJunkScan)
                }
                // The temp files section is made visible before its list is bound.
                activity.binding.tempFilesSection.visibility = View.VISIBLE
                val adapterBinding = activity.binding
                // Each list gets its adapter, a listener pointing back at the activity and its own
                // layout manager. setHasFixedSize tells RecyclerView that adapter changes do not
                // change the list's own size, so it can skip a full relayout.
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
                // The cache and apk adapters get their listener after they are attached, the
                // others before. Either way, every listener is set before run() returns.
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
                // Both collectors, with codes 0 and 1, are launched in the activity's lifecycle
                // scope after every adapter is attached.
                val viewModelScope = LifecycleScopes.forOwner(activity)
                viewModelScope.launch(block = CleanJunksCollectTask(activity, null, 0))
                viewModelScope.launch(block = CleanJunksCollectTask(activity, null, 1))
                return
            }

            // Reads the cleaning result from the intent and takes one of three paths: the
            // notification-blocker animation, the cleaning progress animation for a named process,
            // or the uninstall progress.
            14 -> {
                val activity = target as CleanedAnimationsActivity

                // Missing extras fall back to 0 bytes, a total of -1 and uninstall false. A
                // missing string becomes the text "null", because toString() on a null String?
                // returns that.
                activity.cleanedBytes = activity.intent.getLongExtra("bytes", 0L)
                activity.sizeText = (activity.intent.getStringExtra("size") as String?).toString()
                activity.processName = (activity.intent.getStringExtra("process") as String?).toString()
                activity.totalCount = activity.intent.getIntExtra("total", -1)
                activity.isUninstall = activity.intent.getBooleanExtra("uninstall", false)
                val isFromNoti = activity.intent.getBooleanExtra("remove_noti", false)
                // A launch from a notification removal overrides processName and runs task 3 with
                // the binding, skipping the status text and the animation setup.
                if (isFromNoti) {
                    activity.processName = "Noti_Blocker"
                    activity.hostActivity()
                    try {
                        // The analytics instance is created lazily from the app context. If that
                        // context is null, the !! below throws, the catch swallows it, the event
                        // is dropped and the screen goes on.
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
                    // The status text set just above says APK deletion for deep, uses singular or
                    // plural for photo and video depending on totalCount > 1, and shows the cache
                    // text for any other name, including tiktok and whatsapp. Any earlier job is
                    // cancelled before the counter resets to 0.
                    activity.coroutineJob?.cancel()
                    val binding = activity.binding
                    (binding.counterText as TextView).text = "0"
                    // isBusy is set before the animation and the job start.
                    activity.isBusy = true

                    (binding.animationView as LottieAnimationView).apply {
                        // Each named process logs its own second-animation event and picks a raw
                        // animation. tiktok, whatsapp and deep share one animation, photo and
                        // video each have their own, and any other name keeps whatever the view
                        // already holds.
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
                        // Restarts from the beginning even if an animation was already playing. A
                        // totalCount of -1, the default when the extra is absent, slows playback
                        // to 0.7; otherwise the speed is left unchanged.
                        cancelAnimation()
                        progress = 0f
                        if (activity.totalCount == -1) {
                            speed = 0.7f
                        }
                        playAnimation()
                    }
                    // The job is stored on the activity, so a later pass through this branch can
                    // cancel it.
                    activity.coroutineJob = LifecycleScopes.forOwner(activity).launch(
                        block = CleaningProgressTask(activity, binding, null)
                    )
                } else {
                    // The uninstall flow sets no status text or animation here and leaves the
                    // screen to UninstallProgressTask.
                    val binding = activity.binding
                    activity.coroutineJob = LifecycleScopes.forOwner(activity).launch(
                        block = UninstallProgressTask(activity, binding, null)
                    )
                }
                return
            }

            // Runs the held runnable and then clears the slot, so a second dispatch finds null and
            // does nothing.
            15 -> {
                val holder = target as PendingRunnableHolder
                val pending = holder.pending
                if (pending != null) {
                    pending.run()
                    holder.pending = null
                }
                return
            }

            16 -> {
                DeferredRenderer.renderPending(target as DeferredRenderer)
                return
            }

            // Sends event 1028, stamped with the collector's current event time, before its
            // listeners are released.
            17 -> {
                val collector = target as AnalyticsEventCollector
                collector.sendEvent(collector.currentEventTime(), 1028, AnalyticsEventInvoker(8))
                collector.listeners.release()
            }

            // Once elapsedMs reaches 300000 ms, the renderer is flagged for reset and the count
            // starts again from 0. Example: 299999 does nothing, while 300000 triggers the reset.
            18 -> {
                val watchdog = target as PlaybackWatchdog
                if (watchdog.elapsedMs >= 300000L) {
                    (watchdog.rendererRef.held as PlayerRenderer).resetPending = true
                    watchdog.elapsedMs = 0L
                }
                return
            }

            // Invokes the stored callback if it is an Action. A null callback does nothing, and
            // any other type fails the cast.
            19 -> {
                val startedActivityCallback = (target as CallbackHolder).callback
                val onStartActivity = startedActivityCallback as Action?
                onStartActivity?.invoke()
                return
            }

            // Hands the list to ListDispatcher with code 4.
            20 -> {
                ListDispatcher.dispatch(4, target as ArrayList<*>)
                return
            }

            21 -> {
                val it = target as androidx.fragment.app.g
                // isLoggingEnabled(2) checks the VERBOSE level, which is the level of the Log.v
                // call it guards.
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "Transition for all operations has completed")
                for (operationInfo in it.c) (operationInfo as EffectInfo).operation.c(it)
                return
            }

            22 -> {
                (target as DefaultTimeBar).d(false)
                return
            }

            23 -> (target as DeferredInvalidator).invalidate()
            // The pending command is read from the controller at run time, not captured at
            // construction.
            24 -> (target as SessionController).pendingCommand.execute()
            25 -> {
                val it = target as DeviceInformationActivity
                it.binding.backButton.setOnClickListener(DeviceInfoClickListener(it, 0))
                val viewModel = it.viewModel
                val activity = it.hostActivity()
                // The figure-building task runs in the view model's scope, so it is tied to the
                // view model's lifetime. The two UI coroutines below use the activity's lifecycle
                // scope instead.
                val lifecycleOwner = ViewModelScopes.forViewModel(viewModel)

                // Builds the figures on an IO scope (CoroutineTask 13), then shows the loading
                // animation and every state the view model publishes.
                lifecycleOwner.launch(block = CoroutineTask(viewModel, activity, null, 13) as suspend CoroutineScope.() -> Unit)
                val lifecycle = LifecycleScopes.forOwner(it)
                // The loading text animation and the state collector, ScreenTaskCoroutine 4, run
                // concurrently in the same lifecycle scope.
                lifecycle.launch { LoadingTextAnimator().animateDeviceInfo(it) }
                lifecycle.launch(block = ScreenTaskCoroutine(it, 4) as suspend CoroutineScope.() -> Unit)
                return
            }


            // Unlocking the throttle lets the next click through.
            26 -> {
                val it = target as ClickThrottle
                it.locked = false
                return
            }

            27 -> {
                // Advances the scan progress step by step until it reaches 100
                val it = target as DuplicateViewModel
                val progress = it.progress
                val state = it.state
                // Each run below 100 adds step, publishes the new value and reposts a fresh
                // dispatcher after delayMs on the main looper. At 100 or more it publishes Scanned
                // with progress 100. Example: step 30 publishes 30, 60, 90 and 120, and the run
                // that reads 120 then publishes Scanned at 100.
                if (progress < 100) {
                    it.progress = progress + it.step
                    state.update { value -> value.copy(progress = it.progress) }
                    Handler(Looper.getMainLooper()).postDelayed(TaskDispatcher(it, 27), it.delayMs)
                } else {
                    state.update { value ->
                        value.copy(CleanedStatus.Scanned, value.duplicateSetFile, 100)
                    }
                }
                return
            }

            28 -> {
                updateAudioSessionId()
                return
            }

            else -> {
                // Any other code, including the 29 set by the PlayerHost constructor, sends event
                // 1034 with the collector's current event time.
                val collector = (target as PlayerHost).analyticsCollector
                collector.sendEvent(collector.currentEventTime(), 1034, PlayerAnalyticsInvoker(29))
            }
        }
    }

    /**
     * Asks the system for a fresh audio session id and maps -1, the error result of
     * generateAudioSessionId, to 0. If the stored id already matches, nothing else happens.
     * Otherwise the new id is stored, a change task is posted to the event handler, and the id is
     * sent to the renderers as message type 10 with first arguments 1 and 2.
     */
    private fun updateAudioSessionId() {
        val player = target as AudioPlayer
        val audioFocusManager = player.audioSessionState
        val context = player.context
        var sessionId = AudioManagers.get(context).generateAudioSessionId()
        if (sessionId == -1) {
            sessionId = 0
        }
        if ((audioFocusManager.read() as Int) != sessionId) {
            audioFocusManager.current = sessionId
            val event = AudioSessionChangedTask(audioFocusManager, sessionId, 0)
            val listeners = audioFocusManager.eventHandler as ThreadHandler
            // The change event is posted only while the handler's looper thread is alive, so it is
            // dropped once that thread has ended.
            if (listeners.handler.looper.thread.isAlive) {
                listeners.post(event)
            }
            player.sendRendererMessage(1, 10, sessionId)
            player.sendRendererMessage(2, 10, sessionId)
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
