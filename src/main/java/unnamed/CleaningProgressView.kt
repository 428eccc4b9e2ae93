package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Horizontal bar showing how much of a clean is done, in percent.
 */
class CleaningProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /**
     * ProgressBar clamps the value to 0..max, which is 100 by default.
     */
    fun setCurrentValue(value: Int) {
        progress = value
    }
}
