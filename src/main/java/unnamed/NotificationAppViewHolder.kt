package unnamed

import android.view.View
import androidx.cardview.widget.CardView

/**
 * A row of the notification blocker's app list; a tap on its switch blocks or unblocks the app
 * through the adapter's differ (the apps page).
 */
class NotificationAppViewHolder(
    @JvmField val adapter: NotificationAppsAdapter,
    @JvmField val binding: ProgressBinding2
) : BaseViewHolder(binding.root as CardView) {
    init {
        (binding.isSelectedView as View).setOnClickListener {
            val position = bindingAdapterPosition
            // -1 means the row is not bound, so the tap is ignored; a null differ also ignores it.
            if (position != -1) adapter.differ?.onToggle(position)
        }
    }
}
