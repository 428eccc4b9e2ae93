/*
 * Collects dialog settings in a mutable Params object and turns them into an AlertDialog on
 * create. Only the title has a setter; everything else is written to params directly.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Builds an alert dialog from a title and the message and buttons set on params.
 */
class DialogBuilder(private val context: Context) {

    class Params {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveButtonText: CharSequence? = null
        var positiveButtonListener: DialogInterface.OnClickListener? = null
        var negativeButtonText: CharSequence? = null
        var negativeButtonListener: DialogInterface.OnClickListener? = null
    }

    val params = Params()

    fun setTitle(title: CharSequence?): DialogBuilder {
        params.title = title
        return this
    }

    /**
     * Each call builds a new dialog from the params as they are at that moment, so later changes
     * affect only later dialogs.
     */
    fun create(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(params.title)
        .setMessage(params.message)
        .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
        .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
        .create()
}

/** A dialog button that only closes the dialog. */
class NoOpDialogListener : DialogInterface.OnClickListener {
    /**
     * AlertDialog's buttons dismiss the dialog after calling their listener, so nothing is left to
     * do here.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
