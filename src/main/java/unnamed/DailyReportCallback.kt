package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity

/**
 * Hands the daily result to the report screen on its main thread.
 */
class DailyReportCallback(private val activity: AppReportActivity, private val kind: Int) {
    fun onReport(totalMillis: Long, apps: List<AppUsage>) {
        // Two separate copies of the list, so the runnable can change either one without touching
        // the caller's list or the other copy.
        activity.runOnUiThread(
            ReportTaskRunnable(activity, totalMillis, ArrayList(apps), ArrayList(apps), 1)
        )
    }
}
