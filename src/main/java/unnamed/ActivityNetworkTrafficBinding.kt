/*
 * Holds the network traffic screen's views, each found by id under one ConstraintLayout root.
 * inflate reads the layout with no parent and passes it to bind, which does all the lookups, so a
 * view already inflated elsewhere can also be wrapped by calling bind directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of R.layout.activity_network_traffic: the scan animation, the two choice spinners, the
 * total and the pager of user and system apps.
 */
class ActivityNetworkTrafficBinding(
    private val rootView: ConstraintLayout,
    val main: ConstraintLayout,
    val backArrow: ImageView,
    val animLayout: LinearLayout,
    val progress: ProgressBar,
    val txtPercent: TextView,
    val dataLayout: LinearLayout,
    val spDuration: Spinner,
    val spDataType: Spinner,
    val tvDataValue: TextView,
    val tvDataUnit: TextView,
    val tvDataLabel: TextView,
    val progressLoading: ProgressBar,
    val tabLayout: TabLayout,
    val vpTraffic: ViewPager2
) {

    /**
     * root returns the private rootView, the same object that is also exposed as main.
     */
    val root: ConstraintLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNetworkTrafficBinding =
            bind(inflater.inflate(R.layout.activity_network_traffic, null, false))

        @JvmStatic
        fun bind(view: View): ActivityNetworkTrafficBinding {
            // The given view must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            // The root is passed twice, as rootView and as main, so both names refer to one view.
            return ActivityNetworkTrafficBinding(
                root, root,
                view.findViewById(R.id.backArrow),
                view.findViewById(R.id.animLayout),
                view.findViewById(R.id.progress),
                view.findViewById(R.id.txtPercent),
                view.findViewById(R.id.dataLayout),
                view.findViewById(R.id.spDuration),
                view.findViewById(R.id.spDataType),
                view.findViewById(R.id.tvDataValue),
                view.findViewById(R.id.tvDataUnit),
                view.findViewById(R.id.tvDataLabel),
                view.findViewById(R.id.progressLoading),
                view.findViewById(R.id.tabLayout),
                view.findViewById(R.id.vpTraffic)
            )
        }
    }
}
