package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality
import java.io.File

/** Kind 1: the compressor's settings for one photo, at the quality the slider is on. */
class PhotoCompressAction(private val activity: PhotoCompressActivity, private val kind: Int) : (Compression) -> Unit {
    override fun invoke(compression: Compression) {
        // toInt drops any fraction, so a quality of 72.9 compresses at 72.
        compression.quality(activity.quality.toInt())
    }
}

/** Compresses source with the given settings into the compressor's cache folder. */
suspend fun compressPhoto(settings: (Compression) -> Unit, context: Context, source: File): File =
    Compressor.compress(context, source, compressionPatch = settings)

/** Loads the image at path into view (kind 1: a preview of the compressor). */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView?, context: Context, path: String, kind: Int) {
        // With a null view nothing loads and path is not read.
        if (view == null) return
        Glide.with(context).load(File(path)).into(view)
    }
}
