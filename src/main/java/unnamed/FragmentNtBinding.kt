package unnamed

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of R.layout.fragment_n_t, one page of the network traffic pager.
 */
class FragmentNtBinding(
    private val rootView: ConstraintLayout,
    val progress: ProgressBar,
    val recAppsDataUsage: RecyclerView
) {
    /**
     * Read-only access to the layout's root, which the constructor keeps private.
     */
    val root: ConstraintLayout get() = rootView
}
