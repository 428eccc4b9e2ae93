/*
 * Sends a boolean change to every listener in the registry. After a main-thread check, it copies
 * the listener set while holding the registry's lock, then calls each listener outside the lock
 * with the same value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class CallbackDispatcher implements BooleanCallback {
    /**
     * The registry object itself is the monitor that guards its listeners set.
     */
    public final CallbackRegistry callbacks;

    public CallbackDispatcher(CallbackRegistry registry) {
        this.callbacks = registry;
    }

    @Override
    public final void onChanged(boolean z) {
        // This check runs before any listener is called.
        Analytics.checkMainThread();
        ArrayList arrayList;
        // Copy under the registry lock so callbacks run without holding it
        synchronized (this.callbacks) {
            // The cast requires listeners to be a HashSet. The copy follows that set's iteration
            // order, so no particular calling order is given.
            arrayList = new ArrayList((HashSet) this.callbacks.listeners);
        }
        int size = arrayList.size();
        // The loop walks the copy, so a listener added or removed during dispatch only counts on
        // the next call.
        for (int index = 0; index < size; index++) {
            ((BooleanCallback) arrayList.get(index)).onChanged(z);
        }
    }
}
