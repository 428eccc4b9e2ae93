package unnamed

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import com.torteren.junk.cleaner.appszone.R

/** Hides the view without keeping its space. */
fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/** "value unit", such as "12.50 MB", so the two can be split at the space. */
fun formatSize(size: Long): String = FormatUtils.formatSize(size)

/** Shows the view and pulses it, one pulse per [period] ms, until its animation is cleared. */
fun startPulseAnimation(view: View, period: Long, activity: Activity) {
    view.visibility = View.VISIBLE
    // A view already animating keeps its animation, so repeated calls do not restart the pulse.
    if (view.animation != null) return
    val pulse = AnimationUtils.loadAnimation(activity, R.anim.pop_in_out)
    pulse.duration = period
    // -1 is Animation.INFINITE: the pulse repeats until the animation is cleared.
    pulse.repeatCount = -1
    view.startAnimation(pulse)
}

/** Colours the status bar, and the view behind it, with [color]. */
fun applyColor(activity: Activity, color: Int, view: View?) {
    ToastUtils.applyStatusBarColor(activity, color, view)
}

/** The end of a media rescan after a delete; kind 0 needs nothing more. */
class ScanCompletedListener(@JvmField val kind: Int) : MediaScannerConnection.OnScanCompletedListener {
    /**
     * Nothing is needed once the scan finishes.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }
}
