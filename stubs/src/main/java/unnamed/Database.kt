// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import kotlin.coroutines.CoroutineContext

open class Database {
    val transactionThreadLocal: ThreadLocal<CoroutineContext> = ThreadLocal()
}
