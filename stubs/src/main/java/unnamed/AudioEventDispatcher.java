// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.os.Handler;

/** Dispatches audio events on a handler; without a handler nothing is dispatched. */
public class AudioEventDispatcher {
    public Handler handler;
}
