/*
 * Bundles one of several deferred actions into a Runnable, selected by kind and applied to target
 * with the int arg when run. Each constructor fixes kind and target. The target's type must match
 * what run casts it to for that kind, or run throws a ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * This is not final, so callers may change it between construction and run; the kind 0
     * constructor starts it at -1.
     */
    public int arg;

    // kind 0: passes the stored position to the host's helper
    public DispatchRunnable2(ListHost host) {
        this.kind = 0;
        this.target = host;
        this.arg = -1;
    }

    // kind 2: copies the init callbacks and reports the load state to each of them
    public DispatchRunnable2(List<Callback> callbacks, int result, Throwable error) {
        this.kind = 2;
        ArgChecks.checkNotNull(callbacks, "initCallbacks cannot be null");
        // The list is copied so later changes to the caller's list do not alter which callbacks
        // run.
        this.target = new ArrayList<Callback>(callbacks);
        this.arg = result;
    }

    // kind 4
    public DispatchRunnable2(int arg, Payload payload) {
        this.kind = 4;
        this.arg = arg;
        this.target = payload;
    }

    // Generic constructor for the remaining kinds
    public DispatchRunnable2(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ListHost) target).helper.dispatchChange(arg, 4);
                return;
            }

            case 1: {
                DelegatingCallbacks cb = (DelegatingCallbacks) target;
                int totalItems = arg;
                NullChecks delegate = (NullChecks) cb.target;
                // A null delegate makes this kind a no-op rather than an error.
                if (delegate != null) {
                    delegate.onPositionChanged(totalItems);
                }
                return;
            }

            case 2: {
                // a result of 1 selects the second callback method, anything else the first
                List<Callback> callbacks = (List<Callback>) target;
                int count = callbacks.size();
                if (arg != 1) {
                    for (int i = 0; i < count; i++) {
                        callbacks.get(i).onAttach();
                    }
                } else {
                    for (int i = 0; i < count; i++) {
                        callbacks.get(i).onDetach();
                    }
                }
                return;
            }

            case 3: {
                ((ItemPresenter) target).bind(arg);
                return;
            }

            // Any kind outside 0 to 3 lands here, treats target as a RecyclerView and passes arg
            // to f0.
            default: {
                RecyclerView rv = (RecyclerView) target;
                rv.f0(arg);
                return;
            }
        }
    }
}
