/*
 * Inflates the rate-us dialog's layout and holds its root with the cancel, submit and close views,
 * for the code that shows the dialog to wire up.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.R

/**
 * The views of the rate-us dialog (rate_us_dialog).
 */
class RateUsDialogBinding(
    val root: View,
    val cancelText: TextView,
    val submitText: TextView,
    val closeIcon: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RateUsDialogBinding {
            // Inflated with no parent, so the root is left unattached for its user to place.
            val root = inflater.inflate(R.layout.rate_us_dialog, null, false)
            return RateUsDialogBinding(
                root,
                root.findViewById(R.id.cancelText),
                root.findViewById(R.id.submitText),
                root.findViewById(R.id.closeIcon),
            )
        }
    }
}
