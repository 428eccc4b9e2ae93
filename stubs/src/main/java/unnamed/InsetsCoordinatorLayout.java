// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** MultiAdapter imports it as CoordinatorLayout. */
public abstract class InsetsCoordinatorLayout extends ViewGroup {
    public InsetsSnapshot mLastInsets;
    public boolean mDrawStatusBarBackground;

    public InsetsCoordinatorLayout(Context context) {
        super(context);
    }
}
