package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity;

/**
 * Callbacks of the result hub by kind: 14 the storage permission result, 18 the window insets of
 * the root, any other kind a result that needs no handling.
 */
public final class ResultCallback implements ActivityResultCallback<Object>, OnApplyWindowInsetsListener {
    public final TaskResultActivity activity;
    public final int kind;

    public ResultCallback(TaskResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 18 only serves insets, so it never acts on a result.
        if (kind != 14) {
            return;
        }
        // Write access granted below Android 11: go on to the WhatsApp cleaner the user asked
        // for, as onResume does after the settings screen on later versions.
        if (Boolean.TRUE.equals(result) && activity.isResultPending) {
            // The flag is cleared first, so a repeated result cannot open the cleaner twice.
            activity.isResultPending = false;
            activity.startActivity(new Intent(activity, WACleanActivity.class).putExtra("type", "whatsapp"));
            activity.finish();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The root keeps clear of the status and navigation bars on every side.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // This replaces any padding the root had. The insets are returned unconsumed, so child
        // views still receive them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
