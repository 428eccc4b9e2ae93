package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity

/**
 * Kind 11: once the compress home's interstitial is over (shown or not), the scanning layout gives
 * way to the upload button and the recent list, under dark system bars.
 */
class ActivityActionCallback(private val activity: CompressUploadActivity, private val kind: Int) : AdCallback {
    override fun onAdClosed() {
        // The ad may close after the user has left; views of a finishing or destroyed screen are
        // not touched.
        if (activity.isFinishing || activity.isDestroyed) return
        val binding = activity.binding
        binding.lyScanning.visibility = View.GONE
        binding.lyUploadRecent.visibility = View.VISIBLE
        SystemBarUtils.setDarkSystemBars(activity, activity.getColor(R.color.blue), binding.main)
    }
}
