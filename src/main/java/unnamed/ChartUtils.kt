package unnamed

import android.content.res.Resources

/**
 * Uses the system display's density; for example, 8 dp at density 2.75 gives 22 px.
 */
object ChartUtils {
    /** Density-independent pixels to pixels of the current display. */
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
