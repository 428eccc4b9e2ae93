package unnamed

import android.content.Context
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CleanerStateHolder(val context: Context) {
    val mutableState = MutableStateFlow(FileScanResult())
    val state = mutableState.asStateFlow()

    val cacheLimit = 10 * 1024 * 1024L

    // The state under the names the category sort reads and swaps it by.
    val categories: MutableStateFlow<FileScanResult> get() = mutableState
    val categoriesState: MutableStateFlow<FileScanResult> get() = mutableState

    /** Scans the device for the large files of every category. */
    suspend fun loadFiles() {
        fileScanCoroutine(this)
    }

    /** Deletes the selected files, then the screen moves on to the result. */
    suspend fun clearFilters() {
        coroutineScope { CoroutineBlock(5, null, this@CleanerStateHolder).invoke(this) }
    }

    /** Scans again from the start. */
    suspend fun resetFilters() {
        loadFiles()
    }

    /** The clean is over. */
    suspend fun finish() {
        finishAfterDelay()
    }

    /**
     * If every item is enabled, all become disabled. Otherwise all become enabled. An empty list
     * gives an empty result.
     */
    fun toggleAllSelection(list: List<FileItem>): ArrayList<FileItem> {
        val allEnabled = list.all { it.isSelected }
        return list.mapTo(ArrayList(list.size)) { it.copy(isSelected = !allEnabled) }
    }

    fun toggleItemSelection(list: List<FileItem>, item: FileItem): List<FileItem> {
        val mutableList = list.toMutableList()
        // Items are matched by path, and only the first match is toggled. With no match, the same
        // list instance is returned.
        val index = list.indexOfFirst { it.path == item.path }
        if (index != -1) {
            mutableList[index] = list[index].copy(isSelected = !list[index].isSelected)
            return mutableList.toList()
        }
        return list
    }

    suspend fun finishAfterDelay() {
        // The finished state is published only after a two-second delay.
        delay(2000)

        mutableState.update { state ->
            state.copy(
                currentPath = "",
                progress = 0,
                status = ScanStatus.Cleaned
            )
        }
    }
}
