package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a chain of context wrappers (null when there is none).
 */
public final class ContextUnwrapper {
    private ContextUnwrapper() {
    }

    public static Activity findActivity(Context context) {
        Context current = context;
        // A null context, or a Context that is not a wrapper, ends the loop and gives null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            // Each step removes one wrapper.
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
