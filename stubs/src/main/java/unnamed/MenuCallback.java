// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    default void setMenu(ActionMenu menu) {
    }

    default boolean onMenuItemClicked(ActionMenu menu, MenuItem item) {
        return false;
    }

    // Named by the decompiled unnamed/ExecutorBackend; each implementer serves only its own methods.
    default void onMenuModeChange(SubMenuBuilder subMenuBuilder) {
    }
}
