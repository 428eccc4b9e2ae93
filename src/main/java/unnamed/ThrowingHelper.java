/*
 * Static helpers that build a message and throw, each ending the caller's path, plus a
 * WindowInsetsListener whose kind selects a branch in onApplyWindowInsets. Checked exceptions are
 * thrown through sneakyThrow, so none of the helpers declares them.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.ViewImageActivity;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ThrowingHelper implements WindowInsetsListener {
    public final int kind;

    public ThrowingHelper(int value) {
        this.kind = value;
    }

    /**
     * None of these helpers returns normally, so a caller can end a branch with a single call.
     */
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwNullSubfieldSized(int capacity, int index, Object value) {
        // Presizes the builder to capacity; a null value is appended as the text null, unlike in
        // throwNullSubfield.
        String message = new StringBuilder(capacity).append((Object) "Source subfield ").append(index)
                .append((Object) " is present but null: ").append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwNullSubfield(int index, Object value) {
        // value.toString() is called directly, so a null value throws NullPointerException before
        // the IllegalStateException is built.
        String message = "Source subfield " + index + " is present but null: " + value.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateJoined(int capacity, Object value, int number) {
        String message = new StringBuilder(capacity).append(value).append(number).toString();
        throw new IllegalStateException(message);
    }

    public static void throwParameterCountMismatch(Object first, int expected, int found, Object second) {
        // Parts join in the order first, second, expected: first "Call", second " expects ",
        // expected 2 and found 3 give "Call expects 2 parameters found 3".
        String message = "" + first + second + expected + " parameters found " + found;
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentJoined(Object first, Object second, String prefix) {
        // The prefix starts the message, then first and second follow: prefix "Bad ", first "key"
        // and second "=x" give "Bad key=x".
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwPeerUnverified(Object value, String prefix) {
        try {
            // The checked SSLPeerUnverifiedException is caught at once and rethrown through
            // sneakyThrow, so this method need not declare it.
            throw new SSLPeerUnverifiedException(new StringBuilder(prefix).append(value).toString());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void throwIllegalStateAppended(StringBuilder builder, Object value) {
        // Appends to the caller's builder before throwing, so that builder is left changed.
        builder.append(value);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentSized(int capacity, int number, Object value) {
        // Appends value first, then number: value "size " and number 5 give "size 5".
        throw new IllegalArgumentException(new StringBuilder(capacity).append(value).append(number).toString());
    }

    public static void throwIllegalStateWithNumber(int number, String prefix) {
        String message = new StringBuilder(prefix).append(number).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithObject(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Always throws NullPointerException with the message (a required view or value is missing);
     * typed so it stands wherever a value is expected.
     */
    public static <T> T fail(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwWithMessage(String message) {
        throw new NullPointerException(message);
    }

    public static void throwUninitializedProperty(String propertyName) {
        // A property named cache gives "lateinit property cache has not been initialized".
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwRemoteException() {
        try {
            // Same catch-and-rethrow as throwPeerUnverified, keeping RemoteException undeclared.
            throw new RemoteException();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void throwGeneralSecurity(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Both branches set the view's padding to the insets for mask 519 and return the insets
        // object unchanged. Earlier padding is replaced, not added to.
        switch (this.kind) {
            case 2:
                {
                    int marker = ViewImageActivity.initMarker;
                    // Null checks on the view and on the returned insets.
                    view.getClass();
                    Insets insets = windowInsetsCompat.getInsets(519);
                    insets.getClass();
                    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                    return windowInsetsCompat;
                }
            default:
                {
                    view.getClass();
                    Insets insets = windowInsetsCompat.getInsets(519);
                    insets.getClass();
                    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                    return windowInsetsCompat;
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, leaves here
        // unchanged. The method never returns; its RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
