/*
 * Deletes the videos held in SelectionStore one by one. It removes each matching adapter row on
 * the main thread and, after the last item, reports the total bytes and the item count through
 * updateSize.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun LargeVideosActivity.deleteLargeVideos() {
    val deleteSizeTracker = SizeTracker()
    val saveList = SelectionStore.videos()
    // Work on a deep copy; fall back to a shallow copy if serialization fails
    val safeSaveList = try {
        val gson = Gson()
        val json = gson.toJson(saveList)
        gson.fromJson<List<VideoItem>>(
            json,
            object : TypeToken<MutableList<VideoItem>>() {}.type
        ) ?: ArrayList(saveList)
    } catch (_: Exception) { ArrayList(saveList) }
    catch (_: OutOfMemoryError) { ArrayList(saveList) }
    catch (_: StackOverflowError) { ArrayList(saveList) }
    safeSaveList.withIndex()
        .forEach { push ->
            try {
                val deletedFile = File(push.value.path)
                // The size is read before the delete, because File.length returns 0 once the file
                // is gone. Each file's length adds to the running total.
                deleteSizeTracker.bytes += deletedFile.length()
                contentResolver.delete(push.value.uri, null, null)
                val pathToRemove = push.value.path
                // findPosition returns -1 when no row has this path; in that case only the file is
                // deleted.
                val idx = videoAdapter.findPosition(pathToRemove)
                if (idx != -1) {
                    withContext(Dispatchers.Main) {
                        videoAdapter.removeAt(idx)
                    }
                }
            } catch (_: Exception) {
            }
            // The report runs only on the last index. An empty selection never calls updateSize,
            // and the count passed is the size of the whole list, not the number of successful
            // deletes.
            if (push.index == safeSaveList.size - 1) {
                try {
                    withContext(
                        Dispatchers.Main,
                        block = {
                            updateSize(deleteSizeTracker, safeSaveList.size)
                        })
                } catch (_: Exception) {
                }
            }
        }
}
