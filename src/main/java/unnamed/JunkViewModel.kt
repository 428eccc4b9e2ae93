package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.components.JunkResultState
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JunkViewModel(
    private val repository: FileScanner,
    val junkCleanViewModel: JunkCleanViewModel,
    whatsappScanner: WhatsappScanner
) : ViewModel() {
    val state = MutableStateFlow(JunkResultState())
    val result: StateFlow<JunkResultState> = state.asStateFlow()


    /**
     * Eager sharing keeps the scan state collected for the whole ViewModel scope, even with no UI
     * collector.
     */
    val loadingState: StateFlow<JunkLoadingState> = junkCleanViewModel.state.stateIn(
        viewModelScope, SharingStarted.Eagerly, JunkLoadingState()
    )

    /**
     * Starts from an empty WhatsappState until the scanner emits.
     */
    val whatsappStateFlow: StateFlow<WhatsappState> = whatsappScanner.stateFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, WhatsappState()
    )


    init {
        // Started once when the ViewModel is created and cancelled with viewModelScope.
        viewModelScope.launch { ScreenTaskCoroutine(this@JunkViewModel, 17).invoke(this) }
    }

    /** The size formatter the result figures are built with. */
    val storage: FileScanner
        get() = repository

    /** The scan state, as the junk screen's collectors read it. */
    val stateFlow: StateFlow<JunkLoadingState>
        get() = loadingState

    /**
     * One-shot events to this screen: true once a clean has finished. Each screen has its own
     * channel, since its collector (consumeAsFlow) cancels the channel when the screen goes.
     */
    val eventChannel = Channel<JunkCleanEvent>()

    private var workJob: Job? = null

    /**
     * Starts a scan, shows the cleaned state again, cleans the given files or stops a running
     * clean. A new scan or clean replaces the one running.
     */
    fun onEvent(event: CleanState) {
        when (event) {
            is StartJunkScan -> {
                workJob?.cancel()
                workJob = viewModelScope.launch { junkCleanViewModel.scanJunk() }
            }
            is ShowCleanedState -> junkCleanViewModel.mutableState.update {
                // What a clean left over is shown again; with nothing left, the screen says so.
                it.copy(
                    status = CleanAction.Cleaned, completed = true, percentage = 100,
                    zeroJunk = it.allFilesss.isEmpty(),
                )
            }
            is CleanSelectedFiles -> {
                workJob?.cancel()
                workJob = viewModelScope.launch {
                    junkCleanViewModel.cleanFiles(event.files)
                    eventChannel.send(true)
                }
            }
            is StopCleanState -> workJob?.cancel()
        }
    }

    /** Same as [onEvent], for Java callers. */
    fun send(event: CleanState) = onEvent(event)
}

/** The junk screen's view model also computes the result figures (ScreenTaskCoroutine kind 17). */
typealias JunkResultViewModel = JunkViewModel
