package unnamed

import android.net.Uri
import androidx.annotation.Keep

/**
 * One file of a duplicate group.
 */
@Keep
data class DuplicateFile(
    @JvmField val id: Long,
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val type: FilterKind,
    @JvmField val size: Long,
    @JvmField val uri: Uri,
)
