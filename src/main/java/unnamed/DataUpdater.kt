/*
 * Applies a caller-supplied transform to the held data under a mutex. The result is written to the
 * persistent store only when it differs from the current value, and only before the initialization
 * flag reports complete.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataUpdater(
    private val mutex: Mutex,
    private val initializer: InitFlag,
    private val dataHolder: DataHolder,
    private val dataStore: PersistentStore

) {
    suspend fun updateData(transform: UpdateBlock): Any? {
        // Holding the mutex across the read, transform, write and assignment stops concurrent
        // callers from overwriting each other's updates.
        return mutex.withLock {
            if (initializer.isComplete) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val currentData = dataHolder.data
            val updatedData = transform(currentData)
            // Persist only when the transform produced a different value
            if (updatedData != dataHolder.data) {
                // The store is written before the holder, so if the write throws, the holder keeps
                // the old value.
                dataStore.writeData(updatedData, false)
                dataHolder.data = updatedData
            }
            dataHolder.data
        }
    }
}
