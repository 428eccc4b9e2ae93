/*
 * Inflates the duplicate finder's layout and keeps sixteen of its views, root included, as fields
 * that Java reads directly through @JvmField. The private constructor leaves inflate as the only
 * way to build it, so every instance comes from a fresh, parentless layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of the duplicate finder (activity_find_duplicate): toolbar, scan progress, the groups
 * found, the empty state, the delete bar and the cleaning block with the size being freed.
 */
class DuplicateBinding private constructor(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val toolbar: View,
    @JvmField val backIcon: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val progressLayout: View,
    @JvmField val progressText: TextView,
    @JvmField val contentLayout: View,
    @JvmField val recycler: RecyclerView,
    @JvmField val emptyLayout: View,
    @JvmField val emptyAction: MaterialCardView,
    @JvmField val bottomLayout: View,
    @JvmField val deleteButton: MaterialCardView,
    @JvmField val deleteText: TextView,
    @JvmField val cleaningLayout: View,
    @JvmField val cleanedSizeText: TextView,
    @JvmField val cleanedUnitText: TextView,
) {
    /**
     * The same object as rootLayout, offered under the name root.
     */
    val root: ConstraintLayout get() = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DuplicateBinding {
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_find_duplicate, null, false) as ConstraintLayout
            // Arguments are positional and several views share a type, so this order must match
            // the constructor's. Ids differ from property names: backArrow becomes backIcon,
            // actionCard emptyAction, deleteCard deleteButton, txtValue cleanedSizeText and
            // txtUnit cleanedUnitText.
            return DuplicateBinding(
                root,
                root.findViewById(R.id.toolbarLayout),
                root.findViewById(R.id.backArrow),
                root.findViewById(R.id.titleTv),
                root.findViewById(R.id.progressLayout),
                root.findViewById(R.id.progressText),
                root.findViewById(R.id.contentLayout),
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.emptyLayout),
                root.findViewById(R.id.actionCard),
                root.findViewById(R.id.bottomLayout),
                root.findViewById(R.id.deleteCard),
                root.findViewById(R.id.deleteText),
                root.findViewById(R.id.cleaningLayout),
                root.findViewById(R.id.txtValue),
                root.findViewById(R.id.txtUnit),
            )
        }
    }
}
