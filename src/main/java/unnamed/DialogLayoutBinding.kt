/*
 * Inflates the scan-in-progress dialog layout and hands its root and five child views to the
 * constructor in one pass.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of R.layout.dialog_layout, the "scan in progress" dialog: title, message, the continue
 * button and the leave text.
 */
class DialogLayoutBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val message: TextView,
    val continueCard: LinearLayout,
    val continueText: TextView,
    val cancelText: TextView
) {
    fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogLayoutBinding {
            // With a null parent the root's layout_ attributes are ignored; the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            val view = inflater.inflate(R.layout.dialog_layout, null, false) as LinearLayout
            // Ids are passed in constructor order: messageTv becomes message, continueButton
            // continueCard, buttonTv continueText and cancelTv cancelText.
            return DialogLayoutBinding(
                view,
                view.findViewById(R.id.title),
                view.findViewById(R.id.messageTv),
                view.findViewById(R.id.continueButton),
                view.findViewById(R.id.buttonTv),
                view.findViewById(R.id.cancelTv)
            )
        }
    }
}
