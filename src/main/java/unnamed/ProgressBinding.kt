package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * The junk screen's scan progress block: the bar, the view the rows animate over, and the five
 * category rows in order.
 */
class ProgressBinding(
    @JvmField val root: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val progressView: View,
    @JvmField val firstRow: LinearLayout,
    @JvmField val secondRow: LinearLayout,
    @JvmField val thirdRow: LinearLayout,
    @JvmField val fourthRow: LinearLayout,
    @JvmField val fifthRow: LinearLayout,
) {
    /** Named by the decompiled unnamed/ExecutorBackend in a kind nothing in the app reaches. */
    fun loaderFor(modelClass: Class<*>, dataClass: Class<*>): Loader? = null
}
