/*
 * Binds the locked-app page and refuses a layout that lacks any of its three child views. inflate
 * always inflates without attaching, adds the view to parent itself when asked, and hands the view
 * to bind. bind looks the views up one at a time and throws as soon as one is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/** View binding of fragment_locked_app: the locked-app list, its spinner and the empty text. */
class FragmentLockedAppBinding private constructor(
    val root: ConstraintLayout,
    val progress: ProgressBar,
    val recyclerView: RecyclerView,
    val tvEmpty: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLockedAppBinding {
            // With attachToRoot false, LayoutInflater returns the layout's own root rather than
            // parent, and bind casts that root to ConstraintLayout. The attaching is done on the
            // next line instead.
            val view = inflater.inflate(R.layout.fragment_locked_app, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentLockedAppBinding {
            // id always holds the last id tried. So when a lookup fails, the exception names the
            // first view that was not found; for example, a layout without tvEmpty reports that
            // id's resource name.
            var id = R.id.progress
            val progress = view.findViewById<ProgressBar?>(id)
            if (progress != null) {
                id = R.id.recyclerView
                val recyclerView = view.findViewById<RecyclerView?>(id)
                if (recyclerView != null) {
                    id = R.id.tvEmpty
                    val tvEmpty = view.findViewById<TextView?>(id)
                    if (tvEmpty != null) {
                        return FragmentLockedAppBinding(view as ConstraintLayout, progress, recyclerView, tvEmpty)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
