/*
 * Applies window insets to a view as padding, with the behaviour picked by a mode fixed at
 * construction, and also holds static helpers that build a message and then throw. Modes 4, 5, 6,
 * 23, 24 and 25 pad all four sides from the insets of mask 519, and any other mode pads only the
 * top and bottom. Every helper always throws, so callers can use them in branches that must not
 * return normally. The IOException helpers pass a checked exception out through sneakyThrow
 * without declaring it.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.torteren.junk.cleaner.appszone.presentation.activity.FirstJunkCleanActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.FirstSessionResultActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class DispatchListener
    implements OnApplyWindowInsetsListener
{

    /**
     * Chooses the branch in onApplyWindowInsets and never changes after construction.
     */
    public final int mode;

    public DispatchListener(int i)
    {
        mode = i;
    }

    public static void throwClassCast()
    {
        throw new ClassCastException();
    }

    /**
     * For example, (12, 10) throws IndexOutOfBoundsException with the message "position=12,
     * limit=10".
     */
    public static void throwPositionOutOfBounds(int position, int limit)
    {
        StringBuilder stringbuilder = new StringBuilder("position=");
        stringbuilder.append(position);
        stringbuilder.append(", limit=");
        stringbuilder.append(limit);
        throw new IndexOutOfBoundsException(stringbuilder.toString());
    }

    public static void throwIllegalArgumentWithInt(int i, String s)
    {
        StringBuilder stringbuilder = new StringBuilder(s);
        stringbuilder.append(i);
        throw new IllegalArgumentException(stringbuilder.toString());
    }

    /**
     * The int is appended as a char after obj, so s "Bad ", obj "x" and i 65 give "Bad xA".
     */
    public static void throwIllegalArgumentWithChar(int i, String s, Object obj)
    {
        StringBuilder stringbuilder = new StringBuilder(s);
        stringbuilder.append(obj);
        stringbuilder.append((char)i);
        throw new IllegalArgumentException(stringbuilder.toString());
    }

    /**
     * Appends to the caller's builder, so that builder is changed even though the method never
     * returns.
     */
    public static void throwIndexOutOfBounds(int i, StringBuilder stringbuilder)
    {
        stringbuilder.append(i);
        throw new IndexOutOfBoundsException(stringbuilder.toString());
    }

    /**
     * The message reads s, then obj, then " at path ", then path, and it is thrown as a
     * ValidationException.
     */
    public static void throwAtPath(Object obj, Object path, String s)
    {
        StringBuilder stringbuilder = new StringBuilder(s);
        stringbuilder.append(obj);
        stringbuilder.append(" at path ");
        stringbuilder.append(path);
        throw new ValidationException(stringbuilder.toString());
    }

    public static void throwIllegalArgument(Object obj, String s)
    {
        throw new IllegalArgumentException((new StringBuilder(s)).append(obj).toString());
    }

    /**
     * Throws a real IOException even though the signature declares none; callers that catch only
     * unchecked exceptions will not catch it.
     */
    public static void throwIOException(String s)
    {
        throw DispatchListener.<RuntimeException>sneakyThrow(new IOException(s));
    }

    public static void throwIllegalState(String s, Throwable throwable)
    {
        throw new IllegalStateException(s, throwable);
    }

    public static void throwRuntime(Throwable throwable)
    {
        throw new RuntimeException(throwable);
    }

    public static void throwNoSuchElement()
    {
        throw new NoSuchElementException();
    }

    public static void throwIOExceptionWithInt(int i, String s)
    {
        StringBuilder stringbuilder = new StringBuilder(s);
        stringbuilder.append(i);
        throw DispatchListener.<RuntimeException>sneakyThrow(new IOException(stringbuilder.toString()));
    }

    public static void throwIllegalStateFor(Object obj, String s)
    {
        throw new IllegalStateException((new StringBuilder(s)).append(obj).toString().toString());
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowinsetscompat)
    {
        // Each branch returns the insets unchanged, so the views further down still receive them.
        switch (mode)
        {
        case 4:
        {
            // Cases 4 to 25 replace all four padding sides with the insets, dropping any padding
            // the view had before.
            Insets insets = windowinsetscompat.getInsets(519);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowinsetscompat;
        }

        case 5:
        {
            int state = FirstJunkCleanActivity.INITIAL_STATE;
            Insets insets = windowinsetscompat.getInsets(519);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowinsetscompat;
        }

        case 6:
        {
            int state = FirstSessionResultActivity.DEFAULT_MODE;
            Insets insets = windowinsetscompat.getInsets(519);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowinsetscompat;
        }

        case 23:
        {
            int state = LanguageActivity.DEFAULT_CODE;
            Insets insets = windowinsetscompat.getInsets(519);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowinsetscompat;
        }

        case 24:
        {
            int state = LargeFileActivity.ZERO_COUNT;
            Insets insets = windowinsetscompat.getInsets(519);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowinsetscompat;
        }

        case 25:
        {
            ArrayList arraylist = LargeVideosActivity.selectedVideos;
            Insets insets = windowinsetscompat.getInsets(519);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowinsetscompat;
        }

        default:
        {
            boolean prop = MainActivity.exitDialogVisible;
            Insets insets = windowinsetscompat.getInsets(519);
            // Only the bottom and top insets are applied, keeping the horizontal padding.
            int bottom = insets.bottom;
            // Padding is set in two calls. The second call reads back the bottom set by the first,
            // so the result equals one call that sets both top and bottom.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
            int top = insets.top;
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
            return windowinsetscompat;
        }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so no check runs and the original Throwable propagates; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
