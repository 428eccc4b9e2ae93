package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity

/**
 * Kind 0 is the album screen's compress button: the chosen images become the compressor's
 * selection and the compressor opens. Kind 1 is the back arrow.
 */
class AlbumsClickListener(private val activity: AlbumsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 acts as the back arrow.
        when (kind) {
            0 -> {
                // pendingState is set by the first tap on an image; before that nothing is chosen.
                val chosen = try {
                    activity.pendingState.selectedImages
                } catch (_: UninitializedPropertyAccessException) {
                    // An empty selection leads to the toast below rather than an empty compressor.
                    emptyList()
                }
                if (chosen.isEmpty()) {
                    Toast.makeText(activity, "Select images first", Toast.LENGTH_SHORT).show()
                    return
                }
                // Cleared first so images from an earlier selection do not stay in the
                // compressor's list.
                MediaLoaderActivity.selectedItems.clear()
                MediaLoaderActivity.selectedItems.addAll(chosen)
                // Reached only when at least one image is chosen.
                activity.startActivity(Intent(activity, PhotoCompressActivity::class.java))
            }
            else -> activity.handleBackPressed()
        }
    }
}
