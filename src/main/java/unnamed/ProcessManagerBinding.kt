/*
 * Inflates the process manager screen and gathers its views into one object, each found by id once
 * at inflate time. The done state is a nested layout, so a second binding wraps its views, built
 * from the included view that is already inflated rather than by inflating a layout of its own.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of R.layout.activity_process_manager: the scan (the app names passing by), the list of
 * running apps with the stop button, the stopping animation and the done layout.
 */
class ProcessManagerBinding(
    val root: ConstraintLayout,
    val backArrow: ImageView,
    val layoutScanning: ConstraintLayout,
    val tvAppName: TextView,
    val nativeAdScan: LinearLayout,
    val dataLayout: ConstraintLayout,
    val tvProcessCount: TextView,
    val usageText: TextView,
    val availableText: TextView,
    val rvProcesses: RecyclerView,
    val btnKillTask: TextView,
    val nativeAd: LinearLayout,
    val killingLayout: ConstraintLayout,
    val imgProcessManager: ImageView,
    val killingAnim: LottieAnimationView,
    val lyCleaningDone: LayoutCleaningDoneBinding
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProcessManagerBinding {
            // Inflated without a parent, so the root's layout params apply only once the caller
            // attaches it as its content.
            val view = inflater.inflate(R.layout.activity_process_manager, null, false)
            // Arguments are positional and must keep the constructor's order. The first cast fails
            // unless the root is a ConstraintLayout, and an id missing from the layout yields null
            // for a parameter that does not allow it.
            return ProcessManagerBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.backArrow),
                view.findViewById(R.id.layoutScanning),
                view.findViewById(R.id.tvAppName),
                view.findViewById(R.id.nativeAdScan),
                view.findViewById(R.id.dataLayout),
                view.findViewById(R.id.tvProcessCount),
                view.findViewById(R.id.usageText),
                view.findViewById(R.id.availableText),
                view.findViewById(R.id.rvProcesses),
                view.findViewById(R.id.btnKillTask),
                view.findViewById(R.id.nativeAd),
                view.findViewById(R.id.killingLayout),
                view.findViewById(R.id.imgProcessManager),
                view.findViewById(R.id.killingAnim),
                LayoutCleaningDoneBinding.bind(view.findViewById(R.id.lyCleaningDone))
            )
        }
    }
}

/**
 * Views of R.layout.layout_cleaning_done, the done state shown after a task: the title while it
 * runs, the tick, and the count with its message.
 */
class LayoutCleaningDoneBinding(
    val mainLayout: ConstraintLayout,
    val tvScanning: TextView,
    val ivComplete: ImageView,
    val llCleanedComplete: LinearLayout,
    val tvCleaned: TextView,
    val tvSpaceClean: TextView
) {
    companion object {
        /**
         * bind inflates nothing. It takes a view that already exists, here the lyCleaningDone view
         * inside the process manager layout, which must itself be a ConstraintLayout holding the
         * five ids below.
         */
        @JvmStatic
        fun bind(view: View): LayoutCleaningDoneBinding = LayoutCleaningDoneBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.tvScanning),
            view.findViewById(R.id.ivComplete),
            view.findViewById(R.id.llCleanedComplete),
            view.findViewById(R.id.tvCleaned),
            view.findViewById(R.id.tvSpaceClean)
        )
    }
}
