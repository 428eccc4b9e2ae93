package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart

/**
 * Views of R.layout.activity_app_report: the period and list tabs with their underlines (line1
 * daily, line2 weekly, line3 time, line4 count), the total, the chart and the two app lists.
 */
class ActivityAppReportBinding(
    private val rootView: ConstraintLayout,
    @JvmField val averageScreenTime: TextView,
    @JvmField val backArrow: ImageView,
    @JvmField val chartView: BarChart,
    @JvmField val countRadio: TextView,
    @JvmField val countRadioBtn: LinearLayout,
    @JvmField val dailyRadio: TextView,
    @JvmField val dailyRecordBtn: LinearLayout,
    @JvmField val firstRecycler: RecyclerView,
    @JvmField val line1: View,
    @JvmField val line2: View,
    @JvmField val line3: View,
    @JvmField val line4: View,
    @JvmField val nativeAd: LinearLayout,
    @JvmField val nativeAdTop: LinearLayout,
    @JvmField val thirdRecycler: RecyclerView,
    @JvmField val timeRadio: TextView,
    @JvmField val timeRadioBtn: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val weeklyRadio: TextView,
    @JvmField val weeklyRecordBtn: LinearLayout
) {
    /**
     * The layout's root, readable but not replaceable. Unlike the other views, it is not exposed
     * as a field.
     */
    val root: ConstraintLayout get() = rootView
}
