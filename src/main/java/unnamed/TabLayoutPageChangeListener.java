/*
 * Keeps a TabLayout in step with paging. It tracks the last two scroll states, mirrors scroll
 * offsets into the tabs and selects the tab for a newly selected page. The layout is held through
 * a weak reference, and every callback does nothing once the reference is cleared.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements PageChangeListener {
    public final WeakReference tabLayoutRef;
    public int currentState;
    public int previousState;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // previousState must take the old value before currentState is overwritten, because the
        // pair drives the decisions below.
        this.previousState = this.currentState;
        this.currentState = state;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.U = this.currentState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            boolean updateText = true;
            // (current, previous) = (2, 0) gives no indicator animation and no text update; (2, 1)
            // gives both; any current state other than 2 gives both.
            boolean animateIndicator = this.currentState != 2 || this.previousState == 1;
            if (this.currentState == 2 && this.previousState == 0) {
                updateText = false;
            }
            tabLayout.setScrollPosition(position, positionOffset, animateIndicator, updateText, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            // The indicator moves as part of the selection only in state 0, or in state 2 reached
            // straight from 0.
            boolean updateIndicator = this.currentState == 0 || (this.currentState == 2 && this.previousState == 0);
            tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
        }
    }
}
