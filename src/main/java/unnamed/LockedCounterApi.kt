package unnamed

import kotlinx.coroutines.flow.Flow

/** A counter guarded by a mutex, whose updates can be observed. */
interface LockedCounterApi {
    suspend fun <T> withLock(action: suspend () -> T): T
    suspend fun <T> tryWithLock(action: suspend (Boolean) -> T): T
    fun getFlow(): Flow<Int>
    suspend fun getCount(): Int
    /**
     * Not a suspend function, unlike the other counter calls.
     */
    fun incrementAndGet(invoker: CallingScope): Int
}

/** Marks who asks a LockedCounterApi to count. */
interface CallingScope
