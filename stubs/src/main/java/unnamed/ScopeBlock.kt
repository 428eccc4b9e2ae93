// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import kotlinx.coroutines.CoroutineScope

fun ScopeBlock(block: SuspendBlock, continuation: Any?, kind: Int): suspend CoroutineScope.() -> Any? = { null }
