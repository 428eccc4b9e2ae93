package unnamed

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class CleanerStateHolder(private val context: Context) {
    private val mutableState = MutableStateFlow(FileScanResult())
    val state = mutableState.asStateFlow()

    private val cacheLimit = 10 * 1024 * 1024L

    /**
     * If every item is enabled, all become disabled. Otherwise all become enabled. An empty list
     * gives an empty result.
     */
    fun toggleAllSelection(list: List<FileItem>): ArrayList<FileItem> {
        val allEnabled = list.all { it.enabled }
        return list.mapTo(ArrayList(list.size)) { it.copy(enabled = !allEnabled) }
    }

    fun toggleItemSelection(list: List<FileItem>, item: FileItem): List<FileItem> {
        val mutableList = list.toMutableList()
        // Items are matched by path, and only the first match is toggled. With no match, the same
        // list instance is returned.
        val index = list.indexOfFirst { it.path == item.path }
        if (index != -1) {
            mutableList[index] = list[index].copy(enabled = !list[index].enabled)
            return mutableList.toList()
        }
        return list
    }

    suspend fun finishAfterDelay() {
        // The finished state is published only after a two-second delay.
        delay(2000)

        mutableState.update { state ->
            state.copy(
                message = "",
                progress = 0,
                phase = ScanPhase.Finished
            )
        }
    }
}
