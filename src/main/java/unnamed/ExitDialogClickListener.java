package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.SpeedTestActivity;

/**
 * The speed test's exit: kind 0 (the dialog's continue button) leaves the running test and goes
 * on with the back press, kind 1 only closes the dialog, kind 2 (the exit interstitial closing)
 * leaves the screen.
 */
public final class ExitDialogClickListener implements View.OnClickListener, AdCallback {
    public final SpeedTestActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ExitDialogClickListener(SpeedTestActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind closes the dialog first.
        dialog.dismiss();
        if (kind == 0) {
            // The screen is set back to the first fragment before initialize() runs.
            SpeedTestActivity.currentFragment = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT;
            activity.initialize();
        }
    }

    @Override
    public void onAdClosed() {
        // The flag is set before the screen leaves.
        SpeedTestActivity.adShown = true;
        // Runs whatever the kind. The main screen opens knowing whether this activity is the task
        // root, then this one finishes.
        ToastUtils.openMainTab(activity, activity.isTaskRoot(), 1);
        activity.finish();
    }
}
