/*
 * Keeps the speed test screen's figures current while a test runs. invoke starts two child
 * coroutines in the given scope that follow the download and upload StateFlows held by the
 * fragment's launchers. It then collects the view model's speed state in the calling coroutine
 * itself. Each update is dropped while the fragment has no binding, and a finished or failed test
 * also sets SpeedTestActivity.currentFragment back to the first screen.
 */
package unnamed

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.SpeedTestActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * Shows the figures of the running test: ping and status from the view model, download and upload
 * from the fragment's two speed sources.
 */
class ObserveSpeedJob(val fragment: SpeedStartFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // A StateFlow collect never returns, so each flow gets its own child coroutine; collected
        // one after another, the later collectors would never start.
        scope.launch {
            (fragment.downloadLauncher.value as StateFlow<Double>).collect { mbps ->
                fragment.binding?.downloadText?.text = format(mbps)
            }
        }
        scope.launch {
            (fragment.uploadLauncher.value as StateFlow<Double>).collect { mbps ->
                fragment.binding?.uploadText?.text = format(mbps)
            }
        }
        fragment.viewModel.speed.collect { state ->
            val binding = fragment.binding ?: return@collect
            binding.pingText.text = "${state.ping} ${fragment.getString(R.string.ms)}"
            // The first true branch wins, so running beats finished and error; a state with none
            // of them leaves the status text unchanged.
            when {
                state.running -> binding.statusText.text = fragment.getString(R.string.speed_test)
                state.finished -> {
                    // A finished test leaves the screen as the first one again, so back leaves
                    // without asking.
                    SpeedTestActivity.currentFragment = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT
                    binding.statusText.text = fragment.getString(R.string.done)
                }
                state.error != null -> {
                    SpeedTestActivity.currentFragment = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT
                    binding.statusText.text = state.error
                }
            }
        }
    }

    /**
     * Locale.US fixes the decimal separator to a dot. For example, 12.3456 becomes "12.35"
     * followed by the unit string.
     */
    private fun format(mbps: Double) = String.format(Locale.US, "%.2f %s", mbps, fragment.getString(R.string.mbps))
}
