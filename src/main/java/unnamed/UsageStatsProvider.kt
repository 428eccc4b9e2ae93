package unnamed

import java.util.Calendar

/**
 * Runs the usage-event queries of the app report (CoroutineTask's usage branch) and turns their
 * results into report rows. The kind is kept from the caller and not read.
 */
class UsageStatsProvider(@Suppress("unused") private val kind: Int) {

    /** Apps used in [start, end], most foreground time first; apps with no time are left out. */
    fun appUsage(start: Long, end: Long): List<AppUsage> {
        val repository = AppUsageRepository.instance
        // Reset before the query so totals from an earlier range do not add into this one.
        repository.usageMap = HashMap()
        repository.totalUsage = 0L
        // Called directly on the caller's thread. usageMap is read as soon as the call returns.
        CoroutineTask(UsageTask(2), arrayOf(start, end), null, 11).invokeSuspend(Result.success(Unit))
        return repository.usageMap
            .filter { it.value.totalTime > 0L }
            .map { AppUsage(it.key, it.value.totalTime, it.value.launchCount) }
            .sortedByDescending { it.usageTime }
    }

    /** Fills UsageStatsHolder with the six days before today. */
    fun loadPastDays() {
        CoroutineTask(UsageTask(1), arrayOf<Long>(), null, 11).invokeSuspend(Result.success(Unit))
    }

    companion object {
        @JvmField
        var instance: UsageStatsProvider? = null

        /** Local midnight of the calendar's day. */
        @JvmStatic
        fun startOfDay(calendar: Calendar): Long {
            // Works on a clone so the caller's calendar keeps its time of day.
            val day = calendar.clone() as Calendar
            day.set(Calendar.HOUR_OF_DAY, 0)
            day.set(Calendar.MINUTE, 0)
            day.set(Calendar.SECOND, 0)
            day.set(Calendar.MILLISECOND, 0)
            return day.timeInMillis
        }

        fun provider(): UsageStatsProvider {
            // Created on first use. The kind passed here is never read.
            if (instance == null) instance = UsageStatsProvider(13)
            return instance!!
        }
    }
}
