/*
 * Runs work while an event source stays at or above a minimum state by suspending until a
 * LifecycleJobObserver, which is given the continuation, resumes it. The holders let the finally
 * block reach the job and observer that are created inside the suspension.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

suspend fun lifecycleJobCoroutine(
    source: EventSource,
    minState: LifecycleState,
    scope: CoroutineScope,
    block: CoroutineBlock
) {
    if (source.getState() == LifecycleState.DESTROYED) return

    val jobHolder = DataHolder<Job>()
    val observerHolder = DataHolder<LifecycleObserver>()

    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startEvent = when (minState.ordinal) {
                2 -> LifecycleEvent.ON_CREATE
                3 -> LifecycleEvent.ON_START
                4 -> LifecycleEvent.ON_RESUME
                else -> throw IllegalArgumentException("Unsupported minState $minState")
            }
            val stopEvent = stopEventFor(minState)
            val mutex = Mutex()
            val observer = LifecycleJobObserver(
                startEvent,
                jobHolder,
                scope,
                stopEvent,
                continuation,
                mutex,
                block
            )
            observerHolder.value = observer
            source.addObserver(observer)
        }
    } finally {
        // Runs on normal resume, cancellation or exception, cancelling any running job and
        // unregistering the observer.
        jobHolder.value?.cancel()
        observerHolder.value?.let { source.removeObserver(it) }
    }
}
