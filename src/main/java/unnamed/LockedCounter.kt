/*
 * Wraps a coroutine Mutex and an integer counter behind LockedCounterApi. withLock suspends until
 * the lock is free, while tryWithLock never waits and tells the action whether it got the lock.
 * The counter is read and incremented through an AtomicInteger taken from the wrapped value,
 * independent of the lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedCounter(
    name: String,
) : LockedCounterApi {
    private val lock = Mutex()
    private val counter = TaggedCallback(9)
    private val updates: Flow<Int> = flow { }

    override suspend fun <T> withLock(action: suspend () -> T): T {
        return lock.withLock { action() }
    }

    override suspend fun <T> tryWithLock(action: suspend (Boolean) -> T): T {
        val locked = lock.tryLock()
        try {
            return action(locked)
        } finally {
            // Unlocks only when tryLock succeeded, since unlocking a Mutex that is not locked
            // throws IllegalStateException.
            if (locked) {
                lock.unlock()
            }
        }
    }

    override fun getFlow(): Flow<Int> = updates

    /**
     * The cast throws if the wrapped value is not an AtomicInteger.
     */
    override suspend fun getCount(): Int = (counter.value as AtomicInteger).get()

    override fun incrementAndGet(invoker: CallingScope): Int {
        return (counter.value as AtomicInteger).incrementAndGet()
    }
}
