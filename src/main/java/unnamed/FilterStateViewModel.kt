/*
 * Exposes a shared file-scan state and turns filter actions into changes on it. The holder's state
 * flow is published as is, and files are loaded once when the model is created. Clear and reset
 * run as coroutines on the holder, and toggles rewrite one category list through the holder's
 * mutable state.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterStateViewModel(
    val store: CleanerStateHolder
) : ViewModel() {
    /**
     * The no-argument form needs the application context to be set already; the !! throws if it is
     * still null.
     */
    constructor() : this(CleanerStateHolder(MyBaseApp.appContext!!))

    val state: StateFlow<FileScanResult> = store.state
    val scanState: StateFlow<FileScanResult> get() = state

    fun onAction(action: FilterAction) = handleAction(action)

    init {
        // Loading starts at creation, so the state may still be empty when it is first collected.
        viewModelScope.launch { store.loadFiles() }
    }

    fun handleAction(action: FilterAction) {
        when (action) {
            ClearFilterAction -> viewModelScope.launch { store.clearFilters() }
            ResetFilterAction -> viewModelScope.launch { store.resetFilters() }
            // Apply leaves the state unchanged.
            ApplyFilterAction -> return

            is FilterKindAction -> toggleKindSelection(action.kind, store.state)
            is FilterItemAction -> toggleItemSelection(action.item, store.state)
        }
    }

    /**
     * Replaces only the list of the chosen kind with the holder's select-all toggle of the current
     * list, so other categories keep their values.
     */
    private fun toggleKindSelection(kind: FilterKind, stateFlow: StateFlow<FileScanResult>) {
        val mutableState = store.mutableState
        when (kind) {
            FilterKind.Video -> mutableState.update { it.copy(videos = store.toggleAllSelection(stateFlow.value.videos)) }
            FilterKind.Image -> mutableState.update { it.copy(images = store.toggleAllSelection(stateFlow.value.images)) }
            FilterKind.Audio -> mutableState.update { it.copy(audios = store.toggleAllSelection(stateFlow.value.audios)) }
            FilterKind.Document -> mutableState.update { it.copy(documents = store.toggleAllSelection(stateFlow.value.documents)) }
        }
    }

    private fun toggleItemSelection(item: FileItem, stateFlow: StateFlow<FileScanResult>) {
        val mutableState = store.mutableState
        when (item.kind) {
            FilterKind.Video -> mutableState.update { it.copy(videos = store.toggleItemSelection(stateFlow.value.videos, item)) }
            FilterKind.Image -> mutableState.update { it.copy(images = store.toggleItemSelection(stateFlow.value.images, item)) }
            FilterKind.Audio -> mutableState.update { it.copy(audios = store.toggleItemSelection(stateFlow.value.audios, item)) }
            FilterKind.Document -> mutableState.update { it.copy(documents = store.toggleItemSelection(stateFlow.value.documents, item)) }
        }
    }
}
