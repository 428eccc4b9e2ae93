package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope tied to an owner's lifecycle. */
object LifecycleScopes {
    /**
     * Cancelled when the owner is destroyed, so work launched in this scope ends with it.
     */
    @JvmStatic
    fun of(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * Returns the same scope as of(owner).
     */
    @JvmStatic
    fun forOwner(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
