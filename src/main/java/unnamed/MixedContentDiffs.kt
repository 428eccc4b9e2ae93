package unnamed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Item comparisons of MixedContentAdapter's row kinds. Rows are the same item when they stand for
 * the same file, folder or entry; their content is the same when the rows are equal.
 */
object ItemDiff : DiffUtil.ItemCallback<Any>() {
    /**
     * Identity is plain equality, so a row with a changed field is removed and inserted rather
     * than updated in place.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** Folders of the media list: the same folder name is the same row. */
object FolderItemDiff : DiffUtil.ItemCallback<Any>() {
    /**
     * Two rows that are not VideoFolders both give null and count as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? VideoFolder)?.name == (newItem as? VideoFolder)?.name

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** Photo and video rows: the same path is the same row. */
class PhotoItemDiff : DiffUtil.ItemCallback<Any>() {
    /**
     * Two rows that are not MediaItems both give null and count as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? MediaItem)?.path == (newItem as? MediaItem)?.path

    /**
     * The same path with a changed field, such as size, is redrawn in place.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** Hidden-notification rows, compared as a whole. */
class NotificationItemDiff : DiffUtil.ItemCallback<Any>() {
    /**
     * A changed notification counts as a new row, not an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** File rows (WhatsApp media, large files): the same path is the same row. */
object MediaItemDiff : DiffUtil.ItemCallback<Any>() {
    /**
     * Two rows that are not FileItems both give null and count as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? FileItem)?.path == (newItem as? FileItem)?.path

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
