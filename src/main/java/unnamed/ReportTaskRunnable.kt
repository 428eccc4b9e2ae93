package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity

import java.io.Serializable

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportTaskRunnable(
    val target: Any?,
    val value: Long,
    val firstArg: Any?,
    val secondArg: Serializable?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 belonged to the ad SDK's analytics client, which is not part of the build.
            0 -> Unit
            else -> {
                // Any kind other than 0 treats target as the report screen and both extra args as
                // lists.
                val activity = target as AppReportActivity
                val initialItems = firstArg as ArrayList<*>
                val appList = secondArg as ArrayList<*>

                activity.screenTimeMillis = value
                val totalTimeText = activity.binding.averageScreenTime
                totalTimeText.text = AppUtils.formatDuration(activity.screenTimeMillis)

                // Copies the initial items so later changes to the passed list do not reach
                // dailyItems.
                activity.dailyItems = ArrayList(initialItems)

                // The app list is handed to the UI thread; the lines below do not wait for it.
                activity.hostActivity().runOnUiThread(ReportListUpdater(activity, appList, 1))

                if (initialItems.isNotEmpty()) {
                    activity.binding.chartView.invalidate()
                    // The app rows are kept as the day's records, so a later switch back to daily
                    // shows them without a new query.
                    val entries = appList
                    activity.dailyRecords = entries
                    activity.binding.chartView.invalidate()
                    // Loading for the chosen entries runs on the IO dispatcher and is cancelled
                    // with the screen's lifecycle.
                    activity.lifecycleScope.launch(Dispatchers.IO) { CoroutineBlock(2, activity, entries).invoke(this) }
                }
            }
        }
    }
}
