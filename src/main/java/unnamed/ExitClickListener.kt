package unnamed

import android.app.Dialog
import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * The exit dialog's buttons: kind 0 (OK) closes the dialog and leaves the app, kind 1 (cancel)
 * only closes the dialog.
 */
class ExitClickListener(
    private val activity: MainActivity,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is cleared for both buttons before the dialog closes, so the exit dialog can be
        // shown again.
        MainActivity.exitDialogVisible = false
        dialog.dismiss()
        if (kind == 0) {
            // Finishes this activity and every activity below it in the same task.
            activity.finishAffinity()
        }
    }
}
