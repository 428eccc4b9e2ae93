// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;

public abstract class NetworkCacheContext {
    public Context context;
}
