package unnamed

import com.google.android.material.slider.Slider
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity

/** The quality slider: its value becomes the compression quality and recolours the presets. */
class SliderChangeListener(private val activity: PhotoCompressActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // fromUser is not checked, so changes made in code also update quality.
        activity.quality = value
        // Shown truncated: 72.6 reads as 72%.
        activity.binding.tvPercentage.text = "${value.toInt()}%"
        activity.updateQualityLabels(value)
    }
}
