package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * Lifecycle helpers for Java-style callers.
 */
object LifecycleUtils {
    /** The coroutine scope tied to the owner's lifecycle. */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
