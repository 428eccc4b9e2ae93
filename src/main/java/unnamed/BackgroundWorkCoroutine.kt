package unnamed

import android.app.Activity
import android.content.Context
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

    constructor(
        continuation: Any?,
        statesManager: Any?,
        stateOwner: Any?,
        id: Int
    ) : this(id, null, continuation, statesManager, stateOwner)

    /**
     * Each branch casts the fields according to the layout its constructor used, so pairing an id
     * with another constructor's layout fails with ClassCastException.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (this.id) {
            2 -> {
                val task = this.continuation as ExecutableTask
                val scope = receiver as CoroutineScope
                val dispatcher = this.statesManager as CoroutineDispatcher
                val params = this.stateOwner as Array<Any?>
                // The job is stored on the task before joining so that other code holding the task
                // can cancel it. It starts the task's work on the dispatcher and waits for it.
                val job = scope.launch(Dispatchers.Main) {
                    AppDataUsageLoader(1, null, task, dispatcher, params).invoke(this)
                    task.result?.await()
                }
                task.job = job
                job.join()
                // Runs only after the launched job completes, again on the main thread.
                withContext(Dispatchers.Main) { task.finish() }
                Unit
            }
            3 -> {
                val activity = this.stateOwner as Activity
                val viewModel = this.continuation as IdleJob
                val uiState = viewModel.uiState
                // Compare-and-set retries if another writer changed the state between read and
                // write, so no concurrent update is overwritten.
                while (true) {
                    val value: AlbumScreenState = uiState.value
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
                // Ordinal 0 and 1 pick the query variant; either query runs on the IO dispatcher.
                viewModel.albums = when ((this.statesManager as MediaKind).ordinal) {
                    0 -> withContext(Dispatchers.IO, MediaQueryBlock(activity, null, 0))
                    1 -> withContext(Dispatchers.IO, MediaQueryBlock(activity, null, 1))
                    else -> throw NoWhenBranchMatchedException()
                }
                // Keep only the first entry of each album.
                val seenKeys = HashSet<Any?>()
                val uniqueAlbums = ArrayList<MediaItem>()
                for (entry in viewModel.albums) {
                    // HashSet.add returns false for a key already seen, so the first entry per
                    // album key is kept and list order is preserved.
                    if (seenKeys.add(entry.albumKey)) {
                        uniqueAlbums.add(entry)
                    }
                }
                // The loading state stays visible for at least two seconds before the results are
                // published.
                delay(2000L)
                // Same retry loop as above, publishing both the full and the deduplicated list.
                while (true) {
                    val value: AlbumScreenState = uiState.value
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
            else -> throw IllegalArgumentException("No body of id $id")
        }
    }
}
