package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.InputEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTrafficState
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update

/**
 * A set of suspend blocks sharing one class; [kind] selects the block that [invoke] runs.
 */
class CoroutineTask2 private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val subject: Any?,
    private val target: Any?,
    private val filterMode: Int
) : suspend (Any?) -> Any? {

    // filterMode 0 shows user apps, any other value shows system apps
    constructor(page: NetworkTrafficPage, filterMode: Int, adapter: DataUsageAdapter) :
        this(12, null, page, adapter, filterMode)

    /**
     * Suspends until the constraints flow for this spec completes.
     */
    private suspend fun collectConstraints(): Any? {
        val spec = subject as WorkSpecRecord
        (holder as ConstraintsTracker).track(spec).collect(ConstraintsCollector(target, spec))
        return Unit
    }

    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The analytics instance is created once, on first use, from the holder context.
                if (AnalyticsHelper.firebaseAnalytics == null) {
                    AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(holder as Context)
                }
                withContext(Dispatchers.Main, CoroutineTask1(subject as String, target as String, null, 2))
                return Unit
            }
            1 -> {
                val activity = target as Activity
                val producer = input as ProducerScope<*>
                (subject as BatteryViewModel).state.update {
                    it.copy(
                        it.component1(), it.component2(), it.component3(), it.component4(),
                        it.component5(), it.component6(), it.component7(), FetchStatus.Fetching
                    )
                }
                val receiver = BatteryReceiver(producer, 2)
                activity.registerReceiver(receiver, IntentFilter("android.intent.action.BATTERY_CHANGED"))
                // Keeps the receiver registered until the producer closes, then unregisters it
                // from the same activity.
                producer.awaitClose(UnregisterAction(1, activity, receiver))
                return Unit
            }
            2 -> {
                val cleaner = subject as FileCleaner
                val item = target as FileItem
                // Failures are returned as a Result rather than thrown, so one failing file does
                // not cancel its siblings.
                return runCatching {
                    val context = cleaner.context
                    val file = File(item.path)
                    withContext(Dispatchers.IO, CoroutineTask1(file, context, null, 10))
                    Unit
                }
            }
            3 -> {
                val binding = subject as CleanedAnimationsBinding
                val animationView = binding.animationView as LottieAnimationView
                val statusText = binding.statusText as TextView
                val activity = target as CleanedAnimationsActivity
                val scope = input as CoroutineScope
                animationView.cancelAnimation()
                NotificationHelper.clearNotifications(activity.activityContext())
                animationView.setAnimation(R.raw.notifications)
                animationView.progress = 0.0f
                // Mode -1 plays the animation at 0.7 speed; other modes keep the view's current
                // speed.
                if (activity.mode == -1) {
                    animationView.speed = 0.7f
                }
                animationView.playAnimation()
                (activity.viewBinding().percentText as TextView).text = "10"
                delay(1000L)
                (activity.viewBinding().percentText as TextView).text = "50"
                statusText.visibility = View.VISIBLE
                statusText.text = activity.getString(R.string.cleaning_notifications)
                delay(2000L)
                // The scope is checked after the two delays so the finishing steps do not run once
                // the scope is no longer active.
                if (scope.isActive) {
                    (activity.viewBinding().percentText as TextView).text = "100"
                    // Errors while switching to the done animation are ignored, so the status text
                    // and finishCleaning still run.
                    try {
                        animationView.setAnimation(R.raw.done)
                        animationView.playAnimation()
                        animationView.loop(false)
                    } catch (ignored: Throwable) {
                    }
                    statusText.text = activity.getString(R.string.process_complete)
                    delay(3000L)
                    CleanedAnimationsActivity.finishCleaning(activity)
                }
                return Unit
            }
            4 -> {
                val collector = input as FlowCollector<Any?>
                val store = target as SettingsStore
                // Emit the current value first, then follow the cache for later updates.
                val state = withContext(store.scope.coroutineContext, StoreReadTask(store, null, 2)) as StoreState
                // The first value is read through the store's own scope. Data is emitted, a read
                // error is thrown to the collector, and a final state ends the flow with no
                // emission.
                if (state is StoreData) {
                    collector.emit(state.value)
                } else if (state is StoreUninitialized) {
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else if (state is StoreReadError) {
                    throw state.error
                } else if (state is StoreFinal) {
                    return Unit
                }
                val updates = store.cache.stateFlow
                    .onStart(StoreReadTask(store, null, 0))
                    .takeWhile(FlowPredicateTask(2, null))
                    .dropWhile(CoroutineTask1(state, null, 12))
                collector.emitAll(MappedFlow(updates, 1).onCompletion(StoreCompletionTask(store, null)))
                return Unit
            }
            5 -> {
                val store = subject as SettingsStore
                val scope = input as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                val currentState = store.cache.currentState()
                val message = UpdateMessage(target as suspend (Any?) -> Any?, ack, currentState, scope.coroutineContext)
                val actor = store.writeActor
                // trySend does not suspend. A closed queue rethrows its close cause, and any other
                // failure trips the check below.
                val sendResult = actor.messageQueue.trySend(message)
                if (sendResult.isClosed) {
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(sendResult.isSuccess)
                // The first queued message starts the consumer.
                if ((actor.remainingMessages.counter as AtomicInteger).getAndIncrement() == 0) {
                    actor.scope.launch(block = QueueConsumerTask(actor, null, 4))
                }
                // Suspends until the consumer completes the ack for this message, so the caller
                // gets the update's result or its exception.
                return ack.await()
            }
            6 -> {
                val viewModel = subject as DuplicateViewModel
                viewModel.state.update { it.copy(ScanStatus.Scanning, emptyList()) }
                // Posted to the main looper and driven by progressDelay, so it runs independently
                // of this coroutine.
                Handler(Looper.getMainLooper()).postDelayed(RunnableTask(viewModel, 27), viewModel.progressDelay)
                val repository = viewModel.repository
                // Enum order maps to the query. 0 is images, 1 is video, 2 is audio and 3 is PDF
                // documents.
                val files = when ((target as DuplicateScanRequest).fileType.ordinal) {
                    0 -> repository.getFiles(MediaType.IMAGE, "image/")
                    1 -> repository.getFiles(MediaType.VIDEO, "video/")
                    2 -> repository.getFiles(MediaType.AUDIO, "audio/")
                    3 -> repository.getFiles(MediaType.DOCUMENT, "application/pdf")
                    else -> throw NoWhenBranchMatchedException()
                }
                delay(2000L)
                // Progress is set to 100 together with the new file list after the fixed 2000 ms
                // wait.
                viewModel.state.update { state ->
                    viewModel.progress = 100
                    state.copy(state.component1(), files, 100)
                }
                return Unit
            }
            7 -> {
                val screen = subject as ListScreen
                val items = input as List<Any?>
                // The list is stored in reverse order in a new ArrayList, so later edits do not
                // touch the incoming list.
                screen.items = ArrayList(items.reversed())
                withContext(screen.mainCoroutineDispatcher, CoroutineTask1(target, screen, null, 16))
                return Unit
            }
            8 -> {
                val activity = holder as LargeFileActivity
                val requestManager = Glide.with(activity.activityContext().applicationContext)
                activity.videoAdapter = LargeFileAdapter(activity.activityContext(), requestManager, LargeFileClickHandler(activity, 0))
                activity.audioAdapter = LargeFileAdapter(activity.activityContext(), requestManager, LargeFileClickHandler(activity, 1))
                activity.documentAdapter = LargeFileAdapter(activity.activityContext(), requestManager, LargeFileClickHandler(activity, 2))
                activity.imageAdapter = LargeFileAdapter(activity.activityContext(), requestManager, LargeFileClickHandler(activity, 3))
                val binding = activity.binding
                val imageRecycler = binding.imageRecycler
                val documentRecycler = binding.documentRecycler
                val audioRecycler = binding.audioRecycler
                val videoRecycler = binding.videoRecycler
                videoRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                videoRecycler.adapter = activity.videoAdapter
                audioRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                audioRecycler.adapter = activity.audioAdapter
                documentRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                documentRecycler.adapter = activity.documentAdapter
                imageRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                imageRecycler.adapter = activity.imageAdapter
                (subject as StateFlow<Any?>).collectLatest(CollectTask(target, activity, null, 6))
                return Unit
            }
            9 -> {
                val completer = target as FutureCompleter
                val scope = input as CoroutineScope
                try {
                    val result = (subject as suspend (CoroutineScope) -> Any?).invoke(scope)
                    completer.set(result)
                } catch (e: CancellationException) {
                    // Mark the completer as cancelled.
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (t: Throwable) {
                    // Any other failure is delivered through the completer instead of escaping the
                    // coroutine.
                    completer.setException(t)
                }
                return Unit
            }
            10 -> {
                (holder as MeasurementClient).manager.registerSource(subject as Uri, target as InputEvent)
                return Unit
            }
            11 -> {
                val producer = input as ProducerScope<Unit>
                val file = target as File
                val callback = FileChangeCallback(2, file, producer)
                // A file with no parent directory throws here before anything is registered.
                val parentFile = file.parentFile!!
                val path = parentFile.canonicalFile.path
                // One observer per directory, shared by every file watched in it.
                synchronized(MultiFileObserver.lock) {
                    val observer = MultiFileObserver.watchers.getOrPut(path) { MultiFileObserver(path) }
                    observer.callbacks.add(callback)
                    if (observer.callbacks.size == 1) {
                        observer.startWatching()
                    }
                }
                val unwatch = UnwatchAction(1, path, callback)
                // Sends one Unit at once, so collectors get an initial signal before any change
                // occurs.
                producer.send(Unit)
                // Suspends until the flow is closed. Then the unwatch action removes this callback
                // from the directory's observer.
                producer.awaitClose(CloseAction(unwatch, 4))
                return Unit
            }
            12 -> {
                val adapter = target as DataUsageAdapter
                val page = subject as NetworkTrafficPage
                val state = input as NetworkTrafficState
                if (state.fetchStatus == FetchStatus.Fetching) {
                    (page.binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
                    (page.binding!!.recyclerView as RecyclerView).visibility = View.GONE
                } else {
                    // filterMode 0 keeps non-system apps and any other value keeps system apps.
                    // Each call filters afresh from the full list.
                    val list = if (filterMode == 0) {
                        state.appsUsageList.filter { !it.isSystemApp }
                    } else {
                        state.appsUsageList.filter { it.isSystemApp }
                    }
                    adapter.setItems(list)
                    adapter.totalDataUse = state.totalDataUse
                    adapter.refresh()
                    (page.binding!!.progressBar as ProgressBar).visibility = View.GONE
                    (page.binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
                }
                return Unit
            }
            13 -> {
                val resultHolder = subject as ResultHolder
                resultHolder.value = (target as ValueProvider).get()
                return Unit
            }
            14 -> {
                val activity = target as ProcessManagerActivity
                val scope = input as CoroutineScope
                (activity.binding.loadingLayout as ConstraintLayout).visibility = View.VISIBLE
                (activity.binding.contentLayout as ConstraintLayout).visibility = View.GONE
                // Runs from 0 to 100 over 3000 ms, about 33 units per second, independent of how
                // long loading takes.
                val animator = ValueAnimator.ofFloat(0.0f, 100.0f)
                animator.duration = 3000L
                animator.addUpdateListener(ProgressUpdateListener(activity, 10))
                animator.addListener(ProgressEndListener(activity, 5))
                animator.start()
                activity.progressAnimator = animator
                // The process list loads on IO while the animation runs. Assignment waits for both
                // the load and the await.
                val deferred = scope.async(Dispatchers.IO, block = ProcessLoadTask(activity, null, 0))
                activity.processes = deferred.await()
                return Unit
            }
            15 -> {
                val scope = input as CoroutineScope
                val deferred = subject as CompletableDeferred<Any?>
                val block = target as suspend (CoroutineScope) -> Any?
                deferred.completeWith(runCatching { block(scope) })
                return Unit
            }
            16 -> {
                val connection = input as DbConnection
                // Triggers are only synced outside of a running transaction.
                if (connection.isInTransaction()) {
                    return Unit
                }
                val tracker = target as TableTracker
                val tables = tracker.observedTables as ObservedTables
                tables.syncLock.withLock {
                    tables.syncPending = true
                    // Under the inner lock, each table whose observer count is above zero is
                    // compared with its recorded state. A flip gives ADD or REMOVE and updates the
                    // record; an unchanged table gives NO_OP. If no table flips, the result is
                    // null, so no transaction is opened. For example, counts [2, 0] against
                    // recorded states [false, false] give [ADD, NO_OP].
                    val ops: Array<TableOp>? = tables.lock.withLock {
                        if (tables.needsSync) {
                            // The flag is cleared before the ops are applied, so a change recorded
                            // while the transaction runs sets it again and is picked up on the
                            // next sync.
                            tables.needsSync = false
                            var changed = false
                            val result = Array(tables.tableObserverCounts.size) { i ->
                                val observed = tables.tableObserverCounts[i] > 0L
                                val states = tables.tableObservedState
                                if (observed != states[i]) {
                                    states[i] = observed
                                    changed = true
                                    if (observed) TableOp.ADD else TableOp.REMOVE
                                } else {
                                    TableOp.NO_OP
                                }
                            }
                            if (changed) result else null
                        } else {
                            null
                        }
                    }
                    try {
                        if (ops != null && ops.isNotEmpty()) {
                            connection.withTransaction(
                                TransactionType.IMMEDIATE,
                                TriggerSyncTask(ops, tracker, connection, null)
                            )
                        }
                    } finally {
                        // Cleared in finally so a failed trigger transaction does not leave the
                        // flag stuck true.
                        tables.syncPending = false
                    }
                }
                return Unit
            }
            17 -> {
                val context = holder as Context
                val item = target as FileItem
                // Failures are returned as a Result rather than thrown, so one failing file does
                // not cancel its siblings.
                return runCatching {
                    val file = File(item.path)
                    withContext(Dispatchers.IO, CoroutineTask1(file, context, null, 10))
                    Unit
                }
            }
            18 -> {
                val viewModel = target as WhatsappViewModel
                val scope = input as CoroutineScope
                // Only selected files are deleted. With no selection, awaitAll returns at once and
                // the flag below is still set to true.
                val selectedFiles = viewModel.state.value.totalFiles.filter { it.isSelected }
                val context = holder as Context
                // Delete the selected files in parallel.
                val deletions = selectedFiles.map { scope.async(block = CoroutineTask2(context, it)) }
                // Each deletion returns a Result, so awaitAll sees no thrown failures from
                // individual files.
                deletions.awaitAll()
                viewModel.mutableState.update {
                    it.copy(
                        it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
                        it.component6(), it.component7(), it.component8(), it.component9(), it.component10(),
                        true
                    )
                }
                return Unit
            }
            19 -> return collectConstraints()
            else -> {
                val worker = subject as BackgroundWorker
                val runner = holder as WorkRunner
                val spec = runner.spec
                // Expedited work runs in the foreground before Android 12.
                if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                    withContext(
                        runner.taskExecutor.serialExecutor.asCoroutineDispatcher(),
                        ForegroundTask(worker, spec, target, runner.context, null, 8)
                    )
                }
                WorkLogger.get().debug(WorkRunnerSupport.TAG, "Starting work for " + spec.workerClassName)
                val future = worker.startWork()
                // Waits for the future returned by startWork and hands back its outcome.
                return WorkRunnerSupport.awaitWork(future, worker)
            }
        }
    }

    constructor(viewModel: WhatsappViewModel, context: Context) : this(18, context, null, viewModel, 0)

    constructor(context: Context, item: FileItem) : this(17, context, null, item, 0)

    constructor(target: Any?, kind: Int) : this(kind, null, null, target, 0)

    constructor(subject: Any?, target: Any?, kind: Int) : this(kind, null, subject, target, 0)

    constructor(holder: Any?, subject: Any?, target: Any?, kind: Int) : this(kind, holder, subject, target, 0)
}
