/*
 * Inflates one file row and looks up its five child views once, so adapters can hold the
 * references in one object.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of one file row (item_file_row): the clickable container, the icon, a divider, the
 * file's name and its size.
 */
class ItemViewBinding(
    @JvmField val root: View,
    @JvmField val container: View,
    @JvmField val icon: ImageView,
    @JvmField val divider: View,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemViewBinding {
            // attachToRoot is false: parent only supplies layout params, and the RecyclerView
            // attaches the row itself.
            val root = inflater.inflate(R.layout.item_file_row, parent, false)
            return ItemViewBinding(
                root,
                root.findViewById(R.id.container),
                root.findViewById(R.id.icon),
                root.findViewById(R.id.divider),
                root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle),
            )
        }
    }
}
