// Stand-in for a library internal that the decompiled unnamed/ScanTaskCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Runs block and completes signal with its result. */
class DeferredBlock(
    private val signal: CompletableDeferred<Any?>,
    private val block: suspend CoroutineScope.() -> Any?,
    private val completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        signal.complete(scope.block())
    }
}
