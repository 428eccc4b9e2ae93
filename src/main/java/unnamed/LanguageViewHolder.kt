package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of one language row (list_item_select_language_layout).
 */
class LanguageItemBinding(
    @JvmField val root: View,
    @JvmField val card: View,
    @JvmField val flagImage: View,
    @JvmField val languageClick: View,
    @JvmField val nameText: View,
    @JvmField val selectedImage: View,
)

/**
 * A language row; a tap selects its language through ActionClickListener action 11.
 */
class LanguageViewHolder(
    @JvmField val adapter: MixedContentAdapter,
    @JvmField val binding: LanguageItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The listener is set once per holder, not on each bind. It gets the holder so it can read
        // the row's position at tap time.
        binding.languageClick.setOnClickListener(ActionClickListener(11, this, adapter))
    }

    /** The adapter position of this row, -1 while it is not bound. */
    fun b(): Int = bindingAdapterPosition
}
