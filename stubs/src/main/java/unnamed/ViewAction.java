// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.View;

/** An action run on a view; returns whether it was handled. */
public interface ViewAction {
    boolean accepts(View view);
}
