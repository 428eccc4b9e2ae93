// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import kotlin.coroutines.CoroutineContext

class TransactionMarker(val interceptor: Interceptor) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<TransactionMarker>
        get() = Key

    companion object Key : CoroutineContext.Key<TransactionMarker>
}
