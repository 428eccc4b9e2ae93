package unnamed

import android.content.Intent
import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity

/**
 * Kind 0 is the back arrow of the compress home; kind 1 the upload button, which opens the album
 * picker.
 */
class UploadClickListener(private val activity: CompressUploadActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 acts as the upload button.
        when (kind) {
            // Going through the dispatcher lets registered back callbacks run before the screen
            // closes.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.startActivity(Intent(activity, AlbumsActivity::class.java))
        }
    }
}
