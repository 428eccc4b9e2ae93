/*
 * Runs one of several screen coroutines, picked by kind, against a target that each branch casts
 * to the screen or view model type it expects, so kind and target must be passed in matching pairs
 * or the cast throws. Some branches load data on the IO dispatcher and then update views, and
 * others collect a state or event flow for as long as the scope lives. Several branches wait a
 * fixed delay and then enable a view or move on. The progress branches raise a stored counter in
 * steps until it reaches 100, either in a loop or by launching a fresh copy of themselves. Most
 * kinds return Unit, but kind 18 returns the value of the awaited deferred.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity

import java.io.File

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine body shared by several screens; [kind] selects which one runs on [target].
 */
class ScreenTaskCoroutine private constructor(
    val kind: Int,
    val target: Any?,
    val position: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind is fixed at 9 here, so invoke tells the video adapter that the single item at position
     * changed.
     */
    constructor(activity: LargeVideosActivity, position: Int) : this(9, activity, position)

    /**
     * Position stays 0 with this constructor, and only kind 9 reads it.
     */
    constructor(target: Any?, kind: Int) : this(kind, target, 0)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val activity = target as AlbumsActivity
                val albums = activity.albums
                // The load runs on the IO dispatcher, and the views below are touched only after
                // withContext has returned to the caller's context.
                val loaded = withContext(Dispatchers.IO) { AlbumLoadTask(activity, null, 0).invokeSuspend(Unit) } as List<*>
                (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                (activity.binding.rvAlbums as RecyclerView).visibility = View.VISIBLE
                // Clearing the list first means a repeated load replaces the albums instead of
                // appending to them, and filterNotNull drops any null entries.
                albums.clear()
                albums.addAll(loaded.filterNotNull())
                activity.albumAdapter.refresh()
            }
            4 -> {
                val activity = target as DeviceInformationActivity
                // collectLatest cancels the handler still working on an older state when a newer
                // one arrives.
                activity.viewModel.state.collectLatest(CoroutineTask(activity, null, 14) as suspend (Any?) -> Unit)
            }
            5 -> {
                val viewModel = target as DuplicateViewModel
                val state = viewModel.state
                // Advance the progress step by step until it reaches 100, then report completion
                while (true) {
                    val current = viewModel.progress
                    // For example, with progress 0 and step 25, the loop publishes 25, 50, 75 and
                    // 100, and the next pass marks the status Cleaned.
                    if (current >= 100) {
                        state.update { it.copy(status = CleanedStatus.Cleaned, progress = 100) }
                        // The event is sent only after the state already shows Cleaned, so a
                        // receiver sees the final state.
                        viewModel.events.send(true)
                        return Unit
                    }
                    viewModel.progress = current + viewModel.step
                    state.update { it.copy(progress = viewModel.progress) }
                    delay(viewModel.stepDelay)
                }
            }
            6 -> {
                // If the scope is cancelled during this wait, the view is never enabled.
                delay(1000L)
                (target as View).isEnabled = true
            }
            7 -> {
                // A flow made by consumeAsFlow may be collected only once, and a second collection
                // throws.
                val activity = target as FindDuplicateActivity
                activity.viewModel.events.consumeAsFlow().collectLatest(UpdateCollector(activity, 3))
            }
            9 -> (target as LargeVideosActivity).videoAdapter.observable.notifyRange(position, 1)
            12 -> {
                val activity = target as MediaLoaderActivity
                activity.viewModel.events.consumeAsFlow().collectLatest(UpdateCollector(activity, 5))
            }
            13 -> {
                // If the scope is cancelled during the wait, proceed is skipped.
                delay(2000.toDuration(DurationUnit.MILLISECONDS))
                (target as OnBoardingScreenActivity).proceed()
            }
            15 -> {
                delay(1000L)
                ((target as ExpandToggle).saveAllTv as TextView).isEnabled = true
            }
            16 -> {
                val activity = target as PhotoCompressActivity
                // Each step waits first, then reschedules itself as a fresh coroutine, so progress
                // (kept in state) advances once per step until 100.
                delay(100L)
                val current = activity.state
                // Starting from 0, ten runs 100 ms apart raise state to 100, and the eleventh run
                // takes one of the two result paths.
                if (current < 100) {
                    activity.state = current + 10
                    // Schedule the next progress step
                    activity.lifecycleScope.launch { ScreenTaskCoroutine(activity, 16).invoke(this) }
                } else if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // While the screen is not in front, showing the result is deferred and
                    // recorded in pendingResultView instead.
                    activity.pendingResultView = true
                } else {
                    activity.showResultView()
                }
            }
            17 -> {
                val viewModel = target as JunkResultViewModel
                val storage = viewModel.storage
                // Total and free space describe the filesystem that holds filesDir, not only the
                // app's own files.
                val file = File(storage.context.filesDir.absoluteFile.toString())
                val totalSpace = file.totalSpace
                val freeSpace = file.freeSpace
                val usedSize = totalSpace - freeSpace
                // For example, 64 GB total and 16 GB free give 48 GB used and 75 percent, with
                // integer division dropping any fraction.
                val usedPercent = 100L * usedSize / totalSpace
                val freeSizeText = storage.formatSizeValue(freeSpace)
                val dotIndex = freeSizeText.indexOf('.')
                if (dotIndex != -1) {
                    freeSizeText.subSequence(0, dotIndex).toString()
                    storage.formatSizeUnit(freeSpace).toString()
                } else {
                    storage.formatSizeUnit(freeSpace).toString()
                }
                storage.formatSize(totalSpace)
                storage.formatSize(usedSize)
                val cSize = viewModel.loadingState.value.totalJunkSize
                // copy is called with positional arguments, so these four values must stay in the
                // order of the state class's first four parameters.
                viewModel.state.update { old ->
                    old.copy(
                        storage.formatSize(totalSpace).toString(),
                        storage.formatSize(usedSize).toString(),
                        usedPercent.toString(),
                        cSize,
                    )
                }
            }
            // This suspends until the deferred completes and returns its value, and await rethrows
            // the failure if it completed exceptionally.
            18 -> return (target as CompletableDeferred<*>).await()
        }
        // Every other kind, including a value that matches no branch, ends here with Unit.
        return Unit
    }
}
