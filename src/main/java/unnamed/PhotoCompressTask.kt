/*
 * Copies each compressed file into a "Cleaner Compress" folder at the external storage root under
 * a millisecond-prefixed name and asks the media scanner to index the copy. It then records a
 * CompressedImage row with the original and new sizes, and runs AlbumLoadTask on the Main
 * dispatcher.
 */
package unnamed

import android.media.MediaScannerConnection
import android.os.Environment
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("SameParameterValue")
suspend fun PhotoCompressActivity.saveCompressedImages() {
    val outputDir = File(Environment.getExternalStorageDirectory(), "Cleaner Compress").apply {
        if (!exists()) mkdirs()
    }

    compressedFiles.forEach { file ->
        val outputFile = File(outputDir, "${System.currentTimeMillis()}_${file.name}")
        // With overwrite false, an existing target throws FileAlreadyExistsException and stops the
        // remaining copies.
        file.copyTo(outputFile, false)
        MediaScannerConnection.scanFile(this@saveCompressedImages, arrayOf(outputFile.absolutePath), null) { _, _ -> }
        // A file missing from fileSizes is recorded with an original size of 0.
        val originalSize = fileSizes[file.absolutePath] ?: 0L
        // The path is kept as written: the recent list opens the file by it, and storage is not
        // case-insensitive everywhere.
        CompressedImage(
            0,
            outputFile.absolutePath.trim(),
            outputFile.name,
            originalSize,
            outputFile.length(),
            System.currentTimeMillis()
        ).let { repository.insertVideo(it) }
    }
    withContext(Dispatchers.Main) {
        AlbumLoadTask(this@saveCompressedImages, null, 10).invokeSuspend(Unit)
    }
}
