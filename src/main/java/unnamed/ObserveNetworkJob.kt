package unnamed

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows whether the device is online on the start screen; the start button works only online.
 */
class ObserveNetworkJob(val fragment: SpeedStartFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the scope is cancelled.
        fragment.viewModel.networkAvailable.collect { available ->
            val binding = fragment.binding ?: return@collect
            binding.startButton.isEnabled = available
            // When online, the status text stays as it was; only offline overwrites it.
            if (!available) {
                binding.statusText.text = fragment.getString(R.string.no_internet_connection)
            }
        }
    }
}
