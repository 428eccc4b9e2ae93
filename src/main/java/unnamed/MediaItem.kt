package unnamed

import android.net.Uri
import androidx.annotation.Keep

/**
 * One photo or video of the media store, as the photo/video cleaner and photo compress list it.
 * A header row of the cleaner's grid is a MediaItem with isHeader set and the folder as its name.
 */
@Keep
data class MediaItem(
    @JvmField val id: Long = 0L,
    @JvmField val name: String = "",
    @JvmField val path: String = "",
    @JvmField val size: Long = 0L,
    @JvmField val sizeText: String = "",
    @JvmField val uri: Uri = Uri.EMPTY,
    @JvmField val folder: String = "",
    @JvmField val dateAdded: Long = 0L,
    @JvmField val isVideo: Boolean = false,
    @JvmField val isHeader: Boolean = false,
) {
    /** Identity used by the list diff; the path is unique per file. */
    @JvmField val key: String = path

    /** The folder the file is in. */
    val bucketName: String get() = folder
    /**
     * Same value as bucketName: the folder.
     */
    val albumKey: String get() = folder

    /** What an image loader is handed for the thumbnail. */
    val source: Any get() = if (uri == Uri.EMPTY) path else uri
}
