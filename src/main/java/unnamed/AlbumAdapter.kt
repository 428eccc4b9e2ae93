/*
 * Binds each album in the items list to an item_album row that shows its name and image, and
 * reports a tapped row to onOpen by name.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/**
 * Album grid of the photo compressor; a tap reports the album as an AlbumsUiState to onOpen.
 */
class AlbumAdapter(
    val items: ArrayList<Any>,
    private val onOpen: Invokable
) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {

    class AlbumHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.albumIv)
        val name: TextView = view.findViewById(R.id.albumNameTv)
    }

    /**
     * items is the caller's own list, read directly, so after changing it the caller calls this to
     * redraw every row.
     */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder =
        AlbumHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false))

    override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
        // items is typed Any, so an element that is not an AlbumItem throws here when its row is
        // bound.
        val album = items[position] as AlbumItem
        holder.name.text = album.name
        holder.image.setImageURI(album.uri)
        // The listener is set again on every bind, so a recycled row reports the album it shows
        // now.
        holder.itemView.setOnClickListener { onOpen.invoke(AlbumsUiState(album.name)) }
    }
}
