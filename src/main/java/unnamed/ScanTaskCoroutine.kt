package unnamed

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState

import kotlin.coroutines.ContinuationInterceptor

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Each branch of [operation] casts receiver and captured to its own types, so passing the wrong
 * pair throws ClassCastException.
 */
internal object ScanTaskCoroutine {
    operator fun invoke(
        operation: Int,
        receiver: Any?,
        captured: Any?
    ): Any? {
        return when (operation) {
            3 -> {
                // The WhatsApp screen draws its state itself; this form of the screen no longer has
                // the views another version drew here.
                val state = receiver as WhatsappState
                val activity = captured as WACleanActivity
                activity.whatsappState = state
                activity.render(state)
                Unit
            }

            else -> {
                val currentActivity = (receiver as MixedContentAdapter).requestManager as Activity
                val videoPathOrUrl = (captured as FileItem).path

                ToastUtils.debugMode

                // The finally block releases the retriever on both success and failure. Any
                // exception yields null instead of a frame.
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(currentActivity, Uri.parse(videoPathOrUrl))
                    retriever.frameAtTime
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } finally {
                    retriever.release()
                }
            }
        }
    }
}
