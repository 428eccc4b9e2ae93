package unnamed

import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the device's videos, largest first, off the main thread and hands them to the callback
 * (on the loading thread). Any failure gives an empty list.
 */
class VideoLoaderListener {
    @Suppress("UNCHECKED_CAST")
    fun loadVideos(callback: (List<VideoItem>) -> Unit) {
        val context = MyBaseApp.appContext
        CoroutineScope(Dispatchers.IO).launch {
            val videos: List<VideoItem> = try {
                // With no app context, the callback still runs, with an empty list.
                if (context == null) emptyList()
                else withContext(
                    Dispatchers.IO,
                    FileListLoader(context, null, 3) as suspend CoroutineScope.() -> List<VideoItem>
                )
            } catch (e: Exception) {
                emptyList()
            }
            // This runs on an IO thread, so the callback must switch to the main thread before
            // touching views.
            callback(videos)
        }
    }
}
