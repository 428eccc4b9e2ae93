/*
 * Dispatches five unrelated jobs by operation number, casting receiver and captured to the types
 * each branch needs; a wrong type throws ClassCastException. Branch 0 runs a suspend block to
 * completion from blocking code, 1 decides whether stored preferences still need migrating, 2
 * launches the splash block, 3 stores and renders screen state, and any other number returns a
 * frame from a media file or null.
 */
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

import androidx.datastore.preferences.core.Preferences as StoredPreferences

internal object ScanTaskCoroutine {
    operator fun invoke(
        operation: Int,
        receiver: Any?,
        captured: Any?
    ): Any? {
        return when (operation) {
            0 -> {
                // Runs the block on the caller's dispatcher and blocks until it has completed,
                // waiting again whenever the wait is interrupted.
                val scope = receiver as CoroutineScope
                // The `!!` requires the scope to carry a dispatcher; the block is then started and
                // awaited on that same dispatcher.
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
                val completionSignal = CompletableDeferred<Any?>()

                // UNDISPATCHED runs the block at once on the calling thread up to its first
                // suspension; DeferredBlock receives completionSignal with the block.
                @Suppress("UNCHECKED_CAST")
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    DeferredBlock(completionSignal, captured as suspend CoroutineScope.() -> Any?, null, 15)
                )
                while (!completionSignal.isCompleted) {
                    try {
                        // The value that runBlocking returns is returned as the whole call's
                        // result; an interrupt only sends control round the loop again.
                        return runBlocking(dispatcher, DeferredAwaitBlock(completionSignal, null, 18))
                    } catch (e: InterruptedException) {
                    }
                }
                // Reached only when the signal was completed before another wait started;
                // getCompleted then returns its value.
                completionSignal.getCompleted()
            }

            1 -> {
                // True when all keys are to be migrated or a requested key is missing from the stored preferences.
                val keyNames = (receiver as StoredPreferences).asMap().keys.map { it.name }
                @Suppress("UNCHECKED_CAST")
                val keys = captured as Set<String>
                // The check is by identity, so only the marker instance itself means all keys; an
                // equal but separate set is treated as a key list. Example: keys {"a","b"} with
                // only "a" stored gives true, while an empty key set gives false.
                if (keys !== PreferenceMigrations.allKeysMarker) {
                    keys.any { it !in keyNames }
                } else {
                    true
                }
            }

            2 -> {
                val scope = receiver as CoroutineScope
                // The splash block is launched in the given scope without waiting, and Unit is
                // returned.
                scope.launch(block = SplashLaunchBlock(captured as SplashActivity, null, 2))
                Unit
            }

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
                // The adapter's requestManager must be an Activity; it serves as the Context for
                // reading the media.
                val currentActivity = (receiver as MixedContentAdapter).requestManager as Activity
                val videoPathOrUrl = (captured as FileItem).path

                ToastUtils.debugMode

                val retriever = MediaMetadataRetriever()
                try {
                    // The path is parsed as a Uri, so it must be a form that Uri.parse and the
                    // retriever accept.
                    retriever.setDataSource(currentActivity, Uri.parse(videoPathOrUrl))
                    // Returns a representative frame as a Bitmap, or null when none can be
                    // extracted.
                    retriever.frameAtTime
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure is printed and yields null instead of propagating.
                    null
                } finally {
                    // The finally block releases the retriever on both paths without replacing the
                    // value produced above.
                    retriever.release()
                }
            }
        }
    }
}
