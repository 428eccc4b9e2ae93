package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.junk.cleaner.appszone.R;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Confirm dialogs and size texts shared by the cleaning screens.
 */
public final class ContinuationKeys {
    public final int kind;

    public ContinuationKeys(int kind) {
        this.kind = kind;
    }

    /**
     * A two-button prompt whose first callback is the dismiss answer and the second the continue
     * answer. Either answer closes the dialog before its callback runs.
     */
    public static void showDialog(Activity activity, String message, String title, String continueLabel,
            String dismissLabel, int imageRes, Object onDismiss, Object onContinue) {
        // The answers are swapped on the way in: onContinue goes to the positive button and
        // onDismiss to the negative, so labels and callbacks stay paired.
        show(activity, message, title, continueLabel, dismissLabel, imageRes, onContinue, onDismiss);
    }

    /**
     * A two-button prompt whose first callback is the confirm answer and the second the cancel
     * answer.
     */
    public static void showConfirmDialog(Activity activity, String message, String title, String confirmLabel,
            String cancelLabel, int imageRes, Object onConfirm, Object onCancel) {
        show(activity, message, title, confirmLabel, cancelLabel, imageRes, onConfirm, onCancel);
    }

    private static void show(Activity activity, String message, String title, String positiveLabel,
            String negativeLabel, int imageRes, final Object onPositive, final Object onNegative) {
        // A finishing or destroyed activity cannot show a dialog window, so the prompt is dropped
        // and neither callback runs.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_confirm_action);
        // Back and outside touches do nothing, so only one of the two buttons closes the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((ImageView) dialog.findViewById(R.id.confirmImage)).setImageResource(imageRes);
        ((TextView) dialog.findViewById(R.id.confirmTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.confirmMessage)).setText(message);
        TextView positive = dialog.findViewById(R.id.confirmPositive);
        TextView negative = dialog.findViewById(R.id.confirmNegative);
        positive.setText(positiveLabel);
        negative.setText(negativeLabel);
        positive.setOnClickListener(v -> {
            // Dismissed before the callback, so a callback that opens another dialog or finishes
            // the activity starts with this one closed.
            dialog.dismiss();
            run(onPositive, v);
        });
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            run(onNegative, v);
        });
        dialog.show();
    }

    /** Runs a dialog answer, whichever callback form the screen gave. */
    @SuppressWarnings("rawtypes")
    private static void run(Object callback, View view) {
        // A callback of none of these types, null included, is ignored; the dialog has already
        // closed.
        if (callback instanceof Function0) {
            ((Function0) callback).invoke();
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        } else if (callback instanceof NoArgFunction) {
            ((NoArgFunction) callback).invoke();
        } else if (callback instanceof View.OnClickListener) {
            ((View.OnClickListener) callback).onClick(view);
        }
    }

    /** "12.50 MB" for a byte count, US digits. */
    public static String formatSize(long size) {
        return JunkSummaryTaskKt.formatJunkSize(size);
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    /** A count with grouping, such as "1,204". */
    public static String formatCount(long count) {
        // Locale.US keeps commas as grouping marks whatever the device language; 1204 gives
        // "1,204".
        return String.format(Locale.US, "%,d", count);
    }
}
