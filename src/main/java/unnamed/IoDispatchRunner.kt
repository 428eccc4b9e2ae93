/*
 * Runs a scan of the view model's store on Dispatchers.IO: kind 1 runs a CoroutineBlock with the
 * IO scope, while 0 and any other value both call fileScanCoroutine.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoDispatchRunner(
    private val kind: Int,
    private val repo: FilterStateViewModel
) {

    suspend fun invoke() {
        // The store is read once, before the switch to the IO thread.
        val store = repo.store

        when (kind) {

            0 -> withContext(Dispatchers.IO) {
                fileScanCoroutine(store)
            }

            1 -> withContext(Dispatchers.IO) {
                CoroutineBlock(5, null, store).invoke(this)
            }

            else -> withContext(Dispatchers.IO) {
                fileScanCoroutine(store)
            }
        }
    }
}
