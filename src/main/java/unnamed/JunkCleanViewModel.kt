package unnamed

import android.content.Context
import android.os.Environment
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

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
                percentage = 0,
                completed = false,
                status = CleanAction.Scan,
                emptyFoldersList = emptyList(),
                residualList = emptyList(),
                cacheList = emptyList(),
                apkList = emptyList(),
                temporaryFilesList = emptyList(),
                deleteProgress = 0,
                btnCleanedClicked = false
            )
        }

        val steps = 100
        val stepDelay = 30L
        // 100 steps of 30 ms take about 3 seconds, with progress going from 1 to 100.
        for (i in 0 until steps) {
            mutableState.update { it.copy(percentage = i + 1) }
            delay(stepDelay)
        }

        // appMemoryList is cleared only here, once the scan finishes, not in the reset above.
        mutableState.update {
            it.copy(
                percentage = 100,
                completed = true,
                status = CleanAction.CleanNow,
                appMemoryList = emptyList()
            )
        }
    }

    fun toJunkFile(file: File): AppFileInfo {
        // File.length() returns 0 for a missing file, so the entry still builds with size 0.
        val size = file.length()
        return AppFileInfo(
            // Unique per entry, since rows are matched to the selection by id.
            id = nextJunkId.getAndIncrement(),
            name = file.name,
            path = file.absolutePath,
            size = size,
            date = sizeFormatter.format(size).toString()
        )
    }

    /** The app preferences, under the name the scanner reads them by. */
    val preferences: AppPreferences
        get() = config

    /**
     * Sent true when a scan finds no storage access, so the screen can ask for it.
     */
    val storagePermissionRequest = Channel<Boolean>(Channel.CONFLATED)

    /**
     * Files one scan root into the category lists when it passes [filter], showing each path it
     * visits as the current path.
     */
    suspend fun collectFileEntries(file: File, filter: (File) -> Boolean) {
        if (!filter(file)) return
        JunkFileScanTask(file, PathReporter(this), this)
    }

    /**
     * Walks the device's shared storage one top-level entry at a time, filing what it finds into
     * the category lists with their real sizes; progress follows the entries done. Without
     * storage access nothing is read and a permission request is sent instead.
     */
    suspend fun scanJunk() {
        CleanFlags.scanRunning = true
        mutableState.update {
            JunkLoadingState(status = CleanAction.Scan, junksStatus = JunkNeedScan())
        }
        if (!AppUtils.hasStorageAccess(context)) {
            storagePermissionRequest.send(true)
            return
        }
        val roots = withContext(dispatcher) { findJunkFiles(context) }
        roots.forEachIndexed { index, root ->
            withContext(dispatcher) { collectFileEntries(root, ::isScannableFile) }
            mutableState.update { it.copy(percentage = (index + 1) * 99 / roots.size) }
        }
        mutableState.update {
            val size = it.fileSize
            it.copy(
                percentage = 100,
                completed = true,
                zeroJunk = it.allFilesss.isEmpty(),
                totalJunkSize = size,
                status = if (it.allFilesss.isEmpty()) CleanAction.Cleaned else CleanAction.CleanNow,
                junksStatus = if (it.allFilesss.isEmpty()) JunkCleaned(0L) else JunkFound(size),
            )
        }
    }

    /**
     * Deletes exactly the given files, one by one, reporting the share done as deleteProgress.
     * An entry counts as freed only once its file is really gone; what was freed leaves the lists
     * and becomes the cleaned size.
     */
    suspend fun cleanFiles(files: List<AppFileInfo>) {
        mutableState.update { it.copy(btnCleanedClicked = true, deleteProgress = 0) }
        val removed = HashSet<String>()
        var freed = 0L
        files.forEachIndexed { index, item ->
            val file = File(item.path)
            // CoroutineTask kind 10 deletes the file, falls back to its MediaStore row, and rescans
            // the path.
            @Suppress("UNCHECKED_CAST")
            withContext(dispatcher, CoroutineTask(file, context, null, 10) as suspend CoroutineScope.() -> Any?)
            if (!file.exists()) {
                removed.add(item.path)
                freed += item.size
            }
            mutableState.update { it.copy(deleteProgress = (index + 1) * 100 / files.size) }
        }
        mutableState.update { state ->
            val keep: (AppFileInfo) -> Boolean = { it.path !in removed }
            state.copy(
                deleteProgress = 100,
                emptyFoldersList = state.emptyFoldersList.filter(keep),
                temporaryFilesList = state.temporaryFilesList.filter(keep),
                residualList = state.residualList.filter(keep),
                cacheList = state.cacheList.filter(keep),
                apkList = state.apkList.filter(keep),
                appMemoryList = state.appMemoryList.filter(keep),
                totalJunkSize = freed,
                status = CleanAction.Cleaned,
                junksStatus = JunkCleaned(freed),
            )
        }
        // Read by the splash, the junk reminder and the result hub (JUNK_DELAY), and by the home
        // screen's cleaned label.
        config.editor.putLong("JUNK_CLEARED_TIME", System.currentTimeMillis()).apply()
        AppState.junkCleaned = true
        AppState.cleanedJunkSize = freed
    }
}

/** Entry ids start at the current time and count up, so no two entries share one. */
private val nextJunkId = java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis())

/**
 * The scan roots: every top-level entry of the device's shared storage.
 */
fun findJunkFiles(context: Context): List<File> {
    val root = Environment.getExternalStorageDirectory()
    return root.listFiles()?.sortedBy { it.name } ?: emptyList()
}

/** A scan root is walked only if it can be read. */
fun isScannableFile(file: File): Boolean = file.exists() && file.canRead()

/** Shows each path the walk visits as the junk screen's current path. */
class PathReporter(private val viewModel: JunkCleanViewModel) : Invokable {
    override fun invoke(p: Any?): Any? {
        viewModel.mutableState.update { it.copy(currentPath = p.toString()) }
        return Unit
    }
}
