package unnamed

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to a function (a Kotlin function of one argument, an Invokable
 * or a Runnable); kind tells the screens' observers apart.
 */
class FunctionObserver(val kind: Int, val function: Any?) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // A Runnable ignores the value. A null function or any other type does nothing.
        when (val f = function) {
            is Function1<*, *> -> (f as Function1<Any?, Any?>).invoke(value)
            is Runnable -> f.run()
        }
    }
}
