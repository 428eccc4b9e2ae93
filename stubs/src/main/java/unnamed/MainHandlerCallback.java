// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.os.Handler;
import android.os.Message;

/** Callback of a main-looper Handler; the kind says what it handles. */
public class MainHandlerCallback implements Handler.Callback {

    public final Object target;
    public final int kind;

    public MainHandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
