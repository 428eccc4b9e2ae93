package unnamed;

import android.content.Context;

/**
 * An app-wide binding of the component (id 23) built on the application context; nothing in the
 * app asks for it.
 */
public final class ClipboardHelper {
    /**
     * Stores whatever context it is given and nothing else.
     */
    public final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }
}
