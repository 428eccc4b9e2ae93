package unnamed

import android.util.Log
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.components.AlbumScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/**
 * Runs one of two suspend jobs against the view model's uiState, picked by mode when run is
 * called.
 */
class MediaCleanupCoroutine(
    private val mode: Int,
    private val viewModel: IdleJob
) {
    suspend fun run() {
        // Only mode 0 deletes; every other value runs the progress animation.
        if (mode == 0) {
            deleteSelected()
        } else {
            animateProgress()
        }
    }

    private suspend fun deleteSelected() {
        try {
            val selectedList = MediaLoaderActivity.selectedItems
            Log.d("ttt", "Selected list: ${selectedList.size}")

            val keysToDelete = selectedList.map { it.id }

            val allItemsSnapshot = MediaLoaderActivity.displayedItems
            Log.d("ttt", "Before delete: ${allItemsSnapshot.size}")

            // Items are matched by id: with 10 displayed items and 3 selected ids, 7 remain.
            val resultList = allItemsSnapshot.filter { it.id !in keysToDelete }
            Log.d("ttt", "After delete: ${resultList.size}")

            // The filtered list replaces allDataList on the main dispatcher, and the lists in
            // MediaLoaderActivity stay as they were.
            withContext(Dispatchers.Main) { viewModel.uiState.update { it.copy(allDataList = resultList.toMutableList()) } }

        } catch (e: Exception) {
            // Any exception is printed and swallowed, leaving uiState unchanged.
            e.printStackTrace()
        }
    }

    private suspend fun animateProgress() {
        val stateFlow = viewModel.uiState

        // Progress can overshoot: from 95 with a step of 10 it ends at 105, which the last update
        // emits.
        while (viewModel.progress < 100) {
            viewModel.progress = (viewModel.progress + viewModel.progressStep)
            stateFlow.update { it.copy(progress = viewModel.progress) }
            delay(viewModel.progressDelay)
        }

        // Reset progress and signal that cleaning has finished
        viewModel.progress = 0
        viewModel.cleanFinished.send(true)

        delay(100)

        // The status moves on to Cleaned.
        stateFlow.update {
            // Only mediaStatus changes; the progress in uiState keeps its last emitted value,
            // although the field was reset to 0.
            it.copy(
                mediaStatus = CleanStatus.Cleaned
            )
        }
    }
}
