package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTrafficState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model of the network traffic screen and its pages: publishes the AppCache state and loads
 * the per-app usage for a period and a network.
 */
class AppCacheJob(val cache: AppCache) : ViewModel() {

    val state: StateFlow<NetworkTrafficState> = cache.state

    private var loadJob: Job? = null

    /**
     * A newer request replaces one still running, so the published result always belongs to the
     * last choice.
     */
    fun loadUsage(context: Context, period: DurationType, network: DataType) {
        // Cancellation is cooperative, so the old load stops at its next suspension or
        // cancellation check.
        loadJob?.cancel()
        // The application context is kept, so the load holds no activity that may be destroyed.
        val appContext = context.applicationContext
        // viewModelScope cancels the load when the view model is cleared, and IO keeps the queries
        // off the main thread.
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            AppDataUsageLoader(2, this@AppCacheJob, appContext, network, period).invoke(this)
        }
    }
}

/** The same view model under the names the screen and its pages use. */
typealias NetworkTrafficViewModel = AppCacheJob
typealias DataUsageViewModel = AppCacheJob
