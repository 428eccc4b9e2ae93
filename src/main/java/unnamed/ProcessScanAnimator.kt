/*
 * Animates a process scan by showing each app's name in turn over a fixed 7.5-second budget, then
 * swaps the scanning layout for the data layout and shows the processes.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun runProcessScan(
    infoProcessList: List<AppEntry>,
    activity: ProcessManagerActivity
) {
    val total = infoProcessList.size
    // An empty list has no names to show and goes straight to the results, before the division
    // below.
    if (total == 0) {
        activity.showProcesses(true)
        return
    }
    val totalDuration = 7500L
    // Split evenly: 5 apps get 1500 ms each, and the last name gets no delay, so the shown scan
    // lasts 6000 ms.
    val durationPerApp = totalDuration / total

    for ((index, appItem) in infoProcessList.withIndex()) {
        activity.binding.tvAppName.text = appItem.name
        if (index != total - 1) {
            delay(durationPerApp)
        }
    }

    activity.binding.layoutScanning.visibility = View.GONE
    activity.binding.dataLayout.visibility = View.VISIBLE

    activity.lifecycleScope.launch {
        activity.showProcesses(true)
    }
}
