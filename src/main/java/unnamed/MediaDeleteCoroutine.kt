/*
 * Deletes the media in MediaLoaderActivity.selectedItems through the content resolver. It first
 * shows their total size on the main thread, then deletes a copy of the list item by item.
 * Coroutine cancellation is always rethrown. Any other failure is printed, skipping a single item
 * or ending the whole run.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

suspend fun deleteSelectedMedia(activity: MediaLoaderActivity) {
    try {
        val items = MediaLoaderActivity.selectedItems
        val totalSize = items.sumOf { it.size }
        // For example, "12.5 MB" splits into ["12.5", "MB"]. With no unit part, updateSizeLabel
        // leaves the unit text blank.
        val sizeDisplay = AppUtils.formatSizeUS(totalSize, activity).split(Regex("\\s+"))

        // The binding views are touched only on the main dispatcher.
        withContext(Dispatchers.Main) {
            updateSizeLabel(sizeDisplay, activity, totalSize)
        }

        var freedBytes = 0L
        val selected = MediaLoaderActivity.selectedItems
        // Copies the list through Gson, falling back to a plain copy
        val copy: List<MediaItem> = try {
            val gson = Gson()
            // If the Gson round trip fails in any way, including OutOfMemoryError or
            // StackOverflowError, the code falls back to a shallow ArrayList copy.
            gson.fromJson(gson.toJson(selected), object : TypeToken<List<MediaItem>>() {}.type)
        } catch (e: Exception) {
            ArrayList(selected)
        } catch (e: OutOfMemoryError) {
            ArrayList(selected)
        } catch (e: StackOverflowError) {
            ArrayList(selected)
        }

        copy.forEachIndexed { index, i ->
            try {
                // The length is read before the delete call, while the file still exists.
                freedBytes += File(i.path).length()
                activity.contentResolver.delete(i.uri, null, null)
                if (index % 10 == 0) {
                    // The coroutine pauses 10 ms at indices 0, 10, 20 and so on, which gives
                    // cancellation a chance to take effect during long runs.
                    delay(10)
                }
            } catch (e: CancellationException) {
                // Rethrowing here stops the generic catch below from swallowing cancellation.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows the size being freed on the cleaning layout: the number and its unit, e.g. "12.5" and "MB".
 */
private fun updateSizeLabel(sizeDisplay: List<String>, activity: MediaLoaderActivity, totalSize: Long) {
    val binding = activity.binding
    (binding.txtValue as android.widget.TextView).text = sizeDisplay.getOrElse(0) { totalSize.toString() }
    (binding.txtUnit as android.widget.TextView).text = sizeDisplay.getOrElse(1) { "" }
}
