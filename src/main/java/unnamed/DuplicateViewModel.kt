package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateState
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the duplicate finder: runs the scan of one kind of files, holds the groups found
 * and the phase, steps the progress of a clean and reports its end on [events].
 */
class DuplicateViewModel(val repository: ContextHelper) : ViewModel() {
    /**
     * The no-argument form lets the default ViewModel factory build it. MyBaseApp.appContext must
     * be set by then, or this throws NullPointerException.
     */
    constructor() : this(ContextHelper(MyBaseApp.appContext!!))

    val state = MutableStateFlow(DuplicateState())

    /** true once a clean has finished. */
    val events = Channel<Boolean>(Channel.UNLIMITED)

    var progress = 0
    var step = 4
    var stepDelay = 40L
    var scanJob: Job? = null
    var progressJob: Job? = null

    // The same values under the names the scan and progress steps read them by.
    val delayMs: Long get() = stepDelay
    val progressDelay: Long get() = stepDelay
    val currentStep: Int get() = progress

    /** Finds the duplicates among files of this kind. */
    fun startScan(kind: FilterKind) {
        // Only one scan runs: a new one cancels the last, and progress starts again from 0.
        scanJob?.cancel()
        progress = 0
        scanJob = viewModelScope.launch { CoroutineTask2(this@DuplicateViewModel, DuplicateScanRequest(kind), 6).invoke(this) }
    }

    /**
     * Deletes the selection: the phase moves to cleaning (the screen deletes the files) and the
     * progress steps to 100.
     */
    fun clean() {
        progress = 0
        // Phase and progress change in one update, so collectors never see Cleaning with an old
        // progress.
        state.update { it.copy(status = CleanedStatus.Cleaning, progress = 0) }
        startScanIfIdle()
    }

    /** Resumes the clean's progress unless it is already stepping. */
    fun startScanIfIdle() {
        // Only one progress job steps at a time. A clean started while one is active keeps that
        // job, now counting from the reset progress.
        if (progressJob?.isActive == true) return
        progressJob = viewModelScope.launch { ScreenTaskCoroutine(this@DuplicateViewModel, 5).invoke(this) }
    }
}
