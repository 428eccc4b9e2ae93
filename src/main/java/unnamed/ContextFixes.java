package unnamed;

import android.content.Context;

/**
 * Whether a fragment's getContext may hand out its wrapper before it is attached; the app keeps
 * the fix on (getContext is null while detached).
 */
public final class ContextFixes {
    private ContextFixes() {
    }

    /**
     * Always false whatever the context, so the fix is never disabled.
     */
    public static boolean isGetContextFixDisabled(Context context) {
        return false;
    }
}
