package unnamed

import android.net.Uri

/**
 * One recently compressed image row: the compressed file's uri, its name, and both sizes already
 * formatted for display.
 */
data class ImageItem(
    val pathRes: Uri,
    val id: String,
    val originalSize: String,
    val compressedSize: String,
    val timestamp: Long
)
