package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity

/**
 * Kind 0 is the back arrow of the compressor and kind 1 its back-to-home button; both go through
 * the screen's back handling, which from the result view returns to the main screen.
 */
class ActivityClickListener(private val activity: PhotoCompressActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Both kinds run the same back handling, so the arrow and the home button behave
            // alike.
            0 -> activity.handleBackPress()
            else -> activity.handleBackPress()
        }
    }
}
