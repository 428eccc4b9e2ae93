package unnamed

import android.app.Dialog
import android.content.DialogInterface
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * A cancelled exit dialog (back or slid away) keeps the user on the main screen.
 */
class CancelListener(private val activity: MainActivity, private val dialog: Dialog) :
    DialogInterface.OnCancelListener {
    override fun onCancel(d: DialogInterface?) {
        // Cleared first so the exit dialog can be shown again later.
        MainActivity.exitDialogVisible = false
        // Dismisses the dialog given to the constructor, not the interface passed in.
        dialog.dismiss()
    }
}
