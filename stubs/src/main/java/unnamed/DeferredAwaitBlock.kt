// Stand-in for a library internal that the decompiled unnamed/ScanTaskCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Waits for signal and returns its value. */
class DeferredAwaitBlock(
    private val signal: CompletableDeferred<Any?>,
    private val completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = signal.await()
}
