package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.torteren.junk.cleaner.appszone.domain.dtpv.DoubleTapPlayerView

/**
 * Image helpers of the video screen.
 */
object ImageUtils {
    /** Named by the decompiled unnamed/ExecutorBackend in kinds nothing in the app reaches. */
    @JvmField
    val keyBuilder: StringBuilder = StringBuilder()

    /** Shows the bitmap as the player's artwork until the video's first frame is drawn. */
    @JvmStatic
    fun setPreviewBitmap(view: DoubleTapPlayerView, bitmap: Bitmap) {
        // The annotation only silences the deprecation warning on defaultArtwork.
        @Suppress("DEPRECATION")
        view.defaultArtwork = BitmapDrawable(view.resources, bitmap)
    }
}
