package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of one folder row or cell (folder_item_view, item_folder_grid): the folder's name and how
 * many items it holds.
 */
class FolderItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val folderName: TextView,
    @JvmField val videoCount: TextView,
)

/** A folder in the grid form of the media list. */
class FolderGridViewHolder(
    @JvmField val adapter: MixedContentAdapter,
    @JvmField val binding: FolderItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /** The adapter position of this row, -1 while it is not bound. */
    fun b(): Int = bindingAdapterPosition
}

/** A folder in the list form of the media list. */
class FolderListViewHolder(
    @JvmField val adapter: MixedContentAdapter,
    @JvmField val binding: FolderItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /** The adapter position of this row, -1 while it is not bound. */
    fun b(): Int = bindingAdapterPosition
}
