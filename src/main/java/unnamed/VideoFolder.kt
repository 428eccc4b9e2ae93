package unnamed

import androidx.annotation.Keep

/**
 * A folder of the media list: its name and path.
 */
@Keep
data class VideoFolder(
    @JvmField val name: String,
    @JvmField val path: String = "",
)
