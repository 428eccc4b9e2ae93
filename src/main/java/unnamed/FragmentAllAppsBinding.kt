package unnamed

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of fragment_all_apps: the app list, its loading spinner and the empty text. */
class FragmentAllAppsBinding(
    val root: ConstraintLayout,
    val progress: ProgressBar,
    val recyclerView: RecyclerView,
    val tvEmpty: TextView
)
