package unnamed

import android.os.Handler
import android.os.Looper
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WhatsappActionHandler(val viewModel: WhatsappScanner) : ProviderResult() {
    val state: StateFlow<WhatsappState> = viewModel.stateFlow
    val eventChannel: Channel<ListenableFutureAdapter> = Channel()

    var position: Int = 0
    var delayMillis: Long = 80L
    var loadStep: Int = 2
    var targetRef: WeakReference<Any?>? = null

    private var loadJob: Job? = null

    override fun onEvent(event: ListenableFutureAdapter) {
        if (event == EmptyEvent) {
            // Posts to the main looper after delayMillis instead of restarting at once; if the
            // earlier job is still active when the post runs, nothing new starts.
            Handler(Looper.getMainLooper()).postDelayed({ restartJob() }, delayMillis)
            return
        }
        if (event is ViewAttachedEvent) {
            // Held weakly so this handler does not keep the view alive.
            targetRef = WeakReference(event.view)
            // Resets position in both the shared state and the local counter before the job
            // starts, so the first step publishes 1, then 2 with loadStep at 2.
            viewModel.state.update { it.copy(position = 0, animationStyle = AnimationStyle.ThirdAnim) }
            position = 0
            delayMillis = 100L
            loadStep = 2
            restartJob()
            return
        }
        if (event is LoadMediaEvent) {
            scopeOf().launch {
                // When isLoading is false the coroutine still launches but does nothing.
                if (event.isLoading) {
                    viewModel.getVideos()
                    viewModel.getAudios()
                    viewModel.getImages()
                    viewModel.getDocuments()
                }
            }
            return
        }
        if (event is TabSelectedEvent) {
            // The toggle reads from stateFlow.value rather than the lambda argument, so a
            // concurrent update between read and write can be overwritten.
            val currentState = viewModel.stateFlow
            when (event.kind) {
                MediaType.VIDEO -> viewModel.state.update {
                    it.copy(videoList = WhatsappScanner.toggleAllSelection(currentState.value.videoList))
                }
                MediaType.AUDIO -> viewModel.state.update {
                    it.copy(audioList = WhatsappScanner.toggleAllSelection(currentState.value.audioList))
                }
                MediaType.IMAGE -> viewModel.state.update {
                    it.copy(imageList = WhatsappScanner.toggleAllSelection(currentState.value.imageList))
                }
                MediaType.DOCUMENT -> viewModel.state.update {
                    it.copy(documentList = WhatsappScanner.toggleAllSelection(currentState.value.documentList))
                }
                else -> ErrorLog.report()
            }
        } else if (event is MediaFilterEvent) {
            val mediaItem = event.item
            val currentState = viewModel.stateFlow
            when (mediaItem.kind) {
                MediaType.VIDEO -> viewModel.state.update {
                    it.copy(videoList = WhatsappScanner.toggleItem(currentState.value.videoList, mediaItem))
                }
                MediaType.AUDIO -> viewModel.state.update {
                    it.copy(audioList = WhatsappScanner.toggleItem(currentState.value.audioList, mediaItem))
                }
                MediaType.IMAGE -> viewModel.state.update {
                    it.copy(imageList = WhatsappScanner.toggleItem(currentState.value.imageList, mediaItem))
                }
                MediaType.DOCUMENT -> viewModel.state.update {
                    it.copy(documentList = WhatsappScanner.toggleItem(currentState.value.documentList, mediaItem))
                }
                else -> ErrorLog.report()
            }
        } else {
            ErrorLog.report()
        }
    }

    // Starts the animation job unless one is still running.
    private fun restartJob() {
        // Relaunches only when no job exists or the previous one has finished, so a repeated
        // trigger while stepping neither doubles the increments nor resets the count.
        if (loadJob?.isActive != true) {
            loadJob = scopeOf().launch {
                // Each pass waits delayMillis before stepping, so with 100 ms and 2 steps the last
                // update lands about 200 ms after launch.
                repeat(loadStep) {
                    delay(delayMillis)
                    position++
                    viewModel.state.update { it.copy(position = position) }
                }
            }
        }
    }

}
