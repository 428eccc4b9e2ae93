/*
 * Ties a coroutine scope to a lifecycle. The context is cancelled at construction if the lifecycle
 * is already destroyed, or later when an observed state change finds it destroyed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleCoroutineScope(
    val lifecycle: EventSource,
    override val coroutineContext: CoroutineContextHolder
) : StateObserver, CoroutineScope {
    init {
        if ((lifecycle as StateRegistry).currentState == LifecycleState.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    override fun onStateChanged(owner: LifecycleOwner, event: LifecycleEvent) {
        val source = lifecycle
        // The observer also unregisters itself, so no further events arrive.
        if ((lifecycle as StateRegistry).currentState <= LifecycleState.DESTROYED) {
            source.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
