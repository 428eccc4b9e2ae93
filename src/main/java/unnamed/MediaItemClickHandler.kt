package unnamed

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.ExoPlayerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PhotoViewerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity

/**
 * Click handler of the photo/video grid. A selection change redraws the delete (or continue) card
 * and the select-all box; a tap on a picture opens the viewer on that item: photos in
 * PhotoViewerActivity, videos in ExoPlayerActivity, with "pos" the item's index among the listed
 * media (headers left out).
 */
class MediaItemClickHandler(
    val activity: MediaLoaderActivity,
    val kind: Int,
) : (MediaItem?, Int, Boolean) -> Unit {

    override fun invoke(item: MediaItem?, position: Int, selectionChanged: Boolean) {
        // A selection change only redraws; it never opens the viewer.
        if (selectionChanged) {
            refreshSelection(activity)
            return
        }
        // A null item opens nothing.
        if (item == null) return
        // Headers are dropped so pos counts media only. For example, header, A, B, header, C gives
        // C pos 2.
        val media = MediaLoaderActivity.displayedItems.filter { !it.isHeader }
        // indexOf uses data-class equality. An item that is not found gives -1, which opens at 0.
        val pos = media.indexOf(item).coerceAtLeast(0)
        val target = if (item.isVideo) ExoPlayerActivity::class.java else PhotoViewerActivity::class.java
        activity.startActivity(Intent(activity, target).putExtra("pos", pos))
    }

    companion object {
        /**
         * The card shows while something is selected, with the count and total size; the box is
         * ticked only when every listed item is selected.
         */
        @JvmStatic
        fun refreshSelection(activity: MediaLoaderActivity) {
            val binding = activity.binding
            // The selected items shown here are the same static list the grid reads.
            val selected = MediaLoaderActivity.selectedItems
            val listed = MediaLoaderActivity.displayedItems.count { !it.isHeader }
            (binding.deleteCard as View).visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
            val size = StoragePermissionChecker.formatSizeUS(selected.sumOf { it.size }, activity)
            (binding.tvBtnCleanJunk as TextView).text = if (activity.isCompressFlow) {
                // For example, "Continue (3)".
                activity.getString(R.string.continue_btn) + " (" + selected.size + ")"
            } else {
                // For example, "Delete (3) 12 MB".
                activity.getString(R.string.delete) + " (" + selected.size + ") " + size
            }
            // listed > 0 keeps the box unticked on an empty grid. Counts are compared, not
            // membership.
            val all = listed > 0 && selected.size >= listed
            (binding.selectAll as CheckBox).isChecked = all
            (binding.selectAllTxt as TextView).text = activity.getString(if (all) R.string.unselect_all else R.string.select_all)
        }
    }
}
