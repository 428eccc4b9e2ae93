// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.View;

/** Bounds of a list's children and of the list itself, read from top to bottom. */
public interface LayoutBoundsCallback {
    View getChildAt(int index);

    int getItemCount();

    int getRemainingSpace();

    int getDecoratedTop(View child);

    int getDecoratedBottom(View view);
}
