/*
 * Runs the collector in a new coroutine whenever startEvent arrives and cancels it on stopEvent,
 * holding the live Job in the shared ref; ON_DESTROY resumes the waiting continuation so its
 * caller can finish.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class LifecycleJobObserver(
    private val startEvent: Lifecycle.Event,
    private val job: Ref<Job?>,
    private val scope: CoroutineScope,
    private val stopEvent: Lifecycle.Event,
    private val continuation: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val collector: CoroutineBlock
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner, event: Lifecycle.Event
    ) {
        when (event) {
            startEvent -> {
                job.value = scope.launch(
                    block = BackgroundWorkCoroutine(mutex, collector)
                )
                return
            }
            stopEvent -> {
                // Nulling after cancel lets the next startEvent launch a fresh job.
                job.value?.cancel()
                job.value = null
            }
        }

        // Checked after the stop branch, so if stopEvent is ON_DESTROY the job is cancelled before
        // the continuation resumes.
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }

}
