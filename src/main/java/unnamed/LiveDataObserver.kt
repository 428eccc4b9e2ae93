package unnamed

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to the screen's callback. The kind only tells the call sites
 * apart; every kind forwards the value unchanged.
 */
class LiveDataObserver(@JvmField val kind: Int, @JvmField val callback: Any?) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (val c = callback) {
            is Observer<*> -> (c as Observer<Any?>).onChanged(value)
            is Function1<*, *> -> (c as (Any?) -> Any?).invoke(value)
            // A missing callback drops the value.
            null -> Unit
            else -> {
                // Callbacks of the screens that are neither: their own onChanged or invoke.
                val method = c.javaClass.methods.firstOrNull {
                    (it.name == "onChanged" || it.name == "invoke") && it.parameterTypes.size == 1
                }
                // Only the first matching public method is called. A callback with neither method
                // gets nothing. An error it throws comes out wrapped in an
                // InvocationTargetException.
                method?.invoke(c, value)
            }
        }
    }
}
