/*
 * Supplies the bottom-navigation item layout and default margin dimension as resource IDs to the
 * Material navigation item view base class.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

import com.torteren.junk.cleaner.appszone.R;

public final class BottomNavMenuView extends NavigationBarItemView {

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    public BottomNavMenuView(Context context) {
        super(context);
    }
}
