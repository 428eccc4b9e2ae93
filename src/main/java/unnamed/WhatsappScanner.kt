/*
 * Finds WhatsApp and WhatsApp Business media on external storage and publishes scan progress
 * through a single WhatsappState flow. scanWhatsappFiles first gathers the folders, then resets
 * the state and handles the folders one at a time, updating path, size and percentage. It ends in
 * LOADED after a three-second pause. The companion helpers return new FileItem lists with
 * selection flipped.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Environment
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.ScanState
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File

class WhatsappScanner{
    private val _state = MutableStateFlow(WhatsappState())
    val stateFlow: StateFlow<WhatsappState> = _state.asStateFlow()

    /** The writable state, under the names its users read it by. */
    val state: MutableStateFlow<WhatsappState> get() = _state
    val uiState: MutableStateFlow<WhatsappState> get() = _state


    /**
     * From Android 11 (API R) the media sits under Android/media/<package>, and before that in a
     * top-level WhatsApp folder. Only the path is built; the directory may not exist.
     */
    fun getMediaDirectory(isBusiness: Boolean): File {
        return File(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!isBusiness) {
                    Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp/WhatsApp/Media/"
                } else {
                    Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/"
                }
            } else {
                if (!isBusiness) {
                    Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp/Media/"
                } else {
                    Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp Business/Media/"
                }
            }
        )
    }


    /**
     * The walk runs on the IO dispatcher, so the caller's thread is not blocked.
     */
    suspend fun scanFolder(folder: File): List<File> {
        return withContext(Dispatchers.IO) { collectFiles(folder) }
    }


    // Each collector runs once for regular WhatsApp and once for WhatsApp Business.
    suspend fun collectImages(): Any {
        val normalFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(false, this@WhatsappScanner).collectImages() }
        val businessFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(true, this@WhatsappScanner).collectImages() }
        return normalFiles + businessFiles
    }


    suspend fun collectVideos(): Any {
        val normalFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(false, this@WhatsappScanner).collectVideos() }
        val businessFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(true, this@WhatsappScanner).collectVideos() }
        return normalFiles + businessFiles
    }




    suspend fun collectAudio(): Any {
        val normalFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(false, this@WhatsappScanner).collectAudio() }
        val businessFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(true, this@WhatsappScanner).collectAudio() }
        return normalFiles + businessFiles
    }


    suspend fun collectDocuments(): Any {
        val normalFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(false, this@WhatsappScanner).collectDocuments() }
        val businessFiles = withContext(Dispatchers.IO) { WhatsAppMediaCollector(true, this@WhatsappScanner).collectDocuments() }
        return normalFiles + businessFiles
    }



    /**
     * Starting a new animation phase resets progress to 0, so each phase counts up from zero.
     */
    fun updateAnimationType(newType: ScanState) {
        _state.update { it.copy(scan = newType, progress = 0) }
    }


    fun updateProgress(newProgress: Int) {
        _state.update { it.copy(progress = newProgress) }
    }


    suspend fun scanWhatsappFiles(
        activity: Activity,
    ) {
        // Folders are gathered before the reset, so the previous results stay visible while
        // discovery runs.
        val waFolders = withContext(Dispatchers.IO) { ParallelMediaCollector().collectFromWhatsapp(this@WhatsappScanner, this) }

        // clear old state once
        _state.update { WhatsappState() }

        // With no folders, the screen still waits 3 seconds and then shows LOADED at 100%, using
        // the freshly reset sizes.
        if (waFolders.isEmpty()) {
            delay(3000)
            _state.update {
                it.copy(
                    currentSize = it.filesSize,
                    totalSize = it.filesSize,
                    scan = ScanState.LOADED,
                    progress = 100
                )
            }
            return
        }

        // Progress uses integer division and is set before each folder is scanned. With 3 folders
        // it reads 33, 66, then 100.
        waFolders.forEachIndexed { index, folder ->
            val progress = ((index + 1) * 100) / waFolders.size
            val isLast = (waFolders.size - 1) == index

            _state.update {
                it.copy(currentPath = folder.path, currentSize = it.filesSize, progress = progress)
            }

            // withContext suspends until this folder's task finishes, so folders are scanned one
            // after another, never in parallel.
            withContext(Dispatchers.IO, CoroutineTaskHandler(this, activity, folder, null, 9) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)

            // Both sizes are copied from filesSize as it stands after the last folder's task has
            // run.
            if (isLast) {
                delay(3000)
                _state.update {
                    it.copy(
                        currentSize = it.filesSize,
                        totalSize = it.filesSize,
                        scan = ScanState.LOADED,
                        progress = 100
                    )
                }
            }
            delay(20)
        }
    }


    companion object{
        fun toggleAllSelection(files: List<FileItem>): List<FileItem> {
            // If every item is selected, all become unselected; otherwise all become selected. For
            // example, [on, off] becomes [on, on], and an empty list comes back empty.
            val allSelected = files.all { it.isSelected } || files.isEmpty()
            return files.map { it.copy(isSelected = !allSelected) }
        }


        fun toggleItem(
            items: List<FileItem>,
            target: FileItem
        ): List<FileItem> {
            val list = items.toMutableList()
            // Items are matched by path, and only the first match flips. With no match, the
            // original list is returned unchanged.
            val index = items.indexOfFirst { it.path == target.path }
            if (index != -1) {
                list[index] =
                    list[index].copy(isSelected = !list[index].isSelected)

                return list.toList()
            }
            return items
        }
    }

}
