package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler; kind tags which shared holder owns it.
 */
public final class TaggedHandler extends Handler {
    public final int kind;

    /**
     * Always the main looper, so posted work runs on the UI thread.
     */
    public TaggedHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }
}
