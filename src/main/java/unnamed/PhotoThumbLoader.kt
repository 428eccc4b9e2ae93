/*
 * Compresses a photo on the IO dispatcher, loads the original and compressed images into the
 * binding, and shows the compressed size. Any Throwable is swallowed, so a failure can leave the
 * views partly updated.
 */
package unnamed

import android.content.Context
import android.text.format.Formatter
import android.widget.ImageView
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

suspend fun loadPhotoThumb(item: MediaItem, activity: PhotoCompressActivity, binding: ExpandToggle) {
    try {
        val source = File(item.path)
        val onCompress = PhotoCompressAction(activity, 1)
        // Compression runs off the main thread, with PhotoCompressAction(activity, 1) passed to
        // compressPhoto.
        val file = withContext(Dispatchers.IO) { compressPhoto(onCompress, activity, source) }

        ImageLoader.load(
            binding.beforeIv as ImageView?,
            activity.getActivity(),
            item.path,
            1
        )

        ImageLoader.load(
            binding.afterIv,
            activity.getActivity(),
            file.absolutePath,
            1
        )

        val length = file.length()
        val context: Context = activity.getActivity()
        // Sizes are formatted with the US locale
        val configuration = context.resources.configuration
        configuration.setLocale(Locale.US)
        // A configuration context is built so the formatter uses the US locale, for example "1.5
        // MB" with a decimal point.
        binding.afterSizeTv.text = Formatter.formatFileSize(context.createConfigurationContext(configuration), length)
    } catch (_: Throwable) {
    }
}
