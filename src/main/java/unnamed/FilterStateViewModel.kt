package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterStateViewModel(
    private val store: FilterStore
) : ViewModel() {

    val state: StateFlow<FileScanResult> = store.state

    init {
        // Runs once per ViewModel instance, so files are loaded once and the job is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch { store.loadFiles() }
    }

    fun handleAction(action: FilterAction) {
        when (action) {
            ClearFilterAction -> viewModelScope.launch { store.clearFilters() }
            ResetFilterAction -> viewModelScope.launch { store.resetFilters() }
            // Apply has no work here and leaves the state unchanged.
            ApplyFilterAction -> return

            is FilterKindAction -> toggleKindSelection(action.kind, store.state)
            is FilterItemAction -> toggleItemSelection(action.item, store.state)
        }
    }

    private fun toggleKindSelection(kind: FilterKind, stateFlow: StateFlow<FileScanResult>) {
        val mutableState = store.mutableState
        // Each kind maps to its own list in the state, and the other lists are copied unchanged.
        when (kind) {
            FilterKind.VIDEOS -> mutableState.update { it.copy(videos = FilterStore.toggleAllSelection(stateFlow.value.videos)) }
            FilterKind.IMAGES -> mutableState.update { it.copy(images = FilterStore.toggleAllSelection(stateFlow.value.images)) }
            FilterKind.AUDIOS -> mutableState.update { it.copy(audios = FilterStore.toggleAllSelection(stateFlow.value.audios)) }
            FilterKind.APPS -> mutableState.update { it.copy(apps = FilterStore.toggleAllSelection(stateFlow.value.apps)) }
        }
    }

    private fun toggleItemSelection(item: FileItem, stateFlow: StateFlow<FileScanResult>) {
        val mutableState = store.mutableState
        // The item's own kind picks which list it is toggled in, so an item is only ever changed
        // inside its kind's list.
        when (item.kind) {
            FilterKind.VIDEOS -> mutableState.update { it.copy(videos = FilterStore.toggleItemSelection(stateFlow.value.videos, item)) }
            FilterKind.IMAGES -> mutableState.update { it.copy(images = FilterStore.toggleItemSelection(stateFlow.value.images, item)) }
            FilterKind.AUDIOS -> mutableState.update { it.copy(audios = FilterStore.toggleItemSelection(stateFlow.value.audios, item)) }
            FilterKind.APPS -> mutableState.update { it.copy(apps = FilterStore.toggleItemSelection(stateFlow.value.apps, item)) }
        }
    }
}
