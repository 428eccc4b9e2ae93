/*
 * Runs a file scan that reports into a shared state flow. It resets the state, gathers files on
 * the IO dispatcher, then walks them one by one, updating path and progress and running a per-file
 * task. Whether or not files were found, it ends after a pause by marking the state Completed at
 * 100 percent.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun fileScanCoroutine(holder: CleanerStateHolder) {
    val flow = holder.mutableState
    flow.update { FileScanResult() }
    val files: List<File> = withContext(Dispatchers.IO) { ParallelMediaCollector().collectFromCleaner(holder, this) }
    if (files.isEmpty()) {
        delay(4000)
        flow.update {
            it.copy(
                resultFiles = it.collectResultFiles(),
                progress = 100,
                totalSize = it.computeTotalSize(),
                cleanedSize = it.computeTotalSize(),
                status = ScanStatus.Completed
            )
        }
        return
    }
    for ((i, file) in files.withIndex()) {
        val isLast = i == files.size - 1
        // Integer division: with 3 files, progress goes 33, 66, 100, so the last file reaches 100.
        val progress = (i + 1) * 100 / files.size
        flow.update { it.copy(currentPath = file.path, progress = progress, totalSize = it.computeTotalSize()) }
        withContext(Dispatchers.IO, CoroutineTask(holder, file, null, 7) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        if (isLast) {
            delay(3000)
            flow.update {
                it.copy(
                    resultFiles = it.collectResultFiles(),
                    progress = 100,
                    totalSize = it.computeTotalSize(),
                    cleanedSize = it.computeTotalSize(),
                    status = ScanStatus.Completed
                )
            }
        }
        delay(20)
    }
}
