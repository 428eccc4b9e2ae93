package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.components.JunkResultState
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class JunkViewModel(
    private val repository: FileScanner,
    junkCleanViewModel: JunkCleanViewModel,
    whatsappScanner: WhatsappScanner
) : ViewModel() {
    private val _result = MutableStateFlow(JunkResultState())
    val result: StateFlow<JunkResultState> = _result.asStateFlow()


    /**
     * Eager sharing keeps the scan state collected for the whole ViewModel scope, even with no UI
     * collector.
     */
    val state: StateFlow<JunkLoadingState> = junkCleanViewModel.state.stateIn(
        viewModelScope, SharingStarted.Eagerly, JunkLoadingState()
    )

    /**
     * Starts from an empty WhatsappState until the scanner emits.
     */
    val whatsappStateFlow: StateFlow<WhatsappState> = whatsappScanner.stateFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, WhatsappState()
    )


    init {
        // Started once when the ViewModel is created and cancelled with viewModelScope.
        viewModelScope.launch(block = ViewModelStartTask(this, null, 29))
    }
}
