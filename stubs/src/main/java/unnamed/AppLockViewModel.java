// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.lifecycle.ViewModel;

public abstract class AppLockViewModel extends ViewModel {
    public abstract void setAppLocked(boolean locked, int i);
}
