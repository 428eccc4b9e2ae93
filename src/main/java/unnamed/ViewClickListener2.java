/*
 * Click handler for the settings screen that dismisses the screen's current dialog when one is
 * set. kind picks a branch, but both branches run the same dismissal, so every kind behaves alike.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity;

public final class ViewClickListener2 implements View.OnClickListener {

    public final SettingsActivity settingsActivity;

    public final int kind;

    public ViewClickListener2(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog = settingsActivity.dialog;
                // When the dialog field is null, the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                Dialog dialog = settingsActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
