package unnamed

import android.media.MediaScannerConnection
import android.os.Environment
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("SameParameterValue")
suspend fun PhotoCompressActivity.compressAllImages() {
    // The folder sits at the root of external storage and is created on first use, with any
    // missing parents.
    val outputDir = File(Environment.getExternalStorageDirectory(), "Cleaner Compress").apply {
        if (!exists()) mkdirs()
    }

    selectedFiles.forEach { file ->
        val outputFile = File(outputDir, "${System.currentTimeMillis()}_${file.name}")
        FileUtils.copy(file, outputFile, false)
        MediaScannerConnection.scanFile(this@compressAllImages, arrayOf(outputFile.absolutePath), null) { _, _ -> }
        // Files with no recorded size are stored with an original size of 0.
        val originalSize = fileSizes[file.absolutePath] ?: 0L
        ActionParams(
            0,
            outputFile.absolutePath.lowercase(Locale.ROOT).trim(),
            outputFile.name,
            originalSize,
            outputFile.length(),
            System.currentTimeMillis()
        ).let { dao.insertVideo(it) }
    }
    // AlbumLoadTask is constructed on the main thread.
    withContext(Dispatchers.Main) {
        AlbumLoadTask(this@compressAllImages)
    }
}
