package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * Views of R.layout.activity_deep_clean, the app manager: the loading animation, the two tabs
 * (installed apps with underline line1, APK files with line2), the totals, the list, the
 * select-all and the uninstall/delete card.
 */
class ActivityDeepCleanBinding(
    val root: ConstraintLayout,
    val animationView: LottieAnimationView,
    val backArrow: ImageView,
    val deleteNowCard: LinearLayout,
    val rootLayout: ConstraintLayout,
    val imgFilter: ImageButton,
    val installedApkRadio: LinearLayout,
    val installedApktXT: TextView,
    val line1: View,
    val line2: View,
    val listTitle: TextView,
    val loadingLayout: ConstraintLayout,
    val nativeAd: LinearLayout,
    val nativeAdTop: LinearLayout,
    val noApksLayout: ConstraintLayout,
    val percentValueTv: TextView,
    val pgApps: ProgressBar,
    val recycler: RecyclerView,
    val selectLayout: ConstraintLayout,
    val selectView: ImageView,
    val selectedAppsSize: TextView,
    val toolbarLayout: ConstraintLayout,
    val topLayout: ConstraintLayout,
    val topTopLayout: ConstraintLayout,
    val totalSpaceOccupied: TextView,
    val totalSpaceOccupiedUnit: TextView,
    val tvNoFiles: TextView,
    val uninstalledApkRadio: LinearLayout,
    val uninstalledAptXT: TextView,
    val uninstalledView: TextView
)
