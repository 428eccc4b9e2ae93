package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet dialog of the main screen's exit flow. The caller sets the fields before
 * ensureContainerAndBehavior, which hands them to the sheet's behavior.
 */
public class BottomSheetDialogHolder extends BottomSheetDialog {
    /** The sheet can be slid down to dismiss it. */
    public boolean dismissOnSlip;
    /** Added to the sheet's behavior alongside the dialog's own callback. */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * The getter reports this field, not the edge-to-edge setting from the dialog theme.
     */
    private boolean edgeToEdge;

    public BottomSheetDialogHolder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public boolean getEdgeToEdgeEnabled() {
        return edgeToEdge;
    }

    public void setEdgeToEdgeEnabled(boolean enabled) {
        this.edgeToEdge = enabled;
    }

    /** Builds the sheet container if needed and applies the caller's settings to its behavior. */
    public void ensureContainerAndBehavior() {
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // A sheet that is not hideable cannot be dragged down to hidden.
        behavior.setHideable(dismissOnSlip);
        // Each call adds the callback again, so after two calls every change is reported twice.
        if (bottomSheetCallback != null) {
            behavior.addBottomSheetCallback(bottomSheetCallback);
        }
    }
}
