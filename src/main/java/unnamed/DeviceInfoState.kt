package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * View model of the device information screen: the repository gathers the figures and [state]
 * carries them to the screen.
 */
class DeviceInfoState(val repository: DeviceInfoRepository, val appScope: AppScope) : ViewModel() {

    /**
     * Unchecked cast: the repository's flow must emit DeviceState, or collectors fail when they
     * read a value.
     */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<DeviceState>
        get() = repository.state as StateFlow<DeviceState>
}
