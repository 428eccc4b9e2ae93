package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * A screen's next step after its done view: kind 2 lets the junk screen's done view show for a
 * second, then opens what follows the clean.
 */
class ActivityLaunchContinuation(
    private val activity: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 2 returns at once and does nothing.
        when (kind) {
            2 -> {
                // delay is cancellable: if the scope is cancelled within the second, openResult is
                // never called.
                delay(1000L)
                (activity as CleanJunksActivity).openResult()
            }
        }
    }
}
