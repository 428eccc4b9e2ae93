// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import kotlin.coroutines.CoroutineContext

object DatabaseContexts {
    @JvmStatic
    fun acquire(database: Database, wait: Boolean): CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}
