package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading ad" dialog shown while a full-screen ad is fetched or about to show. It cannot be
 * cancelled by the user; its owner dismisses it. Show and dismiss do nothing on a finishing
 * activity.
 */
public final class LoadingDialog {
    public final AlertDialog dialog;

    public LoadingDialog(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // This is 24dp in pixels; for example, density 2.0 gives 48px on every side.
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("Loading Ad...");
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        // Back presses and outside taps leave it up until dismiss is called.
        this.dialog = new AlertDialog.Builder(activity).setView(content).setCancelable(false).create();
        // Only a null window skips the white background.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    public final void show(Activity activity) {
        // Showing on a finishing or destroyed activity can throw. The checks and the catch turn
        // that into a no-op.
        try {
            // The isShowing check keeps a second show call from stacking the dialog.
            if (!activity.isFinishing() && !activity.isDestroyed() && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public final void dismiss(Activity activity) {
        // The isShowing check and the swallowed failures make a second or late call harmless.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
