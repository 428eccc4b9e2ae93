package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The notification blocker's block-all switch (kind 9): runs AlbumLoadTask's mode for it, which
 * flips BLOCK_ALL_NOTIFICATIONS and blocks every listed app or none.
 */
class NotificationUpdateAction(
    private val fragment: NotificationBlockerFragment,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The kind passes through unchanged, so this class can run any AlbumLoadTask mode.
        AlbumLoadTask(fragment, null, kind).invokeSuspend(Unit)
    }
}
