package unnamed

import android.content.Context
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the scan state and runs a timed scan progress sequence for the junk-clean screen.
 */
class JunkCleanViewModel(
    val context: Context,
    val dispatcher: CoroutineDispatcher,
    val sizeFormatter: FileScanner,
    val config: AppPreferences
) {
    val mutableState = MutableStateFlow(JunkLoadingState())
    val state: StateFlow<JunkLoadingState> = mutableState.asStateFlow()

    /**
     * Created with default capacity, so each send suspends until a collector receives it.
     */
    val events = Channel<JunkCleanEvent>()

    // Placeholder entry with a random size; 0 on an invalid range, 10000 on any other failure
    val initialFile = AppFileInfo(
        -1, "", "",
        try {
            (3100000L..41000000L).random()
        } catch (e: IllegalArgumentException) {
            0L
        } catch (e: Exception) {
            10000L
        },
        ""
    )

    /**
     * Resets the result lists and counters before stepping, so a rescan never shows results from
     * the previous run.
     */
    suspend fun runScan() {
        mutableState.update {
            it.copy(
                progress = 0,
                isScanned = false,
                cleanAction = CleanAction.Scan,
                deepFiles = emptyList(),
                androidFiles = emptyList(),
                cacheFiles = emptyList(),
                apkFiles = emptyList(),
                obsoleteApkFiles = emptyList(),
                scannedCount = 0,
                startScan = true
            )
        }

        val steps = 100
        val stepDelay = 30L
        // 100 steps of 30 ms take about 3 seconds, with progress going from 1 to 100.
        for (i in 0 until steps) {
            mutableState.update { it.copy(progress = i + 1) }
            delay(stepDelay)
        }

        // thumbnailFiles is cleared only here, once the scan finishes, not in the reset above.
        mutableState.update {
            it.copy(
                progress = 100,
                isScanned = true,
                cleanAction = CleanAction.CleanNow,
                thumbnailFiles = emptyList()
            )
        }
    }

    fun toJunkFile(file: File): AppFileInfo {
        // File.length() returns 0 for a missing file, so the entry still builds with size 0.
        val size = file.length()
        return AppFileInfo(
            lastModified = System.currentTimeMillis(),
            name = file.name,
            path = file.absolutePath,
            size = size,
            readableSize = sizeFormatter.format(size).toString()
        )
    }
}
