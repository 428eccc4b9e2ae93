// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Hears item selection and closing of a menu (MenuModel is the Kotlin name of MenuBuilder). */
public interface MenuSelectionCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onOptionsMenuClosed(MenuBuilder menu);
}
