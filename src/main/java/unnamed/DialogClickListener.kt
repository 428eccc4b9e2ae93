package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity

/**
 * Click listener of the confirmation dialogs. Built with (target, kind) it is a dialog button
 * listener handled by ClickDispatcher; built with a dialog it is a view listener of a custom dialog
 * layout: the battery scan's continue (kind 0) and leave (kind 1) buttons, or, given the kind first,
 * an ActionClickListener branch.
 */
class DialogClickListener private constructor(
    private val target: Any,
    private val dialog: Dialog?,
    private val kind: Int,
    private val actionKind: Boolean
) : DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * Dialog-button form: dialog stays null, so this form is used only through
     * onClick(DialogInterface, Int).
     */
    constructor(target: Any, kind: Int) : this(target, null, kind, false)

    constructor(activity: BatteryDrainingAppsActivity, dialog: Dialog, kind: Int) :
        this(activity, dialog, kind, false)

    /**
     * The kind comes first only to tell this form apart from the battery one. Every view click
     * then goes to ActionClickListener.
     */
    constructor(kind: Int, source: Any, dialog: Dialog) : this(source, dialog, kind, true)

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A new ClickDispatcher is built for each click and handed the clicked dialog and button.
        ClickDispatcher(target, kind).onClick(dialog, which)
    }

    override fun onClick(v: View) {
        if (actionKind) {
            ActionClickListener(kind, target, dialog!!).onClick(v)
            return
        }
        val activity = target as BatteryDrainingAppsActivity
        // The dismiss is skipped once the activity is finishing or destroyed, when the dialog's
        // window may no longer be attached. The kind's action below still runs.
        if (!activity.isFinishing && !activity.isDestroyed && dialog!!.isShowing) {
            dialog.dismiss()
        }
        // An absent or running updateJob makes Continue do nothing but close the dialog.
        when (kind) {
            // Continue: the paused scan animation runs on.
            0 -> activity.updateJob?.let { if (it.isPaused) it.resume() }
            // Leave: the scan is abandoned and the screen closes.
            else -> activity.exitToMain()
        }
    }
}
