package unnamed

import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Logs the failure and waits longer with each attempt, up to a cap, before retrying.
internal suspend fun retryUnfinishedWork(
    collector: FlowCollector<Any?>,
    throwable: Throwable,
    attempt: Long
): Boolean {
    WorkLogger.get().debug(UnfinishedWorkCheck.TAG, "Cannot check for unfinished work", throwable)
    // Attempt 0 retries at once and attempt 2 waits 60000 ms, capped at MAX_DELAY_MS.
    val delay = min(attempt * 30000L, UnfinishedWorkCheck.MAX_DELAY_MS)
    delay(delay)
    // This always retries.
    return true
}
