// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.View;

/** Bounds of a list's children and of the list itself. */
public interface ChildBoundsCallback {
    int getLeftMargin(View view);

    int getRightMargin(View view);

    int getPages();

    View getChildView(int index);

    int getRemainingCount();
}
