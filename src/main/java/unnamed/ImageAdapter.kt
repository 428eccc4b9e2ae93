/*
 * Shows one album's images as a checkable grid and reports the whole selection after every tap.
 * selectedPositions holds the chosen adapter positions; a tap flips one position, rebinds that row
 * so its check box follows, then sends the selected MediaItems, sorted by position, as a
 * SelectedAlbum.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/**
 * Image grid of one album; a tap toggles the image in the selection, and every change is reported
 * to onSelectionChanged as a SelectedAlbum in grid order.
 */
class ImageAdapter(
    val items: ArrayList<Any>,
    private val onSelectionChanged: Invokable
) : RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

    /**
     * Holds positions in items, not the items, so they only match while items keeps its order.
     */
    val selectedPositions = LinkedHashSet<Int>()

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageIv)
        val check: CheckBox = view.findViewById(R.id.selectCb)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_album_image, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Every entry of items must be a MediaItem, or this cast throws.
        val item = items[position] as MediaItem
        holder.image.setImageURI(item.uri)
        holder.check.isChecked = position in selectedPositions
        holder.itemView.setOnClickListener {
            // The position is read at tap time because a recycled holder may be bound elsewhere;
            // NO_POSITION means the row is leaving.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // remove returns false when absent, so one tap toggles: tapping 3 twice leaves it
            // unselected.
            if (!selectedPositions.remove(index)) selectedPositions.add(index)
            notifyItemChanged(index)
            val chosen = selectedPositions.sorted().map { items[it] as MediaItem }
            onSelectionChanged.invoke(SelectedAlbum(chosen))
        }
    }
}
