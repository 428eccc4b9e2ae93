package unnamed

import androidx.annotation.Keep

/**
 * A group of files with identical content; id numbers the groups from 1 in scan order.
 */
@Keep
data class DuplicateSet(
    @JvmField val type: FilterKind,
    @JvmField val id: Int,
    @JvmField val files: MutableList<DuplicateFile>,
)
