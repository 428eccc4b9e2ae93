/*
 * Runs a worker's execution on the context n and turns each outcome into a resolution. A stop
 * builds one from its reason; cancellation and other errors give lr3, and only the latter are
 * logged.
 */
package unnamed

import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

private suspend fun rr3.getWorkerExecution(): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> rr3.a(this, continuation) }

suspend fun rr3.runWorkerWrapper(): Any {
    val resolution: or3 = try {
        withContext(n) {
            getWorkerExecution()
        } as or3
    } catch (e: WorkerStoppedException) {
        // The worker was stopped; the resolution carries the stop reason.
        nr3(e.a)
    } catch (e: CancellationException) {
        lr3()
    } catch (e: Throwable) {
        bo1.e().d(tr3.a, "Unexpected error in WorkerWrapper", e)
        lr3()
    }
    return i.o(wd(v10(7, resolution, this), 13))
}
