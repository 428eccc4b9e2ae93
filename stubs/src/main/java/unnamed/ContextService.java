// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;

/** A service built on a context. */
public class ContextService {
    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}
