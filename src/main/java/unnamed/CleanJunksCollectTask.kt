package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The junk screen's two collectors, launched on its lifecycle scope: kind 0 follows the scan
 * state (CoroutineTask kind 8 applies each one), any other kind the one-shot clean events.
 */
class CleanJunksCollectTask(
    private val activity: CleanJunksActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // collectLatest cancels handling of a state when a newer one arrives, so only the
            // latest is fully applied.
            activity.viewModel.loadingState.collectLatest { state ->
                // While deleting, only the delete progress moves.
                if (activity.isCleaning) {
                    // The delete progress is set before the general state handler runs.
                    activity.updateProgress(state.deleteProgress, ProgressMode.CLEAN)
                }
                @Suppress("UNCHECKED_CAST")
                (CoroutineTask(activity, null, 8) as suspend (Any?) -> Any?).invoke(state)
            }
        } else {
            // Any kind other than 0 collects the clean events.
            activity.collectJunkClean()
        }
    }
}
