package unnamed

import androidx.annotation.Keep

/**
 * One file found by a scan: its id (a media id, or the time the entry was made), name, absolute
 * path, size in bytes and a date label. Java callers read the fields directly.
 */
@Keep
data class AppFileInfo(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val size: Long,
    @JvmField val date: String,
)
