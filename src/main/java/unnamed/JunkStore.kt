package unnamed

import android.graphics.Color

/**
 * Header colours of the junk scan, from the most to the least junk; the scan walks them in reverse
 * as its progress grows.
 */
object JunkStore {
    /**
     * Keep this order. The reverse walk ends on index 0, the most junk.
     */
    @JvmField
    val items: List<Int> = listOf(
        Color.parseColor("#FFF23A3A"),
        Color.parseColor("#FFFF9800"),
        Color.parseColor("#FF1E88E5"),
    )
}
