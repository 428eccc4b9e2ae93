package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity

/**
 * Hands the weekly result to the report screen on its main thread; the screen keeps it, so a later
 * switch back to weekly shows it without a new query.
 */
class WeeklyReportCallback(private val activity: AppReportActivity, private val kind: Int) {
    fun onReport(report: UsageReport) {
        // The report arrives from a background thread, and views may only change on the main
        // thread.
        activity.runOnUiThread {
            val items = arrayListOf<Any>(report)
            // Kept before drawing, so switching back to weekly reuses it. kind is not read.
            activity.weeklyItems = items
            UiRunnable(activity, items, 0).run()
        }
    }
}

/** The screen's list update under the name the report screen uses. */
typealias ReportListUpdater = UiRunnable
