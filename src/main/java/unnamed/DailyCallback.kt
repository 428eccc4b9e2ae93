package unnamed

import android.content.Context
import java.util.Calendar

/**
 * Background load of the daily report: today's apps from local midnight to the calendar's time,
 * then the six days before for the chart. The result goes to the callback on this thread.
 */
class DailyCallback(
    private val calendar: Calendar,
    private val context: Context,
    private val callback: DailyReportCallback
) : Thread() {
    override fun run() {
        val provider = UsageStatsProvider.provider()
        val end = calendar.timeInMillis
        val start = UsageStatsProvider.startOfDay(calendar)
        // A failed query gives an empty day, and the report still arrives with a total of 0.
        val apps = try {
            provider.appUsage(start, end)
        } catch (e: Exception) {
            emptyList()
        }
        val total = apps.sumOf { it.usageTime }
        UsageStatsHolder.instance.totalUsage = total
        // A failure for the past days is ignored; today's report is still sent.
        try {
            provider.loadPastDays()
        } catch (e: Exception) {
        }
        callback.onReport(total, apps)
    }
}
