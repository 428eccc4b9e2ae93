package unnamed

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.components.AlbumScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the photo/video cleaner: scans the media store for photos or videos, holds the
 * screen state, runs the clean (mark cleaning, drop the deleted items, step the progress to 100)
 * and reports the end of a clean on [events].
 */
class IdleJob : ViewModel() {
    val uiState = MutableStateFlow(AlbumScreenState())
    val state: StateFlow<AlbumScreenState> = uiState.asStateFlow()

    /** true once a clean has finished. */
    val events = Channel<Boolean>(Channel.UNLIMITED)
    val cleanFinished: Channel<Boolean> get() = events

    var progress = 0
    var progressStep = 4
    var progressDelay = 40L
    var progressJob: Job? = null
    var scanJob: Job? = null

    /** Every photo or video found by the last scan. */
    var albums: MutableList<MediaItem> = mutableListOf()

    val albumState: MutableStateFlow<AlbumScreenState> get() = uiState

    /**
     * Lists the device's photos or videos, folder by folder, newest first within a folder (the
     * scan body is BackgroundWorkCoroutine 3).
     */
    fun scanMedia(context: Context, kind: MediaKind) {
        // A new scan cancels the previous job, so an older scan cannot keep running beside it.
        scanJob?.cancel()
        scanJob = viewModelScope.launch { BackgroundWorkCoroutine(this@IdleJob, kind, context, 3).invoke(this) }
    }

    /** Starts the clean of the selection. */
    fun startCleaning() {
        // The clean starts off the main thread; cleanupMediaAndOrganize moves to Main only to
        // start the progress.
        viewModelScope.launch(Dispatchers.IO) { cleanupMediaAndOrganize() }
    }

    /**
     * Marks the clean as running (the screen then deletes the selected files), drops the selected
     * items from the list and steps the progress to its end.
     */
    suspend fun cleanupMediaAndOrganize() {
        // Every clean starts from 0, both in the field and in the screen state.
        progress = 0
        uiState.update { it.copy(mediaStatus = CleanStatus.Cleaning, progress = 0) }
        MediaCleanupCoroutine(0, this).run()
        // startProgress runs on Main, so its check of progressJob and the assignment to it happen
        // on one thread.
        kotlinx.coroutines.withContext(Dispatchers.Main) { startProgress() }
    }

    /** Starts (or resumes) stepping the clean progress unless it is already running. */
    fun startProgress() {
        // Does nothing while the progress job is active, so repeated calls, such as a second
        // "continue", never start a second stepper.
        if (progressJob?.isActive == true) return
        progressJob = viewModelScope.launch { MediaCleanupCoroutine(1, this@IdleJob).run() }
    }

    /** The "continue" answer of the stop dialog: the progress goes on. */
    fun advance() {
        startProgress()
    }

    companion object {
        @JvmStatic
        fun queryMedia(context: Context, kind: MediaKind): List<MediaItem> {
            val isVideo = kind == MediaKind.VIDEO
            val contentUri: Uri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf("_id", "_display_name", "_data", "_size", "bucket_display_name", "date_added")
            val items = ArrayList<MediaItem>()
            try {
                // Rows come newest first. A null cursor gives an empty list; a query that fails
                // midway keeps the rows read so far, because the error is only printed.
                context.contentResolver.query(contentUri, projection, null, null, "date_added DESC")?.use { cursor ->
                    val idIndex = cursor.getColumnIndexOrThrow("_id")
                    val nameIndex = cursor.getColumnIndexOrThrow("_display_name")
                    val dataIndex = cursor.getColumnIndexOrThrow("_data")
                    val sizeIndex = cursor.getColumnIndexOrThrow("_size")
                    val bucketIndex = cursor.getColumnIndexOrThrow("bucket_display_name")
                    val dateIndex = cursor.getColumnIndexOrThrow("date_added")
                    while (cursor.moveToNext()) {
                        // Rows without a file path are skipped.
                        val path = cursor.getString(dataIndex) ?: continue
                        val id = cursor.getLong(idIndex)
                        val size = cursor.getLong(sizeIndex)
                        items.add(
                            MediaItem(
                                id = id,
                                name = cursor.getString(nameIndex) ?: path.substringAfterLast('/'),
                                path = path,
                                size = size,
                                sizeText = AppUtils.formatSizeUS(size, context),
                                uri = ContentUris.withAppendedId(contentUri, id),
                                folder = cursor.getString(bucketIndex) ?: path.substringBeforeLast('/').substringAfterLast('/'),
                                dateAdded = cursor.getLong(dateIndex),
                                isVideo = isVideo,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Folder by folder in the order each folder was first met; the query's order stays
            // within a folder.
            return items.groupBy { it.folder }.values.flatten()
        }
    }
}
