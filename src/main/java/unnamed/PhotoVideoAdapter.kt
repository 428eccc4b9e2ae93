package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity

/**
 * Grid of the photo/video cleaner: a folder header (view type 0, spanning the row) before each
 * folder's items (view type 1). Tapping the check mark of an item adds it to or removes it from
 * MediaLoaderActivity.selectedItems; tapping the picture opens it. onItemClick hears both, with
 * the item, its position and whether the selection changed (a null item means the whole selection
 * changed at once).
 */
class PhotoVideoAdapter(val context: Context) : ListAdapter<MediaItem, RecyclerView.ViewHolder>(PhotoVideoDiff) {

    var onItemClick: ((MediaItem?, Int, Boolean) -> Unit)? = null

    object PhotoVideoDiff : DiffUtil.ItemCallback<MediaItem>() {
        /**
         * A header never matches an item. Rows match by key and name together.
         */
        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean =
            oldItem.isHeader == newItem.isHeader && oldItem.key == newItem.key && oldItem.name == newItem.name

        /**
         * Uses MediaItem's equals, so any difference it sees redraws the row.
         */
        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean = oldItem == newItem
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.headerTitle)
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.thumb)
        val check: ImageView = view.findViewById(R.id.selectionImage)
        val play: ImageView = view.findViewById(R.id.playIcon)
        val size: TextView = view.findViewById(R.id.photoSize)
    }

    /**
     * 0 and 1 must match the holders built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).isHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            HeaderHolder(inflater.inflate(R.layout.item_media_header, parent, false))
        } else {
            ItemHolder(inflater.inflate(R.layout.item_photo_video, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HeaderHolder) {
            // The header shows the folder and how many of its items follow.
            val count = currentList.count { !it.isHeader && it.folder == item.folder }
            holder.title.text = "${item.name} ($count)"
            return
        }
        // Every row that is not a header was created as an ItemHolder, so the cast holds.
        holder as ItemHolder
        Glide.with(context).load(item.source).centerCrop().into(holder.thumb)
        holder.play.visibility = if (item.isVideo) View.VISIBLE else View.GONE
        holder.size.text = item.sizeText
        // The check mark is read from the shared selection on every bind, so a redrawn row
        // reflects it.
        holder.check.setImageResource(
            if (MediaLoaderActivity.selectedItems.contains(item)) R.drawable.filled_new_ui else R.drawable.unfilled_new_ui
        )
        holder.check.setOnClickListener {
            // The position is read at click time, because the row may have moved since it was
            // bound.
            val pos = holder.bindingAdapterPosition
            // A row that is being removed has no position, so the click is ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = getItem(pos)
            val selected = MediaLoaderActivity.selectedItems
            if (selected.contains(clicked)) selected.remove(clicked) else selected.add(clicked)
            // Only this row redraws. The listener gets true because the selection changed.
            notifyItemChanged(pos)
            onItemClick?.invoke(clicked, pos, true)
        }
        holder.thumb.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // false: the picture was tapped and the selection is unchanged.
            onItemClick?.invoke(getItem(pos), pos, false)
        }
    }

    /**
     * true selects every listed item, false clears the selection; the rows redraw either way.
     */
    fun setPreSelectAll(selectAll: Boolean) {
        val selected = MediaLoaderActivity.selectedItems
        // Cleared first, so nothing from an earlier selection remains.
        selected.clear()
        if (selectAll) {
            // Headers are never selected.
            selected.addAll(currentList.filter { !it.isHeader })
        }
        // Every row redraws, headers included, because any check mark may have changed.
        notifyItemRangeChanged(0, itemCount)
        // null and -1 tell the listener that the whole selection changed at once.
        onItemClick?.invoke(null, -1, true)
    }
}
