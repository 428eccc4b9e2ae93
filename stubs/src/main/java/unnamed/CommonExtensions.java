// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;

public final class CommonExtensions {
    public static ByteBuffer mapFile(Context context, Uri uri) {
        return null;
    }

    /**
     * Always null in this stub, while media3 upper-cases with Locale.US and gives null only for
     * null.
     */
    public static String toUpperInvariant(String text) {
        return null;
    }
}
