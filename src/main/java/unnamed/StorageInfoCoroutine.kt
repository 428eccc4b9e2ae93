/*
 * Reads storage usage for the volume holding the app's files directory and publishes formatted
 * totals and percentages to the home state. A separate function hands each inputFlow value to a
 * per-value task.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun storageInfoCoroutine(viewModel: HomeViewModel) {
    // collectLatest cancels the task still handling an older value when a new one arrives.
    viewModel.inputFlow.collectLatest(CoroutineTask(viewModel, null, 22) as suspend (com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState) -> Unit)
}

suspend fun storageSpaceCoroutine(viewModel: HomeViewModel) {
    val scanner = viewModel.scanner
    val sizeProvider = File(scanner.context.filesDir.absoluteFile.toString())
    val total = sizeProvider.totalSpace
    val free = sizeProvider.freeSpace
    val used = total - free
    // Both percentages truncate: 2 used of 3 gives 66 from each.
    val usedPercent = used * 100 / total
    val usedPercentDouble = ((used.toDouble() / total.toDouble()) * 100.0).toInt()
    val totalText = scanner.formatSizeValue(total).toString()
    val usedText = scanner.formatSizeValue(used).toString()
    val usedPercentLabel = usedPercent.toString()
    viewModel.homeState.update {
        it.copy(
            totalSpace = totalText,
            usedSpace = usedText,
            usedPercent = usedPercentDouble.toString(),
            usedPercentLabel = usedPercentLabel
        )
    }
}
