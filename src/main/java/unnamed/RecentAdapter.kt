/*
 * Shows a mixed list of HeaderItem and ImageItem entries as two row types: headers as type 0,
 * images as type 1. The list passed in is the adapter's own storage, so updateList clears and
 * refills that same object, and the caller's reference sees the change. After each update,
 * onEmptyChanged reports whether anything is left to show.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.ViewImageActivity

/**
 * Recently compressed images grouped under date headers; a row opens the image in the viewer.
 * onEmptyChanged is told whether the list became empty after an update.
 */
class RecentAdapter(
    private val items: ArrayList<Any>,
    val dao: CompressedImageDao,
    private val onEmptyChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.headerTv)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageIv)
        val name: TextView = view.findViewById(R.id.nameTv)
        val sizes: TextView = view.findViewById(R.id.sizeTv)
    }

    /**
     * Every row is redrawn, and then the callback runs with true when newList was empty.
     */
    fun updateList(newList: ArrayList<Any>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
        onEmptyChanged(items.isEmpty())
    }

    /**
     * Anything that is not a HeaderItem gets type 1, the image row.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is HeaderItem) 0 else 1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            HeaderHolder(inflater.inflate(R.layout.item_recent_header, parent, false))
        } else {
            ImageHolder(inflater.inflate(R.layout.item_recent_image, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A row whose item matches neither case is left showing whatever it was bound to before.
        if (holder is HeaderHolder && item is HeaderItem) {
            holder.title.text = item.title
        } else if (holder is ImageHolder && item is ImageItem) {
            holder.image.setImageURI(item.pathRes)
            holder.name.text = item.id
            // Shows the two sizes as the item holds them, joined by an arrow.
            holder.sizes.text = "${item.originalSize} → ${item.compressedSize}"
            // The listener captures this item, so it is set again on every bind to follow recycled
            // rows. The viewer gets the URI as a string under "image_uri".
            holder.itemView.setOnClickListener {
                val context = it.context
                context.startActivity(
                    Intent(context, ViewImageActivity::class.java).putExtra("image_uri", item.pathRes.toString())
                )
            }
        }
    }
}
