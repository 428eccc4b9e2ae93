/*
 * Closes the pending-tasks dialog on click. For the leave answer it also finishes the result
 * screen, first opening the main screen when nothing lies beneath it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.FirstSessionResultActivity;

/**
 * Answers of the pending-tasks dialog: 0 continue (stay and finish the tasks), any other kind
 * back (leave for the main screen).
 */
public final class DialogActionListener implements View.OnClickListener {
    public final FirstSessionResultActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogActionListener(FirstSessionResultActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The dismiss is skipped once the activity is finishing or destroyed, or when the dialog
        // is already gone.
        if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (kind != 0) {
            // A task root has no screen below it, so without this step the app would close instead
            // of returning to main.
            if (activity.isTaskRoot()) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            activity.finish();
        }
    }
}
