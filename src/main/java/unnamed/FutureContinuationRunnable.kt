/*
 * Resumes a suspended coroutine from a Guava ListenableFuture: when run, it cancels the
 * continuation if the future is already cancelled, otherwise blocks on get() and resumes with the
 * result or with the failure's cause. Interrupts during the wait are absorbed and the interrupt
 * flag is set again before leaving.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureContinuationRunnable(
    private val future: ListenableFuture<*>,
    private val continuation: CancellableContinuation<Any?>
) : Runnable {

    final override fun run() {
        var wasInterrupted: Boolean = false
        if (future.isCancelled) {
            continuation.cancel()
            return
        }
        // get() is retried after each interrupt; wasInterrupted remembers it so the thread's
        // status is restored on every exit.
        while (true) {
            try {
                val result = future.get()
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
                continuation.resume(result)
                break
            } catch (e: InterruptedException) {
                wasInterrupted = true
            } catch (e: ExecutionException) {
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
                // Unwrapping lets the coroutine see the future's own exception instead of the
                // ExecutionException wrapper.
                continuation.resumeWithException(e.cause!!)
                break
            } catch (e: Throwable) {
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
                throw e
            }
        }
    }
}
