// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.View;

/** MultiAdapter imports it as InsetsListener. */
public interface InsetsApplyListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
