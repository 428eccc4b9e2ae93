/*
 * Drives the state of a screen that cleans up WhatsApp media. It forwards selection events to a
 * WhatsappScanner, exposes that scanner's state, deletes the selected files and reports the bytes
 * freed through a flow. Work runs in viewModelScope through restartJob. While the phase is
 * SCANNING, restartJob starts the folder scan; otherwise it starts a short timed loop that
 * advances progress. No scan can start until setScanner supplies a scanner.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.ScanState
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The no-argument constructor gives this view model its own WhatsappScanner, while the primary
 * constructor lets a scanner be passed in.
 */
class WhatsappActionHandler(val viewModel: WhatsappScanner) : ViewModel() {
    constructor() : this(WhatsappScanner())

    val state: StateFlow<WhatsappState> = viewModel.stateFlow
    val eventChannel: Channel<ListenableFutureAdapter> = Channel()

    /**
     * The progress counter: the timed loop in restartJob increments it and copies it into state,
     * and ViewAttachedEvent resets it to 0.
     */
    @JvmField var position: Int = 0
    /**
     * The pause before each progress step, and also the delay before EmptyEvent reruns restartJob.
     */
    var delayMillis: Long = 80L
    /**
     * The number of steps one loop run makes; with the values ViewAttachedEvent sets (2 steps, 100
     * ms), progress reads 1 after 100 ms and 2 after 200 ms.
     */
    var loadStep: Int = 2
    var targetRef: WeakReference<Any?>? = null

    var loadJob: Job? = null

    /** The screen whose WhatsApp folders are scanned; set by the screen, which starts the scan. */
    var scanner: WhatsappMediaScanner? = null
        private set

    /** The writable state, which the clean updates. */
    val mutableState: MutableStateFlow<WhatsappState> get() = viewModel.state

    /**
     * Unlimited capacity means send in deleteSelected never suspends while waiting for a
     * collector, and each value goes to only one collector of events.
     */
    private val cleanedChannel = Channel<Long>(Channel.UNLIMITED)

    /** The bytes freed, once per clean. */
    val events: Flow<Long> = cleanedChannel.receiveAsFlow()

    init {
        // Each visit (a new view model) scans the folders again: the shared scanner still holds
        // the last visit's phase (LOADED, or CLEANING after a clean), and restartJob scans only
        // while SCANNING.
        viewModel.updateAnimationType(ScanState.SCANNING)
    }

    /**
     * The scanner must be stored before restartJob runs, because the scan branch there needs a
     * non-null scanner.
     */
    fun setScanner(mediaScanner: WhatsappMediaScanner) {
        scanner = mediaScanner
        restartJob()
    }

    fun toggleAllImages() = onEvent(TabSelectedEvent(FilterKind.Image))
    fun toggleAllVideos() = onEvent(TabSelectedEvent(FilterKind.Video))
    fun toggleAllAudios() = onEvent(TabSelectedEvent(FilterKind.Audio))
    fun toggleAllDocuments() = onEvent(TabSelectedEvent(FilterKind.Document))

    /** Selects or unselects one file. */
    fun toggleItem(item: FileItem) = onEvent(MediaFilterEvent(item))

    /**
     * Deletes exactly the selected files of the four categories, marks the scan as done and
     * reports the bytes freed.
     */
    fun deleteSelected() {
        viewModelScope.launch {
            // The selection is captured before the IO work, so toggles made during the clean do
            // not change which files are deleted.
            val selected = state.value.totalFiles.filter { it.isSelected }
            viewModel.updateAnimationType(ScanState.CLEANING)
            val freed = withContext(Dispatchers.IO) {
                selected.sumOf { item ->
                    val file = File(item.path)
                    // The length is read before deleting, because a deleted file reports 0. A
                    // missing file or a failed delete adds 0, so for 3 MB and 2 MB files where the
                    // second fails, 3 MB is freed.
                    val length = file.length()
                    if (file.exists() && file.delete()) length else 0L
                }
            }
            // The scan is marked done only after every deletion has finished, and the total is
            // then sent once, even when it is 0.
            mutableState.update { it.copy(whatsappScanned = true) }
            cleanedChannel.send(freed)
        }
    }

    fun onEvent(event: ListenableFutureAdapter) {
        if (event == EmptyEvent) {
            // Reruns restartJob on the main thread after delayMillis, so a finished progress loop
            // starts another round; while a job is active, the call does nothing.
            Handler(Looper.getMainLooper()).postDelayed({ restartJob() }, delayMillis)
            return
        }
        if (event is ViewAttachedEvent) {
            targetRef = WeakReference(event.view)
            // Setting CLEANING makes the restartJob below take the progress branch rather than the
            // scan branch.
            viewModel.state.update { it.copy(progress = 0, scan = ScanState.CLEANING) }
            position = 0
            delayMillis = 100L
            loadStep = 2
            restartJob()
            return
        }
        if (event is LoadMediaEvent) {
            viewModelScope.launch {
                if (event.isLoading) {
                    // Scans only when the event asks for loading and a scanner has been set;
                    // otherwise the launched coroutine ends at once.
                    scanner?.let { viewModel.scanWhatsappFiles(it.activity) }
                }
            }
            return
        }
        if (event is TabSelectedEvent) {
            val currentState = viewModel.stateFlow
            when (event.kind) {
                FilterKind.Video -> viewModel.state.update {
                    it.copy(videoList = WhatsappScanner.toggleAllSelection(currentState.value.videoList))
                }
                FilterKind.Audio -> viewModel.state.update {
                    it.copy(audioList = WhatsappScanner.toggleAllSelection(currentState.value.audioList))
                }
                FilterKind.Image -> viewModel.state.update {
                    it.copy(imageList = WhatsappScanner.toggleAllSelection(currentState.value.imageList))
                }
                FilterKind.Document -> viewModel.state.update {
                    it.copy(documentList = WhatsappScanner.toggleAllSelection(currentState.value.documentList))
                }
                else -> ErrorLog.report()
            }
        } else if (event is MediaFilterEvent) {
            val mediaItem = event.item
            val currentState = viewModel.stateFlow
            when (mediaItem.kind) {
                FilterKind.Video -> viewModel.state.update {
                    it.copy(videoList = WhatsappScanner.toggleItem(currentState.value.videoList, mediaItem))
                }
                FilterKind.Audio -> viewModel.state.update {
                    it.copy(audioList = WhatsappScanner.toggleItem(currentState.value.audioList, mediaItem))
                }
                FilterKind.Image -> viewModel.state.update {
                    it.copy(imageList = WhatsappScanner.toggleItem(currentState.value.imageList, mediaItem))
                }
                FilterKind.Document -> viewModel.state.update {
                    it.copy(documentList = WhatsappScanner.toggleItem(currentState.value.documentList, mediaItem))
                }
                else -> ErrorLog.report()
            }
        } else {
            ErrorLog.report()
        }
    }

    // Starts the scan, or the clean's animation steps, unless a job is still running.
    fun restartJob() {
        val mediaScanner = scanner
        // isActive != true holds both when no job exists and when the last one has finished, so a
        // running job is never doubled.
        if (loadJob?.isActive != true && mediaScanner != null && state.value.scan == ScanState.SCANNING) {
            // While scanning, the job is the scan itself; a scan cut short starts over.
            loadJob = viewModelScope.launch { viewModel.scanWhatsappFiles(mediaScanner.activity) }
        } else if (loadJob?.isActive != true) {
            // Without a scanner, or outside SCANNING, the job is the progress loop, which runs
            // loadStep rounds of delayMillis each.
            loadJob = viewModelScope.launch {
                repeat(loadStep) {
                    delay(delayMillis)
                    position++
                    viewModel.state.update { it.copy(progress = position) }
                }
            }
        }
    }

}
