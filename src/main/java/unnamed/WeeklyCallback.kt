package unnamed

import android.content.Context
import java.util.Calendar

/**
 * Background load of the weekly report: the apps used from local midnight six days before the
 * calendar's day up to its time, so seven days with today. The result goes to the callback.
 */
class WeeklyCallback(
    private val context: Context,
    private val calendar: Calendar,
    private val callback: WeeklyReportCallback
) : Thread() {
    override fun run() {
        val end = calendar.timeInMillis
        // Midnight six days back. For a calendar at 15:00 on day 7, start is 00:00 on day 1.
        val start = UsageStatsProvider.startOfDay(calendar) - 6L * 86_400_000L
        val apps = try {
            UsageStatsProvider.provider().appUsage(start, end)
        } catch (e: Exception) {
            // A failed query reports an empty week with a total of 0.
            emptyList()
        }
        callback.onReport(UsageReport(apps.sumOf { it.usageTime }, apps))
    }
}
