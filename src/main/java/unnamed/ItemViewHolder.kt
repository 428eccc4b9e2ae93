/*
 * Binds one file row in the mixed content list. It picks an icon by the item's kind, then fills in
 * the title, the formatted size and a background that marks selection. A click on the row
 * container goes through ActionClickListener with kind 24 and the adapter.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemViewHolder(
    private val adapter: MixedContentAdapter,
    private val binding: ItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.container.setOnClickListener(ActionClickListener(24, this, adapter))
    }

    /** The adapter position of this row, -1 while it is not bound. */
    fun b(): Int = bindingAdapterPosition

    suspend fun bind(item: FileItem) {
        when (item.kind) {
            FilterKind.Video -> {
                // The video thumbnail is produced on the IO dispatcher; a null result leaves the
                // row's previous icon in place.
                val drawable = withContext(Dispatchers.IO) {
                    ScanTaskCoroutine(-1, adapter, item) as android.graphics.Bitmap?
                }

                drawable?.let { bitmap ->
                    binding.icon.setImageBitmap(bitmap)
                }
            }

            FilterKind.Audio -> {
                binding.icon.setImageResource(R.drawable.a_files_ic_new)
            }

            FilterKind.Image -> {
                ((adapter.context as ImageRequestManager).`as`(Drawable::class.java)).load(item.path)
                    .into(binding.icon)
            }

            FilterKind.Document -> {
                binding.icon.setImageResource(R.drawable.documents_ic_new)
            }

            else -> {
                ErrorLog.unexpected()
                return
            }
        }
        binding.divider.visibility = View.GONE
        binding.title.text = item.title
        binding.subtitle.text = FormatUtils.formatSize(item.size)
        // These drawables come from the adapter's requestManager cast to Context, not from the
        // view's own context.
        binding.container.background =
            if (item.isSelected) (adapter.requestManager as android.content.Context).getDrawable(R.drawable.selected_icon_orange)
            else (adapter.requestManager as android.content.Context).getDrawable(R.drawable.unselected_icon)
    }

}
