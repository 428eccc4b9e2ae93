package unnamed

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity

/**
 * Labels the chart's x axis with the day names the report screen built; a position without a
 * label stays blank.
 */
class DayAxisFormatter(private val activity: AppReportActivity) : ValueFormatter() {
    /**
     * toInt truncates, so 2.9 labels as day 2. A position before the first label or past the last
     * one gets an empty label.
     */
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        activity.xAxisLabels.getOrNull(value.toInt()) ?: ""

    override fun getFormattedValue(value: Float): String = getAxisLabel(value, null)
}
