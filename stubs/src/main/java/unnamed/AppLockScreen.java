// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import kotlin.Lazy;

public abstract class AppLockScreen {
    public Lazy<Object> viewModelLazy;

    public abstract void clearSelection();
}
