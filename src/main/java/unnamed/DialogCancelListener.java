/*
 * Forwards a dialog cancel to its DialogFragment's onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment dialogFragment;

    public DialogCancelListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogFragment fragment = this.dialogFragment;
        // The fragment's own mDialog is passed, not the interface argument, so a cancel while the
        // fragment holds no dialog does nothing.
        Dialog dialog = fragment.mDialog;
        if (dialog != null) {
            fragment.onCancel(dialog);
        }
    }
}
