/*
 * Maps an action code to an SCFiles1Coroutine task and returns whatever that task produces.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the file task selected by [action] on the IO dispatcher.
 */
internal object IoTaskCoroutine {
    /**
     * The codes are remapped, not passed through: 0 runs task 2, 1 runs 3, 2 runs 0, and any other
     * value (e.g. 7) runs 1.
     */
    suspend operator fun invoke(action: Int, cleaner: CleanerStateHolder): Any? = withContext(
        Dispatchers.IO,
        when (action) {
            0 -> SCFiles1Coroutine(cleaner, null, 2)
            1 -> SCFiles1Coroutine(
                cleaner,
                null,
                3
            )
            2 -> SCFiles1Coroutine(cleaner, null, 0)
            else -> SCFiles1Coroutine(cleaner, null, 1)
        }
    )
}
