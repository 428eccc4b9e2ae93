package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope tied to a view model, cancelled when it is cleared. */
object ViewModelScopes {
    /**
     * Both names return the same scope for a given view model.
     */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun forViewModel(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
