package unnamed

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import com.torteren.junk.cleaner.appszone.presentation.fragments.home.HomeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The home tab's figures: RAM use, storage use and the junk found by the shared junk scan.
 * homeState follows the scan (storageInfoCoroutine) and the storage totals
 * (storageSpaceCoroutine); state is what the tab draws.
 */
class HomeViewModel(
    val scanner: FileScanner,
    val junkCleanModel: JunkCleanViewModel,
) : ViewModel() {

    val homeState = MutableStateFlow(HomeState())

    /** The junk scan's states, which homeState follows. */
    val inputFlow: Flow<JunkLoadingState> get() = junkCleanModel.state

    /**
     * The RAM percent is read once, when the model is built; nothing here refreshes it.
     */
    private val ramPercent = MutableStateFlow(readRamPercent(scanner.context))

    /**
     * Eager sharing collects at once, so state is current before the tab subscribes; until the
     * first combine only the RAM figure is known. A usedPercent that is not a whole number, such
     * as "45.5", shows as 0. A scan counts as running only when it is not completed and its
     * progress is 1 to 99, so 0 and 100 read as idle.
     */
    val state: StateFlow<HomeUiState> =
        combine(homeState, junkCleanModel.state, ramPercent) { home, junk, ram ->
            HomeUiState(
                ramPercent = ram,
                storagePercent = home.usedPercent.toIntOrNull() ?: 0,
                junkSize = junk.fileSize,
                isScanning = !junk.completed && junk.percentage in 1..99,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeUiState(ramPercent = ramPercent.value))

    init {
        viewModelScope.launch { storageInfoCoroutine(this@HomeViewModel) }
        viewModelScope.launch { storageSpaceCoroutine(this@HomeViewModel) }
    }

    companion object {
        /**
         * Used RAM as a whole percent of the total, from ActivityManager; 0 when the total is
         * unknown.
         */
        fun readRamPercent(context: Context): Int {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            if (info.totalMem <= 0L) return 0
            // Multiply before dividing, so small shares are not truncated to 0. For example, 8 GB
            // total with 6 GB free gives 2 GB * 100 / 8 GB = 25.
            return ((info.totalMem - info.availMem) * 100L / info.totalMem).toInt()
        }
    }
}

/**
 * What the home tab shows: the RAM ring and percent, the storage percent, the junk size, and
 * whether a scan is running (the scan button is disabled meanwhile).
 */
data class HomeUiState(
    val ramPercent: Int = 0,
    val storagePercent: Int = 0,
    val junkSize: Long = 0L,
    val isScanning: Boolean = false,
    val quickBoost: Boolean = false,
    val status: HomeState.Status = HomeState.Status.IDLE,
)
