/*
 * Builds the large-files screen's view holder in one step. inflate reads activity_large_file with
 * no parent, looks up each child by id under the new root and hands them to the private
 * constructor, so inflate is the only way to get an instance. The included empty layout is wrapped
 * in its own EmptyLayoutBinding rather than kept as a bare view. The four extra properties return
 * objects already held, under other names, with no further lookup.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of the large-files screen (activity_large_file): toolbar, the scanning block, the found
 * files (total, then per category the size, select-all mark, arrow and list), the delete bar, the
 * empty state, the cleaning block and the native ad slot.
 */
class ActivityLargeFileBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val backArrow: ImageView,
    @JvmField val toolsTv: TextView,
    @JvmField val loadingView: View,
    @JvmField val loadingText: TextView,
    @JvmField val dataLayout: View,
    @JvmField val tvJunkSize: TextView,
    @JvmField val tvJunkSizeUnit: TextView,
    @JvmField val videoFilesSizeTv: TextView,
    @JvmField val audioFilesSizeTv: TextView,
    @JvmField val imageFilesSizeTv: TextView,
    @JvmField val documentsFilesSizeTv: TextView,
    @JvmField val selectedIconVideo: ImageView,
    @JvmField val selectedIconAudio: ImageView,
    @JvmField val selectedIconImages: ImageView,
    @JvmField val selectedIconDocument: ImageView,
    @JvmField val videoFileArrow: ImageView,
    @JvmField val audioArrow: ImageView,
    @JvmField val imageArrow: ImageView,
    @JvmField val documentsArrow: ImageView,
    @JvmField val videoRecycler: RecyclerView,
    @JvmField val audioRecycler: RecyclerView,
    @JvmField val imageRecycler: RecyclerView,
    @JvmField val documentRecycler: RecyclerView,
    @JvmField val bottomLayout: View,
    @JvmField val deleteCard: MaterialCardView,
    @JvmField val tvBtnDel: TextView,
    @JvmField val emptyLayout: EmptyLayoutBinding,
    @JvmField val cleaningLayout: View,
    @JvmField val cleanedSizeText: TextView,
    @JvmField val cleanedUnitText: TextView,
    @JvmField val nativeAdContainer: LinearLayout,
) {
    // The same views under the names the screen's state helpers use.
    val rootLayout: ConstraintLayout get() = root
    /**
     * contentLayout and dataLayout are one view, so showing or hiding it under either name changes
     * both; the same holds for loadingLayout and loadingView, and for emptyInclude and
     * emptyLayout.
     */
    val contentLayout: View get() = dataLayout
    val loadingLayout: View get() = loadingView
    /**
     * rootLayout and root likewise name a single ConstraintLayout, so no alias ever needs
     * refreshing apart from its field.
     */
    val emptyInclude: EmptyLayoutBinding get() = emptyLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLargeFileBinding {
            // Inflating with a null parent and attachToRoot false returns the layout's own root
            // view, which must be a ConstraintLayout or the cast throws ClassCastException.
            val root = inflater.inflate(R.layout.activity_large_file, null, false) as ConstraintLayout
            // Arguments follow constructor order, so reordering a field means reordering this
            // call; the cleaning block's size and unit texts are looked up under the ids txtValue
            // and txtUnit, not under their field names.
            return ActivityLargeFileBinding(
                root,
                root.findViewById(R.id.backArrow),
                root.findViewById(R.id.toolsTv),
                root.findViewById(R.id.loadingView),
                root.findViewById(R.id.loadingText),
                root.findViewById(R.id.dataLayout),
                root.findViewById(R.id.tvJunkSize),
                root.findViewById(R.id.tvJunkSizeUnit),
                root.findViewById(R.id.videoFilesSizeTv),
                root.findViewById(R.id.audioFilesSizeTv),
                root.findViewById(R.id.imageFilesSizeTv),
                root.findViewById(R.id.documentsFilesSizeTv),
                root.findViewById(R.id.selectedIconVideo),
                root.findViewById(R.id.selectedIconAudio),
                root.findViewById(R.id.selectedIconImages),
                root.findViewById(R.id.selectedIconDocument),
                root.findViewById(R.id.videoFileArrow),
                root.findViewById(R.id.audioArrow),
                root.findViewById(R.id.imageArrow),
                root.findViewById(R.id.documentsArrow),
                root.findViewById(R.id.videoRecycler),
                root.findViewById(R.id.audioRecycler),
                root.findViewById(R.id.imageRecycler),
                root.findViewById(R.id.documentRecycler),
                root.findViewById(R.id.bottomLayout),
                root.findViewById(R.id.deleteCard),
                root.findViewById(R.id.tvBtnDel),
                EmptyLayoutBinding.bind(root.findViewById(R.id.emptyLayout)),
                root.findViewById(R.id.cleaningLayout),
                root.findViewById(R.id.txtValue),
                root.findViewById(R.id.txtUnit),
                root.findViewById(R.id.nativeAdContainer),
            )
        }
    }
}
