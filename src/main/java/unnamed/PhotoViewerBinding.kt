/*
 * Inflates the photo viewer layout and returns its root, pager and close button together, so each
 * view is looked up once.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of the photo viewer (activity_photo_viewer): the pager and the close button.
 */
class PhotoViewerBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val closeButton: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PhotoViewerBinding {
            // With no parent, the root's layout params wait until it is attached; the cast fails
            // unless the root is a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_photo_viewer, null, false) as ConstraintLayout
            return PhotoViewerBinding(root, root.findViewById(R.id.viewPager), root.findViewById(R.id.closeButton))
        }
    }
}
