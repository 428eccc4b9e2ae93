/*
 * Packs several unrelated suspend bodies into one function object: id picks the body, and the four
 * generic slots hold that body's inputs, filled in different orders by the secondary constructors.
 * The bodies wait for a constraint stop reason and cancel a future, launch and join an executable
 * task, load albums into a view model's state, run a block under a mutex, repeat a block with a
 * lifecycle, run a database transaction block, count observed tables around a change flow, and
 * refresh a worker's foreground notification. Each body casts its slots, so a slot holding the
 * wrong type fails at the cast.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.components.AlbumScreenState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several callers; [id] selects which body runs.
 */
class BackgroundWorkCoroutine private constructor(
    val id: Int,
    val controller: Any?,
    val continuation: Any?,
    val statesManager: Any?,
    val stateOwner: Any?
) : suspend (Any?) -> Any? {

    /**
     * Builds id 1, which has no branch of its own and so runs the else body; tracker goes into
     * controller, spec into continuation, worker into statesManager and delegate into stateOwner.
     */
    constructor(
        worker: ConstraintTrackingWorker,
        delegate: BaseWorker,
        tracker: ConstraintsTracker,
        spec: WorkSpecRecord
    ) : this(1, tracker, spec, worker, delegate)

    constructor(
        controller: Any?,
        spec: WorkSpecRecord,
        statesManager: Any?,
        stateOwner: Any?,
        id: Int
    ) : this(id, controller, spec, statesManager, stateOwner)

    /**
     * Leaves controller null, which the bodies for ids 2, 3, 5, 6 and 7 never read.
     */
    constructor(
        continuation: Any?,
        statesManager: Any?,
        stateOwner: Any?,
        id: Int
    ) : this(id, null, continuation, statesManager, stateOwner)

    /**
     * Always builds id 4, with the mutex in statesManager and the block in stateOwner, which is
     * where that body reads them.
     */
    constructor(mutex: Mutex, block: SuspendBlock) : this(4, null, null, mutex, block)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (this.id) {
            0 -> {
                // Suspends until the tracker yields a stop reason for the spec, then stores it in
                // the shared AtomicInteger before cancelling the future with interruption, so code
                // reacting to the cancel can already read the reason.
                val stopReason = ConstraintMonitor.awaitStopReason(
                    this.controller as ConstraintsTracker,
                    this.continuation as WorkSpecRecord
                )
                (this.statesManager as AtomicInteger).set(stopReason)
                (this.stateOwner as ListenableFuture<*>).cancel(true)
                Unit
            }
            2 -> {
                val task = this.continuation as ExecutableTask
                val scope = receiver as CoroutineScope
                val dispatcher = this.statesManager as CoroutineDispatcher
                val params = this.stateOwner as Array<Any?>
                // The job is stored on the task before joining so that other code holding the task
                // can cancel it. It starts the task's work on the dispatcher and waits for it.
                val job = scope.launch(Dispatchers.Main) {
                    // The params array is passed through untouched to the loader.
                    AppDataUsageLoader(1, null, task, dispatcher, params).invoke(this)
                    // If result is null, the job ends as soon as the loader body returns.
                    task.result?.await()
                }
                task.job = job
                // join returns even if the job was cancelled through task.job, so finish still
                // runs on the main thread afterwards.
                job.join()
                withContext(Dispatchers.Main) { task.finish() }
                Unit
            }
            3 -> {
                val activity = this.stateOwner as Activity
                val viewModel = this.continuation as AlbumsViewModel
                val uiState = viewModel.uiState
                while (true) {
                    val value: AlbumScreenState = uiState.value
                    // A compare-and-set loop retries until no other update slipped in between the
                    // read and the write; only the last field changes, to Loading.
                    val loading = value.copy(
                        value.component1(),
                        value.component2(),
                        value.component3(),
                        value.component4(),
                        value.component5(),
                        CleanStatus.Loading
                    )
                    if (uiState.compareAndSet(value, loading)) break
                }
                // The media kind's ordinal picks the query mode run on the IO dispatcher: ordinals
                // 0 and 1 map to modes 0 and 1, and any other ordinal throws.
                viewModel.albums = when ((this.statesManager as MediaKind).ordinal) {
                    0 -> withContext(Dispatchers.IO, MediaQueryBlock(activity, null, 0))
                    1 -> withContext(Dispatchers.IO, MediaQueryBlock(activity, null, 1))
                    else -> throw NoWhenBranchMatchedException()
                }
                // Keep only the first entry of each album.
                val seenKeys = HashSet<Any?>()
                val uniqueAlbums = ArrayList<MediaEntry>()
                for (entry in viewModel.albums) {
                    // HashSet.add returns false for a key already seen, so entries with keys A, B,
                    // A, C give uniqueAlbums A, B, C in first-seen order, while albums keeps all
                    // four.
                    if (seenKeys.add(entry.albumKey)) {
                        uniqueAlbums.add(entry)
                    }
                }
                // Loading therefore lasts for the query time plus 2000 ms before Loaded is
                // published.
                delay(2000L)
                while (true) {
                    val value: AlbumScreenState = uiState.value
                    // The first field gets the full list and the second the deduplicated one; the
                    // same retry loop guards the write.
                    val loaded = value.copy(
                        viewModel.albums,
                        uniqueAlbums,
                        value.component3(),
                        value.component4(),
                        value.component5(),
                        CleanStatus.Loaded
                    )
                    if (uiState.compareAndSet(value, loaded)) break
                }
                Unit
            }
            4 -> {
                val mutex = this.statesManager as Mutex
                val block = this.stateOwner as SuspendBlock
                // The lock is released in finally, so a failing or cancelled block still frees the
                // mutex, and callers sharing it run their blocks one at a time.
                mutex.lock(null)
                try {
                    coroutineScope(ScopeBlock(block, null, 2))
                } finally {
                    mutex.unlock(null)
                }
                Unit
            }
            5 -> {
                // Main.immediate skips a redispatch when already on the main thread; the repeat
                // block gets the caller's scope.
                withContext(
                    Dispatchers.Main.immediate,
                    LifecycleRepeatBlock(
                        this.continuation as TrackedLifecycle,
                        this.statesManager as LifecycleStage,
                        receiver as CoroutineScope,
                        this.stateOwner as SuspendBlock,
                        null
                    )
                )
                Unit
            }
            6 -> {
                // The caller's context must hold an Interceptor under this key, or the cast fails.
                val interceptor = (receiver as CoroutineScope).coroutineContext
                    .get(ContextKeys.INTERCEPTOR) as Interceptor
                val database = this.continuation as Database
                val context = interceptor.plus(TransactionMarker(interceptor))
                // The thread-local becomes a context element, so it holds the transaction context
                // on whichever thread runs the block.
                val transactionContext = context.plus(database.transactionThreadLocal.asContextElement(context))
                val resultContinuation = this.statesManager as CancellableContinuation<Any?>
                // If the block throws, resume is never called and the exception leaves this body
                // instead.
                resultContinuation.resume(withContext(transactionContext, this.stateOwner as TransactionBlock))
                Unit
            }
            7 -> {
                val collector = receiver as FlowCollector<*>
                val source = this.continuation as TableChangeSource
                val tableIds = this.statesManager as IntArray
                val counter = source.counter as TableRefCounter
                // Register the observed tables; sync when a table is newly observed or a sync is pending.
                counter.lock.lock()
                val shouldSync = try {
                    var changed = false
                    for (tableId in tableIds) {
                        // Post-increment tests the old count, so only a table going from 0 to 1
                        // marks needsSync: counts [0, 2] with ids [0, 1] become [1, 3], and only
                        // table 0 sets the flag.
                        if (counter.counts[tableId]++ == 0L) {
                            counter.needsSync = true
                            changed = true
                        }
                    }
                    // Even with no newly observed table, a sync still happens when one is already
                    // needed or pending.
                    changed || counter.needsSync || counter.pendingSync
                } finally {
                    counter.lock.unlock()
                }
                if (shouldSync) {
                    // The sync runs after the counter lock is released, in a context obtained from
                    // the source's database.
                    val context = DatabaseContexts.acquire(source.database as Database, false)
                    withContext(context, SuspendTask(source, null, 20))
                }
                // Counts are restored only when collection throws, which includes cancellation of
                // the collecting coroutine.
                try {
                    (source.notifier as ChangeNotifier).collect(
                        TableChangeCollector(ObjectHolder(), collector, this.stateOwner as Array<String>, tableIds)
                    )
                } catch (e: Throwable) {
                    // Undo the registration before rethrowing.
                    counter.lock.lock()
                    try {
                        var changed = false
                        for (tableId in tableIds) {
                            // Post-decrement mirrors registration: a table dropping from 1 to 0
                            // marks needsSync.
                            if (counter.counts[tableId]-- == 1L) {
                                counter.needsSync = true
                                changed = true
                            }
                        }
                        if (!changed && !counter.needsSync) {
                            counter.pendingSync
                        }
                    } finally {
                        counter.lock.unlock()
                    }
                    // The original exception is rethrown once the counts are restored.
                    throw e
                }
            }
            else -> {
                val workerClassName = (this.continuation as WorkSpecRecord).workerClassName
                val worker = this.controller as BaseWorker
                val foregroundInfoAsync = worker.getForegroundInfoAsync()
                // Suspends on the worker's foreground-info future; a null result fails with the
                // worker class named in the message.
                val foregroundInfo = WorkerFutures.await(foregroundInfoAsync, worker)
                if (foregroundInfo == null) {
                    throw IllegalStateException(
                        "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
                    )
                }
                WorkLogger.get().log(WorkForegroundRunner.TAG, "Updating notification for $workerClassName")
                val updater = this.statesManager as ForegroundUpdater
                val context = this.stateOwner as Context
                val workerId = worker.getId()
                val executor = updater.taskExecutor.serialExecutor
                val updateTask = ForegroundUpdateTask(updater, workerId, foregroundInfo, context)
                // The update task is wrapped under the name setForegroundAsync with the updater's
                // serialExecutor, and this body suspends until the resulting future completes.
                val future = FutureFactory.create(NamedTask(executor, "setForegroundAsync", updateTask, 7))
                FutureAwaits.await(future)
            }
        }
    }
}
