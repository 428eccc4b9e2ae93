/*
 * Builds each viewer page in code as a full-size frame holding a zoomable image with a play icon
 * centred over it. On bind it loads the item's source into the image with Glide and shows the icon
 * only for videos.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.core.utils.ZoomImageView

/**
 * Pages of the photo viewer: one zoomable picture per media item (a video shows its frame with a
 * play mark).
 */
class ViewerPagerAdapter(val context: Context) : RecyclerView.Adapter<ViewerPagerAdapter.PageHolder>() {
    /**
     * Typed loosely, but each bind casts its entry to MediaItem, so any other value here throws on
     * bind.
     */
    @JvmField
    var items: MutableList<Any?> = ArrayList()

    class PageHolder(view: FrameLayout, val image: ZoomImageView, val play: ImageView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ZoomImageView(parent.context)
        image.id = R.id.viewerImage
        frame.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val play = ImageView(parent.context)
        play.setImageResource(R.drawable.round_play_arrow)
        // The icon is 56 dp in pixels, truncated; a density of 2.0 gives 112 px.
        val size = (parent.resources.displayMetrics.density * 56).toInt()
        frame.addView(play, FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER))
        return PageHolder(frame, image, play)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position] as MediaItem
        // Set on every bind because holders are recycled; otherwise a video page's icon would stay
        // on a later photo page.
        holder.play.visibility = if (item.isVideo) View.VISIBLE else View.GONE
        Glide.with(context).load(item.source).into(holder.image)
    }
}
