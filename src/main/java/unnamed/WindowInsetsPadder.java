/*
 * Serves several callbacks from one listener object, with kind picking the branch in each.
 * Window-inset handling pads the view from the insets. Activity results, task cancellation and
 * task failure only null-check their argument or read static state. The static helpers build an
 * exception message by concatenation and throw it, so a caller can raise an error in one call.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic;

import java.io.IOException;

public final class WindowInsetsPadder implements OnCanceledListener, OnFailureListener, WindowInsetsListener, ActivityResultCallback<Object> {
    public final int kind;

    public WindowInsetsPadder(int i) {
        this.kind = i;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Example: i = 3 and o = "x" give the message "Source subfield 3 is present but null: x".
     */
    public static void throwNullSubfield(int i, Object o) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + o);
    }

    // Throws the checked IOException without declaring it.
    public static void throwIOException(Object o, String s) {
        // Here sneakyThrow's T is inferred as RuntimeException, and the cast to T is erased at run
        // time. The IOException therefore propagates with no throws clause on any method in the
        // chain.
        throw sneakyThrow(new IOException(new StringBuilder(s).append(o).toString()));
    }

    public static void throwIllegalArgumentWithFloat(String s, float f) {
        // Example: s = "scale=" and f = 1.5f give the message "scale=1.5".
        throw new IllegalArgumentException(new StringBuilder(s).append(f).toString());
    }

    public static void throwIllegalStateWithParts(String s, Object o, Object o1, Object o2, Object o3) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(o1).append(o2).append(o3).toString());
    }

    public static void throwIllegalArgumentAppending(StringBuilder builder, Object o, Object o1) {
        // The caller's builder is changed before the throw, so it still holds the full message
        // afterwards.
        builder.append(o);
        builder.append(o1);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalState(Object o, String s) {
        throw new IllegalStateException(new StringBuilder(s).append(o).toString());
    }

    public static void throwIllegalArgument(Object o, String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).toString());
    }

    @Override // unnamed.WindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat windowInsetsCompatWithInsets;
        switch (this.kind) {
            case 1:
                boolean visible = MainActivity.exitDialogVisible;
                view.getClass();
                // Kind 1 keeps the view's left, top and right padding and clears its bottom
                // padding. It returns insets whose bottom system-window inset is zeroed: system
                // insets of 0, 63, 0, 48 become 0, 63, 0, 0.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                windowInsetsCompatWithInsets = windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), 0);
                break;
            case 6:
            case 15:
            case 17:
            case 19:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
                // These kinds pad all four sides with the insets for type mask 519, replacing any
                // earlier padding, and return the incoming insets unchanged.
                Insets systemInsets = windowInsetsCompat.getInsets(519);
                systemInsets.getClass();
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                windowInsetsCompatWithInsets = windowInsetsCompat;
                break;
            default:
                // Every kind not listed above, including 0, takes this branch, which pads exactly
                // as the grouped kinds do.
                int state = ProcessManagerActivity.STATE_NONE;
                view.getClass();
                Insets insets = windowInsetsCompat.getInsets(519);
                insets.getClass();
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                windowInsetsCompatWithInsets = windowInsetsCompat;
                break;
        }
        return windowInsetsCompatWithInsets;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 2:
                boolean visible = MainActivity.exitDialogVisible;
                ((ActivityResult) obj).getClass();
                break;
            default:
                int i = NotificationBlockerActivity.INITIAL_STATE;
                ((ActivityResult) obj).getClass();
                break;
        }
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        boolean visible = MainActivity.exitDialogVisible;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        boolean visible = MainActivity.exitDialogVisible;
        // A null exception throws NullPointerException here; the failure is otherwise not acted
        // on.
        exc.getClass();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
