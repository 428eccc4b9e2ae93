/*
 * Adds up the sizes in each of five junk lists and turns each total into a readable string.
 * formatJunkSize works in 1024 steps with US digits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sums each junk category and formats the totals, keyed "apk", "temp", "cache", "residual" and
 * "empty".
 */
class JunkSummaryTask(
    private val apkFiles: List<AppFileInfo>,
    private val temporaryFiles: List<AppFileInfo>,
    private val cacheFiles: List<AppFileInfo>,
    private val residual: List<AppFileInfo>,
    private val emptyFolders: List<AppFileInfo>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        fun total(list: List<AppFileInfo>) = formatJunkSize(list.sumOf { it.size })
        return mapOf(
            "apk" to total(apkFiles),
            "temp" to total(temporaryFiles),
            "cache" to total(cacheFiles),
            "residual" to total(residual),
            "empty" to total(emptyFolders),
        )
    }
}

/** "1.5 MB" style, US digits, without a context. */
fun formatJunkSize(size: Long): String {
    // Zero and negative totals both print "0 B".
    if (size <= 0L) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = size.toDouble()
    var unit = 0
    // Divides until under 1024 or at TB: 1,572,864 bytes gives 1536.0, then 1.5, so "1.50 MB".
    while (value >= 1024.0 && unit < units.size - 1) {
        value /= 1024.0
        unit++
    }
    // Plain bytes keep no decimals, so 500 gives "500 B".
    return if (unit == 0) "$size B" else String.format(java.util.Locale.US, "%.2f %s", value, units[unit])
}
