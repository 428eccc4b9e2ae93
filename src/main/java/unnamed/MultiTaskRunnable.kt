/*
 * Packs many unrelated background jobs into one Runnable, where the integer kind picks what run
 * does and how payload and target are cast. Each constructor sets kind and the two references. Run
 * then dispatches by kind to serial executors, future callbacks, coroutine resumption, list-diff
 * delivery, popups, fonts, swipe settling, work scheduling, activity recreation and web loading. A
 * kind that does not match the stored objects fails at the cast.
 */
package unnamed

import android.app.Application
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.util.concurrent.ListenableFuture

import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.logging.Level

import kotlinx.coroutines.CancellableContinuation

class MultiTaskRunnable : Runnable {
    /**
     * Selects the branch in run and toString; a value with no branch loads target as a URL into
     * payload as a WebView.
     */
    val kind: Int
    /**
     * Mutable so the serial-executor worker can store the task it is running and clear it
     * afterwards.
     */
    var payload: Any?
    val target: Any?

    constructor(webBridge: WebBridge, webView: WebView?, url: String?) {
        kind = 18
        payload = webView
        target = url
    }

    constructor(kind: Int, payload: Any?, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    constructor(owner: Any?, payload: Any?, typeId: Int, isStatic: Boolean) {
        kind = typeId
        this.payload = payload
        target = owner
    }

    /**
     * Builds the worker that drains the executor's queue; payload starts null because no task is
     * running yet.
     */
    constructor(executorInstance: SerialExecutor) {
        kind = 13
        payload = null
        target = executorInstance
    }

    constructor(effect: SwipeDismissBehavior<*>?, view: View?, taskTypeId: Boolean) {
        kind = 15
        payload = view
        target = effect
    }

    override fun toString(): String {
        when (kind) {
            // While a task is running the worker reports it; otherwise it names workerState 1 to 4
            // as IDLE, QUEUING, QUEUED or RUNNING, and any other value prints null.
            13 -> {
                val runnable = payload as Runnable?
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=$runnable}"
                }
                var state = "null"
                when ((target as SerialExecutor).workerState) {
                    1 -> state = "IDLE"
                    2 -> state = "QUEUING"
                    3 -> state = "QUEUED"
                    4 -> state = "RUNNING"
                }
                return java.lang.StringBuilder("SequentialExecutorWorker{state=").append(state).append("}").toString()
            }
            // Appends one entry holding the callback to the helper's linked list before rendering
            // it.
            0 -> {
                val toStringHelper = ToStringBuilder(MultiTaskRunnable::class.java.simpleName, 13)
                val listener = target as ResultCallback3
                val wrapper = ToStringEntry(5, false)
                (toStringHelper.tail as ToStringEntry).next = wrapper
                toStringHelper.tail = wrapper
                wrapper.value = listener
                return toStringHelper.toString()
            }
            else -> return super.toString()
        }
    }

    override fun run() {
        when (kind) {
            9 -> (payload as AdListener).onError(target as Ad, AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."))
            11 -> {
                val threadFactory = target as ExecutorThreadFactory
                // With the flag set, any network call on this thread kills the process through the
                // thread policy.
                if (threadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                }
                // Throwables from the task are swallowed and only logged at error level when that
                // tag is loggable, so the worker thread keeps going.
                try {
                    (payload as Runnable).run()
                } catch (error: Throwable) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", error)
                    }
                }
            }
            10 -> {
                // Marks the first draw as done, then detaches the draw listener and drops pending
                // callbacks.
                val tracker = DrawTracker.getInstance()
                ThreadChecks.check()
                tracker.firstDrawDone.set(true)
                (target as FirstDrawListener).state.drawn = true
                (target as FirstDrawListener).view.viewTreeObserver.removeOnDrawListener(payload as FirstDrawListener)
                (target as FirstDrawListener).state.callbacks.clear()
            }
            1 -> {
                val popup = payload as OverflowMenuPopup
                val presenter = target as OverflowMenuPresenter
                val menu = presenter.menu
                // The menu is told about the mode change before the popup is shown.
                if (menu != null) {
                    val callback = menu.callback
                    callback?.onMenuModeChange(menu)
                }
                // The popup is shown only if the host view is attached to a window; if tryShow
                // fails, it falls back to offset 0,0 when an anchor exists.
                val host = presenter.menuView as View?
                if (host != null && host.windowToken != null) {
                    if (popup.tryShow()) {
                        presenter.overflowPopup = popup
                    } else if (popup.anchorView != null) {
                        popup.show(0, 0, false, false)
                        presenter.overflowPopup = popup
                    }
                }
                presenter.pendingOpenRunnable = null
            }
            7 -> {
                val delivery = payload as FontDelivery
                val typeface = target as Typeface
                val callback = delivery.callback as FontResultCallback?
                callback?.onFontRetrieved(typeface)
            }
            15 -> {
                val dragHelper = (target as SwipeDismissBehavior<*>).viewDragHelper
                // Reposts itself on each animation frame until the drag helper stops settling.
                if (dragHelper != null && dragHelper.keepSettling()) {
                    (payload as View).postOnAnimation(this)
                }
            }
            16 -> enqueueWork()
            // If an Error escapes the drain, the state goes back to IDLE (1) under the queue lock
            // before rethrowing, so the executor does not stay marked as running.
            13 -> try {
                drainQueue()
            } catch (error: Error) {
                synchronized((target as SerialExecutor).queue) { (target as SerialExecutor).workerState = 1 }
                throw error
            }
            8 -> {
                val logger = WorkLogger.get()
                val tag = DelayedWorkScheduler.TAG
                val input = payload as WorkDefinition
                logger.debug(tag, "Scheduling work " + input.id)
                (target as DelayedWorkScheduler).scheduler.schedule(input)
            }
            17 -> {
                val future = payload as ListenableFuture<*>
                val continuation = target as CancellableContinuation<Any?>
                // A cancelled future cancels the coroutine; otherwise the coroutine resumes with
                // the future's value.
                if (future.isCancelled) {
                    continuation.cancel()
                } else {
                    try {
                        continuation.resumeWith(Result.success(FutureWaits.getUninterruptibly(future)))
                    } catch (error: ExecutionException) {
                        // The wrapped cause is delivered rather than the ExecutionException
                        // itself.
                        val failure = error.cause!!
                        continuation.resumeWith(Result.failure(failure))
                    }
                }
            }

            0 -> {
                val callback = target as ResultCallback3
                val future = payload as Future<*>
                // A failure available through the fast path is reported without calling getDone.
                if (future is FailureAccessFuture) {
                    val error = future.tryInternalFastPathGetFailure()
                    if (error != null) {
                        callback.onFailure(error)
                        return
                    }
                }
                val value: Any?
                try {
                    // Both failure paths return early, so onSuccess runs only when getDone
                    // produced a value.
                    value = FutureResults.getDone(future)
                } catch (ee: ExecutionException) {
                    callback.onFailure(ee.cause)
                    return
                } catch (uncheckedException: Throwable) {
                    callback.onFailure(uncheckedException)
                    return
                }
                callback.onSuccess(value)
            }

            2 -> (payload as RecreationLifecycleCallbacks).recreatingActivity = target
            3 -> (payload as Application).unregisterActivityLifecycleCallbacks(target as RecreationLifecycleCallbacks)
            // The finally block schedules the next task under the executor's lock even if this one
            // throws, so one failing task does not stall the queue.
            14 -> try {
                (target as Runnable).run()
            } finally {
                val executor = payload as SerialTaskExecutor
                synchronized(executor.lock) { executor.scheduleNext() }
            }

            5 -> {
                val adapter = target as DiffCommitTask
                val differ = adapter.differ as ListDiffer
                // Only the result of the most recently scheduled diff is applied; an older
                // generation is discarded without touching the list.
                if (differ.maxScheduledGeneration == adapter.generation) {
                    val list = adapter.newList
                    val result = payload as ListDiffResult
                    val listUpdateCallback = adapter.commitCallback as Runnable
                    differ.list = list
                    differ.readOnlyList = Collections.unmodifiableList(list)
                    val updateCallback = differ.updateCallback
                    val oldItemStatuses = result.oldItemStatuses
                    val diagonals = result.diagonals
                    var currentListSize = result.oldListSize
                    val diffResults = result.callback
                    val updatedCallback = BatchingUpdateCallback(updateCallback)
                    val trackingRecords = ArrayDeque<PendingUpdate>()
                    var posY = result.newListSize
                    var posX = currentListSize
                    // Diagonals are walked from last to first; each step handles the gap after a
                    // diagonal's end, then moves to its start.
                    for (i in diagonals.indices.reversed()) {
                        val diagonal = diagonals[i] as MatchRun
                        val endX = diagonal.x + diagonal.size
                        val endY = diagonal.y + diagonal.size
                        // Old items past the diagonal end are removed, unless bits 0xc of their
                        // status mark a move, with status shr 4 as the partner position. Example:
                        // old size 5 and a diagonal at x 0 with size 2 give three plain removals,
                        // dropping currentListSize from 5 to 2.
                        while (posX > endX) {
                            posX--
                            val statusMask = oldItemStatuses[posX]
                            if ((statusMask and 0xc) != 0) {
                                val trackingPos = statusMask shr 4
                                val removalRecord = ListDiffResult.getPostponedUpdate(trackingRecords, trackingPos, false)
                                if (removalRecord != null) {
                                    // Positions in a pending record are counted from the end of
                                    // the list, so subtracting from the current size recovers the
                                    // index after earlier edits.
                                    val adapterIdx = currentListSize - removalRecord.currentPos - 1
                                    updatedCallback.onMoved(posX, adapterIdx)
                                    if ((statusMask and 4) != 0) {
                                        diffResults.changePayload(posX, trackingPos)
                                        updatedCallback.onChanged(adapterIdx, 1)
                                    }
                                } else {
                                    // No partner has been seen yet, so the move is postponed with
                                    // its distance from the end.
                                    trackingRecords.add(PendingUpdate(posX, currentListSize - posX - 1, true))
                                }
                            } else {
                                updatedCallback.onRemoved(posX, 1)
                                currentListSize--
                            }
                        }
                        // New items past the diagonal end are inserted at posX, or finish a
                        // postponed move recorded by the old-side loop.
                        while (posY > endY) {
                            posY--
                            val statusMask = result.newItemStatuses[posY]
                            if ((statusMask and 0xc) != 0) {
                                val trackingPos = statusMask shr 4
                                val removalRecord = ListDiffResult.getPostponedUpdate(trackingRecords, trackingPos, true)
                                if (removalRecord == null) {
                                    trackingRecords.add(PendingUpdate(posY, currentListSize - posX, false))
                                } else {
                                    updatedCallback.onMoved(currentListSize - removalRecord.currentPos - 1, posX)
                                    // Bit 4 means the moved item also changed, so its payload is
                                    // computed and a change is sent at its new place.
                                    if ((statusMask and 4) != 0) {
                                        diffResults.changePayload(trackingPos, posY)
                                        updatedCallback.onChanged(posX, 1)
                                    }
                                }
                            } else {
                                updatedCallback.onInserted(posX, 1)
                                currentListSize++
                            }
                        }
                        var newPos = diagonal.y
                        var oldPos = diagonal.x
                        // Inside a diagonal the items match by position; a low status nibble of 2
                        // marks one whose content changed.
                        for (cursor in 0 until diagonal.size) {
                            if ((oldItemStatuses[oldPos] and 0xf) == 2) {
                                diffResults.changePayload(oldPos, newPos)
                                updatedCallback.onChanged(oldPos, 1)
                            }
                            oldPos++
                            newPos++
                        }
                        posY = diagonal.y
                        posX = diagonal.x
                    }
                    // Batched updates are flushed before the differ reports the new list through
                    // its commit callback.
                    updatedCallback.dispatchLastEvent()
                    differ.onCurrentListChanged(listUpdateCallback)
                }
            }

            4 -> {
                val activityToken = target
                val activityThread = payload
                try {
                    // Prefers the stop method that takes a reason and otherwise uses the plain
                    // one; both are invoked reflectively with the token and false.
                    val performStopWithReason: Method? = RecreationHelper.performStopWithReason
                    if (performStopWithReason != null) {
                        performStopWithReason.invoke(activityThread, activityToken, false, "AppCompat recreation")
                    } else {
                        RecreationHelper.performStop.invoke(activityThread, activityToken, false)
                    }
                } catch (error: RuntimeException) {
                    // Only a plain RuntimeException starting with Unable to stop is rethrown;
                    // other RuntimeExceptions are silently swallowed, and other throwables are
                    // logged.
                    if (error.javaClass == RuntimeException::class.java && error.message != null
                        && error.message!!.startsWith("Unable to stop")) {
                        throw error
                    }
                } catch (error: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error)
                }
            }

            6 -> throw java.lang.RuntimeException("Transformation " + (payload as ImageTransformation).key() + " crashed with exception.", target as RuntimeException)
            12 -> (payload as ValueConsumer).accept(target)
            else -> WebBridge.loadInWebView(payload as WebView, target as String)
        }
    }

    /**
     * Reads a running worker's spec under the processor lock; if it has constraints, stores the
     * spec and a constraint-listening job by generational id under the dispatcher lock.
     */
    private fun enqueueWork() {
        val processor = (target as ForegroundWorkDispatcher).workManager.processor
        val workSpecId = payload as String?
        val workSpec = synchronized(processor.lock) {
            processor.getRunningWorker(workSpecId)?.workSpec
        }
        if ((workSpec != null) && (WorkConstraints.NONE != workSpec.constraints)) {
            synchronized((target as ForegroundWorkDispatcher).lock) {
                (target as ForegroundWorkDispatcher).workSpecById.put(WorkSpecIds.generationalId(workSpec), workSpec)
                val dispatcher: ForegroundWorkDispatcher = target as ForegroundWorkDispatcher
                (target as ForegroundWorkDispatcher).trackedJobs.put(
                    WorkSpecIds.generationalId(workSpec),
                    ConstraintListening.listen(dispatcher.constraintsTracker, workSpec, (dispatcher.taskExecutor as WorkTaskExecutor).dispatcher, dispatcher)
                )
            }
        }
    }

    /**
     * Drains the queue on the calling thread, returning at once if the state is already RUNNING
     * (4); otherwise it counts a run and claims RUNNING. Each loop polls one task under the lock
     * and runs it outside, and an empty queue sets IDLE (1).
     */
    private fun drainQueue() {
        val executor = target as SerialExecutor
        var hasSetRunning = false
        var interrupted = false

        try {
            while (true) {
                synchronized(executor.queue) {
                    if (!hasSetRunning) {
                        if (executor.workerState == 4) {
                            return
                        }
                        executor.workerRunCount += 1L
                        executor.workerState = 4
                        hasSetRunning = true
                    }
                    payload = executor.queue.poll() as Runnable?
                    if (payload == null) {
                        executor.workerState = 1
                        return
                    }
                }
                // Interrupt status is cleared before each task so it does not leak into the next,
                // and restored on the thread when the drain ends.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (error: Exception) {
                    // Exceptions are logged and the loop continues; Errors propagate to run.
                    SerialExecutor.log.get().log(Level.SEVERE, "Exception while executing runnable ${(payload as Runnable)}", error)
                } finally {
                    // Cleared so toString stops reporting a finished task.
                    payload = null
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
