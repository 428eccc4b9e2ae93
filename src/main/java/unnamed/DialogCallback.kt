package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Dialog callbacks by kind. Kind 0 is the exit bottom sheet's behavior callback: a sheet slid
 * away cancels its dialog. Kind 17 is a confirm dialog's negative action, which only closes it.
 */
class DialogCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    BottomSheetBehavior.BottomSheetCallback(), NoArgFunction {

    /**
     * The exit sheet's form, fixed to kind 0.
     */
    constructor(dialog: BottomSheetDialogHolder) : this(dialog, 0)

    constructor(kind: Int) : this(null, kind)

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the hidden state cancels; dragging, settling or collapsing the sheet does nothing.
        // target must be a BottomSheetDialogHolder here.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            (target as BottomSheetDialogHolder).cancel()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * The no-argument action (kind 17) does nothing; the dialog closes itself.
     */
    override fun invoke(): Any? = Unit
}
