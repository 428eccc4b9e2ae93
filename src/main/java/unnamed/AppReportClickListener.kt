/*
 * Handles a click on one of the app report's buttons; the button is fixed by kind when the
 * listener is built, and the clicked view is ignored. Kinds 1 and 2 form one tab pair that changes
 * the report period through selectPeriod. Every other kind except 0 falls to the second pair,
 * which changes the consumption mode through updateStatusView.
 */
package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity

/**
 * Buttons of the app report: 0 back, 1 daily, 2 weekly, 3 list by time, 4 list by opens. A tab
 * takes the selected colour and shows its underline; its partner goes back to the default.
 */
class AppReportClickListener(private val activity: AppReportActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.binding
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1, 2 -> {
                // One flag drives both tabs of the pair, so the two always take opposite colours
                // and underlines. For example, kind 2 gives daily false and the weekly tab is
                // selected.
                val daily = kind == 1
                binding.dailyRadio.setTextColor(if (daily) activity.selectedColor else activity.defaultColor)
                binding.weeklyRadio.setTextColor(if (daily) activity.defaultColor else activity.selectedColor)
                binding.line1.visibility = if (daily) View.VISIBLE else View.INVISIBLE
                binding.line2.visibility = if (daily) View.INVISIBLE else View.VISIBLE
                activity.selectPeriod(if (daily) ReportPeriod.DAILY else ReportPeriod.WEEKLY)
            }
            else -> {
                val time = kind == 3
                binding.timeRadio.setTextColor(if (time) activity.selectedColor else activity.defaultColor)
                binding.countRadio.setTextColor(if (time) activity.defaultColor else activity.selectedColor)
                binding.line3.visibility = if (time) View.VISIBLE else View.INVISIBLE
                binding.line4.visibility = if (time) View.INVISIBLE else View.VISIBLE
                activity.updateStatusView(if (time) ConsumptionMode.TIME else ConsumptionMode.COUNT)
            }
        }
    }
}
