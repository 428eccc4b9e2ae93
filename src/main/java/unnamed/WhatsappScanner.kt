package unnamed

import android.app.Activity
import android.os.Build
import android.os.Environment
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


    /**
     * Android 11 and later use the app folder under Android/media; older versions use the
     * top-level folder.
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


    suspend fun scanFolder(folder: File): Any? {
        return withContext(Dispatchers.IO, DirectoryScanner(folder, this, null))
    }


    // Each collector runs once for regular WhatsApp and once for WhatsApp Business.
    suspend fun collectImages(): Any {
        // Regular results come first, then Business results, in the combined list.
        val normalFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(false, this, null, 0)) as List<FileItem>
        val businessFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(true, this, null, 0)) as List<FileItem>
        return normalFiles + businessFiles
    }


    suspend fun collectVideos(): Any {
        val normalFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(false, this, null, 1)) as List<FileItem>
        val businessFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(true, this, null, 1)) as List<FileItem>
        return normalFiles + businessFiles
    }




    suspend fun collectAudio(): Any {
        val normalFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(false, this, null, 2)) as List<FileItem>
        val businessFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(true, this, null, 2)) as List<FileItem>
        return normalFiles + businessFiles
    }


    suspend fun collectDocuments(): Any {
        val normalFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(false, this, null, 3)) as List<FileItem>
        val businessFiles = withContext(Dispatchers.IO, WhatsAppMediaCollector(true, this, null, 3)) as List<FileItem>
        return normalFiles + businessFiles
    }



    fun updateAnimationType(newType: AnimationStyle) {
        // A new animation always restarts progress from zero.
        _state.update { it.copy(animationType = newType, progress = 0) }
    }


    fun updateProgress(newProgress: Int) {
        _state.update { it.copy(progress = newProgress) }
    }


    suspend fun scanWhatsappFiles(
        activity: Activity,
    ) {
        val waFolders = withContext(Dispatchers.IO, ParallelMediaCollector(this, null, 1)) as List<File>

        // clear old state once
        _state.update { WhatsappState() }

        if (waFolders.isEmpty()) {
            // With no folders there is nothing to scan, so the pause is the only delay before the
            // finish state is shown.
            delay(3000)
            _state.update {
                it.copy(
                    totalFiles = it.totalFiles,
                    scannedSize = it.filesSize,
                    filesSize = it.filesSize,
                    animationType = AnimationStyle.SecondAnim,
                    progress = 100
                )
            }
            return
        }

        // Progress is the share of folders begun: with 4 folders it goes 25, 50, 75, 100, using
        // integer division.
        waFolders.forEachIndexed { index, folder ->
            val progress = ((index + 1) * 100) / waFolders.size
            val isLast = (waFolders.size - 1) == index

            _state.update {
                // Each new folder resets scannedSize to the size counted so far, so it never runs
                // ahead of filesSize.
                it.copy(path = folder.path, scannedSize = it.filesSize, progress = progress)
            }

            withContext(Dispatchers.IO, CoroutineTaskHandler(this, activity, folder, null, 9))

            // Only after the last folder has been scanned does the state switch to the second
            // animation at 100 percent.
            if (isLast) {
                delay(3000)
                _state.update {
                    it.copy(
                        totalFiles = it.totalFiles,
                        scannedSize = it.filesSize,
                        filesSize = it.filesSize,
                        animationType = AnimationStyle.SecondAnim,
                        progress = 100
                    )
                }
            }
            // A short pause between folders lets collectors observe each path and progress value.
            delay(20)
        }
    }


    companion object{
        fun toggleAllSelection(files: List<FileItem>): List<FileItem> {
            // An empty list counts as all selected, so toggling it maps nothing; otherwise any
            // unselected item makes every item selected.
            val allSelected = files.all { it.selected } || files.isEmpty()
            return files.map { it.copy(selected = !allSelected) }
        }


        fun toggleItem(
            items: List<FileItem>,
            target: FileItem
        ): List<FileItem> {
            val list = items.toMutableList()
            // Items are matched by path, not equality, so a target with a stale selected flag
            // still matches.
            val index = items.indexOfFirst { it.path == target.path }
            if (index != -1) {
                list[index] =
                    list[index].copy(selected = !list[index].selected)

                return list.toList()
            }
            // When the path is absent the original list instance is returned unchanged.
            return items
        }
    }

}
