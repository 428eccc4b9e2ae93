package unnamed

import com.github.mikephil.charting.formatter.ValueFormatter
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity

/**
 * Labels minutes of use, on the bars (kind 0) and on the left axis (kind 1): "45m", "2h 5m".
 */
class ReportValueFormatter(private val activity: AppReportActivity, private val kind: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val minutes = value.toLong()
        // For bars, zero or less shows no label. On the axis, 0 shows "0m".
        if (kind == 0 && minutes <= 0L) return ""
        // The value is truncated, so 59.9 gives "59m" and 125 gives "2h 5m".
        return if (minutes >= 60L) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m"
    }
}
