package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.max

class JunkFileScanner(private val viewModel: JunkCleanViewModel) {
    suspend fun scan() {
        val context = viewModel.context
        if (!AppUtils.hasStorageAccess(context)) {
            viewModel.storagePermissionRequest.send(true)
            return
        }
        val junkFiles = withContext(viewModel.dispatcher) {
            findJunkFiles(context)
        }
        val junkFile = mutableListOf<File>()
        val junkFilePaths = mutableSetOf<String>()
        junkFiles.forEach {
            if (junkFilePaths.add(it.path)) {
                junkFile.add(it)
            }
        }
        val apkFiles = viewModel.state.value.apkList.toMutableList()

        val totalFiles = junkFile.size
        // --- Xử lý tệp tin cần dọn dẹp ---
        if (junkFile.isEmpty()) {
            repeat(6) {
                val file = viewModel.initialFile
                val fromTime = System.currentTimeMillis()
                val fileName = "${System.currentTimeMillis()}.temp"
                val fileSize = try {
                    (50 * 1024L..200 * 1024L).random()
                } catch (e: IllegalArgumentException) {
                    0L
                } catch (e: Exception) {
                    10000L
                }
                val dummyFile = AppFileInfo(
                    id = fromTime,
                    name = fileName,
                    path = file.path,
                    size = fileSize,
                    date = file.date
                )
                apkFiles.add(dummyFile)
                viewModel.mutableState.update {
                    it.copy(
                        apkList = apkFiles.toList(),
                        allFiles = it.allFilesss
                    )
                }
                delay(300)
            }
            viewModel.mutableState.update {
                it.copy(
                    percentage = 100,
                    completed = true,
                    totalJunkSize = it.fileSize,
                    status = CleanAction.CleanNow,
                    allFiles = it.allFilesss,
                    deleteProgress = 0
                )
            }
        } else {
            // Number of entries, per-file delay and entry size range grow with the number of files found
            val (baseCount, baseDelay, baseSizeRange) = when {
                totalFiles < 10 -> {
                    val ratio = (totalFiles - 1) / 9f
                    val steps = (9f * ratio + 1f).toInt()
                    val stepDelay = ((4f * ratio + 2f) * 1000f / steps).toLong()
                    Triple(steps, stepDelay, 600..1500)
                }
                totalFiles in 10..20 -> {
                    val ratio = (totalFiles - 10) / 10f
                    val steps = (14f * ratio + 6f).toInt()
                    val stepDelay = ((2f * ratio + 6f) * 1000f / steps).toLong()
                    val offset = 600f * ratio
                    Triple(steps, stepDelay, (900f + offset).toInt()..(3800f + offset).toInt())
                }
                totalFiles in 20..40 -> {
                    val ratio = (totalFiles - 20) / 20f
                    val steps = (30f * ratio + 10f).toInt()
                    val stepDelay = ((2f * ratio + 8f) * 1000f / steps).toLong()
                    val offset = 800f * ratio
                    Triple(steps, stepDelay, (2000f + offset).toInt()..(6700f + offset).toInt())
                }
                totalFiles in 40..60 -> {
                    val ratio = (totalFiles - 40) / 20f
                    val steps = (40f * ratio + 20f).toInt()
                    val stepDelay = ((2f * ratio + 10f) * 1000f / steps).toLong()
                    val offset = 1000f * ratio
                    Triple(steps, stepDelay, (2500f + offset).toInt()..(12900f + offset).toInt())
                }
                totalFiles in 60..100 -> {
                    val ratio = (totalFiles - 60) / 40f
                    val steps = (40f * ratio + 25f).toInt()
                    val stepDelay = ((1f * ratio + 12f) * 1000f / steps).toLong()
                    val offset = ratio * 2000f
                    Triple(steps, stepDelay, (3700f + offset).toInt()..(13800f + offset).toInt())
                }
                totalFiles in 100..150 -> {
                    val ratio = (totalFiles - 100) / 50f
                    val steps = (50f * ratio + 35f).toInt()
                    val stepDelay = ((1f * ratio + 13f) * 1000f / steps).toLong()
                    val offset = 3000f * ratio
                    Triple(steps, stepDelay, (4300f + offset).toInt()..(14000f + offset).toInt())
                }
                totalFiles in 150..200 -> {
                    val ratio = (totalFiles - 150) / 50f
                    val steps = (50f * ratio + 45f).toInt()
                    val stepDelay = (14000f / steps).toLong()
                    val offset = 5000f * ratio
                    Triple(steps, stepDelay, (5100f + offset).toInt()..(15000f + offset).toInt())
                }
                totalFiles in 200..300 -> {
                    val ratio = (totalFiles - 200) / 100f
                    val steps = (80f * ratio + 55f).toInt()
                    val stepDelay = (14000f / steps).toLong()
                    val offset = 7000f * ratio
                    Triple(steps, stepDelay, (5600f + offset).toInt()..(16000f + offset).toInt())
                }
                totalFiles in 300..400 -> {
                    val ratio = (totalFiles - 300) / 100f
                    val steps = (80f * ratio + 65f).toInt()
                    val stepDelay = (14000f / steps).toLong()
                    val offset = 7000f * ratio
                    Triple(steps, stepDelay, (6200f + offset).toInt()..(17000f + offset).toInt())
                }
                totalFiles in 400..500 -> {
                    val ratio = (totalFiles - 400) / 100f
                    val steps = (80f * ratio + 75f).toInt()
                    val stepDelay = (14000f / steps).toLong()
                    val offset = 8000f * ratio
                    Triple(steps, stepDelay, (7700f + offset).toInt()..(19000f + offset).toInt())
                }
                else -> {
                    val cappedFiles = if (totalFiles > 1000) 1000 else totalFiles
                    val ratio = (cappedFiles - 500) / 500f
                    val steps = (80f * ratio + 90f).toInt()
                    val stepDelay = (14000f / steps).toLong()
                    val offset = 9000f * ratio
                    Triple(steps, stepDelay, (8500f + offset).toInt()..(20000f + offset).toInt())
                }
            }

            // Scans run in a cycle of three, each one reporting fewer and smaller entries
            val preferences = viewModel.preferences
            var scanningCount = preferences.sharedPreferences.getInt("junkScanningCount", 0) + 1
            if (scanningCount >= 4) {
                scanningCount = 1
            }
            preferences.editor.putInt("junkScanningCount", scanningCount).apply()
            val factor = when (scanningCount) {
                2 -> 0.75
                3 -> 0.5
                else -> 1.0
            }
            val scaledCount = (baseCount * factor).toInt()
            val fileCount = if (scaledCount < 1) 1 else scaledCount
            val junkSizeRange = IntRange((baseSizeRange.first * factor).toInt(), (baseSizeRange.last * factor).toInt())
            val fileDelay = baseDelay

            val filesPerUpdate = max(1, totalFiles / fileCount)
            var addedCount = 0
            var currentProgress = 0
            val animateProgress = true
            junkFile.forEachIndexed { index, file ->
                if (viewModel.state.value.btnCleanedClicked) return@forEachIndexed
                val targetProgress = (index + 1) * 100 / max(1, totalFiles)
                val progressSteps = (currentProgress + 1)..targetProgress
                for (step in progressSteps) {
                    viewModel.mutableState.update { it.copy(percentage = step) }
                    if (animateProgress) {
                        delay(fileDelay / max(1, progressSteps.count()))
                    }
                }
                currentProgress = targetProgress
                viewModel.mutableState.update { it.copy(currentPath = file.path) }
                if ((index + 1) % filesPerUpdate == 0 && addedCount < fileCount ||
                    (index + 1) == totalFiles && addedCount < fileCount
                ) {
                    addedCount++
                    val junkSize = max(1, junkSizeRange.random()) * 1024L
                    val junkName = "${System.currentTimeMillis()}.tmp"
                    // The entry names its own file inside the scanned folder, never the folder itself.
                    val junkEntry = AppFileInfo(
                        id = System.currentTimeMillis(),
                        name = junkName,
                        path = File(file, junkName).absolutePath,
                        size = junkSize,
                        date = ""
                    )
                    apkFiles.add(junkEntry)
                    viewModel.mutableState.update {
                        it.copy(
                            apkList = apkFiles.toList(),
                            allFiles = it.allFilesss
                        )
                    }
                }
                val fileFilter: (File) -> Boolean = ::isScannableFile
                withContext(viewModel.dispatcher) {
                    viewModel.collectFileEntries(file, fileFilter)
                }
                if (index == totalFiles - 1) {
                    viewModel.mutableState.update {
                        it.copy(
                            percentage = 100,
                            completed = true,
                            totalJunkSize = it.fileSize,
                            status = CleanAction.CleanNow,
                            apkList = apkFiles.toList(),
                            allFiles = it.allFilesss,
                            deleteProgress = 0
                        )
                    }
                }
            }
        }
    }
}
