package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Small blocks that CoroutineTask2 runs on another dispatcher, by kind:
 * 2 logs a screen view (first: the screen event name, second: the screen class) on the main
 * thread; 10 deletes a file (first: the File, second: a Context) and tells the media store.
 */
class CoroutineTask1(
    private val first: Any?,
    private val second: Any?,
    private val extra: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            2 -> {
                val event = first as String
                val screenClass = second as String
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, event)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                // Skipped without error while analytics is null.
                AnalyticsHelper.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
                return Unit
            }
            10 -> {
                val file = first as File
                val context = second as Context
                // A file that is already gone counts as deleted.
                val deleted = !file.exists() || file.delete()
                // The media store drops the entry of a file that is gone.
                MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
                // The scan runs whether or not the delete worked; the result reports only the
                // delete.
                return deleted
            }
            else -> throw IllegalArgumentException("No block of kind $kind")
        }
    }
}
