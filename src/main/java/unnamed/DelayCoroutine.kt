package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the all-apps tab's locker state: the spinner while loading, then the apps not locked
 * yet, or the empty text when there are none. Runs as long as the tab's view exists.
 */
class DelayCoroutine(private val fragment: AllAppsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.state.collect { state ->
            val binding = fragment.binding ?: return@collect
            if (state.isLoading) {
                binding.progress.visibility = View.VISIBLE
                binding.tvEmpty.visibility = View.GONE
            } else {
                binding.progress.visibility = View.GONE
                val apps = state.allAppsList
                if (apps.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                // Submitted even when empty, so rows left from the previous state are cleared.
                fragment.appsAdapter.submitList(apps)
            }
        }
    }
}
