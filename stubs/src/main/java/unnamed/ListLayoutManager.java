// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.View;

/** Lays out the children of a list. */
public interface ListLayoutManager {
    int getWidth();

    int rightPadding();

    int leftPadding();

    View childAt(int index);
}
