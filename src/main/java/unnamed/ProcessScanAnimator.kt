package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun runProcessScan(
    infoProcessList: List<AppInfoItem>,
    activity: ProcessManagerActivity
) {
    val total = infoProcessList.size
    // An empty list exits before the division below and never switches to the results.
    if (total == 0) return
    val totalDuration = 7500L
    val durationPerApp = totalDuration / total

    for ((index, appItem) in infoProcessList.withIndex()) {
        activity.binding.tvAppName.text = appItem.name
        // There is no pause after the last name, so 5 apps wait 4 × 1500 ms.
        if (index != total - 1) {
            delay(durationPerApp)
        }
    }

    activity.binding.layoutScanning.visibility = View.GONE
    activity.binding.layoutResult.resultContainer.visibility = View.VISIBLE

    activity.lifecycleScope.launch {
        activity.handleBack( 1)
    }
}
