package unnamed

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.presentation.activity.ExoPlayerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity

/**
 * A large-video row. Tapping the selection mark adds the video to the selection (or takes it out)
 * and refreshes the delete card; tapping the picture plays the video.
 */
class PhotoViewHolder(
    @JvmField val adapter: MixedContentAdapter,
    @JvmField val binding: RowBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /** The adapter position of this row, -1 while it is not bound. */
    fun b(): Int = bindingAdapterPosition

    init {
        binding.headerView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = adapter.getItem(position) as MediaItem
            // Two lists kept in step: paths decide membership, and videos hold the items
            // themselves.
            val paths = SelectionStore.paths()
            val videos = SelectionStore.videos()
            // Membership is by path, so another MediaItem object with the same path counts as
            // selected.
            val index = paths.indexOf(item.path)
            if (index >= 0) {
                paths.removeAt(index)
                // Removes every entry with that path, so videos stays in step with paths.
                videos.removeAll { it.path == item.path }
            } else {
                paths.add(item.path)
                videos.add(item)
            }
            // updateSelectionUi runs only when the adapter's context is a LargeVideosActivity.
            adapter.notifyItemChanged(position)
            (adapter.context as? LargeVideosActivity)?.updateSelectionUi(true)
        }
        binding.contentView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = adapter.getItem(position) as MediaItem
            // Without an Activity context, nothing starts.
            val activity = adapter.context as? android.app.Activity ?: return@setOnClickListener
            // The player screen receives the video by its id under "videoId".
            activity.startActivity(Intent(activity, ExoPlayerActivity::class.java).putExtra("videoId", item.id))
        }
    }
}
