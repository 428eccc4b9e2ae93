package unnamed

import androidx.annotation.Keep

/**
 * One file found by a category scan (WhatsApp media, large files): name, path, size in bytes, its
 * category and whether it is selected for deletion.
 */
@Keep
data class FileItem(
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val size: Long,
    @JvmField val kind: FilterKind,
    @JvmField val isSelected: Boolean = false,
) {
    /**
     * The title is simply the file name; no separate title is stored.
     */
    val title: String get() = name
}
