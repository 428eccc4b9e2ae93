/*
 * Handles the photo compression screen's buttons, with mode choosing the action. Modes 0 to 2
 * apply a preset quality, mode 3 logs an analytics event and starts compression, and any other
 * mode saves the compressed images. Presets write the activity's quality first, then copy it into
 * the slider, reload the preview of the photo selected in the pager, and refresh the labels.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompressClickListener(
    private val activity: PhotoCompressActivity,
    private val binding: ExpandToggle,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The two-argument form passes mode 4, which falls to the save branch.
     */
    constructor(binding: ExpandToggle, activity: PhotoCompressActivity) : this(activity, binding, 4)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 sets 50, mode 1 sets 75 and mode 2 sets 100; each then reads the value
                // back from the activity, so the slider, preview and labels agree.
                activity.quality = 50f
                (binding.qualitySlider as Slider).value = activity.quality
                // The preview is picked from MediaLoaderActivity.selectedItems by
                // PhotoPagerAdapter.selectedIndex, so that index must be in range.
                activity.loadPreview(MediaLoaderActivity.selectedItems[PhotoPagerAdapter.selectedIndex])
                activity.updateQualityLabels(activity.quality)
            }
            1 -> {
                activity.quality = 75f
                (binding.qualitySlider as Slider).value = activity.quality
                activity.loadPreview(MediaLoaderActivity.selectedItems[PhotoPagerAdapter.selectedIndex])
                activity.updateQualityLabels(activity.quality)
            }
            2 -> {
                activity.quality = 100f
                (binding.qualitySlider as Slider).value = activity.quality
                activity.loadPreview(MediaLoaderActivity.selectedItems[PhotoPagerAdapter.selectedIndex])
                activity.updateQualityLabels(activity.quality)
            }
            3 -> {
                try {
                    // Analytics is fetched lazily from the application context. If no context is
                    // available, the throw below is caught along with any other exception, so a
                    // logging failure does not stop compression from starting.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        val context = MyBaseApp.appContext
                        if (context != null) {
                            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        }
                    }
                    val analytics = AnalyticsHolder.firebaseAnalytics
                        ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                    analytics.logEvent("Compress_All_Btn_Click".toEventName().toString(), Bundle())
                } catch (e: Exception) {
                }
                activity.lifecycleScope.launch { startPhotoCompress(binding, activity) }
            }
            else -> {
                // Saving runs on the IO dispatcher, apart from the re-enable timer, so the button
                // can return before the save has finished.
                if ((binding.saveAllTv as TextView).isEnabled) {
                    (binding.saveAllTv as TextView).isEnabled = false
                    activity.lifecycleScope.launch(Dispatchers.IO) { activity.saveCompressedImages() }
                    // The button comes back a second later, so a quick second tap does nothing.
                    activity.lifecycleScope.launch {
                        delay(1000L)
                        (binding.saveAllTv as TextView).isEnabled = true
                    }
                }
            }
        }
    }
}
