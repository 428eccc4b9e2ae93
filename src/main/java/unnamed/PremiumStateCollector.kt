/*
 * Collects one of the premium activity's view-model flows only while its lifecycle is at least
 * STARTED. Action 0 selects the premium state and any other value selects the product state, and
 * each flow's values go to a collector built for it.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity

import kotlinx.coroutines.flow.collectLatest

class PremiumStateCollector(
    private val context: PremiumActivity,
    private val action: Int
) {

    suspend fun execute() {

        if (action == 0) {

            // collectLatest cancels a still-running handler when a newer value arrives.
            context.viewModel.premiumState.flowWithLifecycle(context.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(
                    StatsCollector(context, null, 0)
                )

        } else {

            context.viewModel.productState.flowWithLifecycle(context.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(
                    CleanupActionContinuation(context, null, 6)
                )
        }
    }
}
