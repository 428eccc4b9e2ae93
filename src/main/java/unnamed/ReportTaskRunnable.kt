package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.s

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
            // Kind 0 forwards all four values unchanged to the analytics call.
            0 -> AnalyticsClient.b(
                target as Sdk.SDKMetric.SDKMetricType,
                value,
                firstArg as s,
                secondArg as String,
            )
            else -> {
                // Any kind other than 0 treats target as the report screen and both extra args as
                // lists.
                val activity = target as AppReportActivity
                val initialItems = firstArg as ArrayList<*>
                val appList = secondArg as ArrayList<*>

                activity.screenTimeMillis = value
                val totalTimeText = activity.getBinding().totalTimeText
                totalTimeText.text = AppUtils.formatDuration(activity.screenTimeMillis)

                // Copies the initial items so later changes to the passed list do not reach
                // dailyItems.
                activity.dailyItems = ArrayList(initialItems)

                // The app list is handed to the UI thread; the lines below do not wait for it.
                activity.hostActivity().runOnUiThread(UiRunnable(activity, appList, 1))

                if (initialItems.isNotEmpty()) {
                    activity.getBinding().reportView.refresh()
                    // Only initialItems is checked for emptiness, so appList must hold at least
                    // one element here.
                    val firstItem = appList[0] as AppReportItem?
                    // Fall back to an empty list when the first item has no entries
                    val entries = firstItem?.usageEntries ?: ArrayList<Any?>()
                    activity.currentEntries = entries
                    activity.getBinding().reportView.refresh()
                    // Loading for the chosen entries runs on the IO dispatcher and is cancelled
                    // with the screen's lifecycle.
                    activity.lifecycleScope.launch(Dispatchers.IO, block = ProducerTask(activity, entries, 2))
                }
            }
        }
    }
}
