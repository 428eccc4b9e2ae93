package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A hidden-notification row of MixedContentAdapter (hidden_notification_row).
 */
class NotificationViewHolder(
    @JvmField val adapter: MixedContentAdapter,
    @JvmField val binding: RowBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /** The adapter position of this row, -1 while it is not bound. */
    fun b(): Int = bindingAdapterPosition
}
