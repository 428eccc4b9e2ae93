/*
 * Pairs the fragment of the pager's current page with LifecycleState.RESUMED and every other added
 * fragment with STARTED in one transaction object, and turns menu visibility on for the current
 * fragment only. updateFragmentVisibility reads the adapter's fragments, keyed by item position.
 * primaryItemId remembers the last page handled, so repeat calls for the same page do nothing
 * unless forced. g is called on the transaction only when its a collection is not empty.
 */
package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class MaxLifecycleUpdater {
    public final PagerFragmentAdapter adapter;
    public ViewPager2 viewPager;
    public PagerPageCallback pageChangeCallback;
    public PagerDataObserver dataObserver;
    public PagerLifecycleObserver lifecycleObserver;
    public long primaryItemId;

    public MaxLifecycleUpdater(PagerFragmentAdapter adapter) {
        this.adapter = adapter;
        // -1 matches no page, so the first update always runs.
        this.primaryItemId = -1L;
    }

    /**
     * Returns the RecyclerView's parent when it is a ViewPager2; otherwise reports it through
     * TypeChecks.failUnexpected and returns null.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }

        TypeChecks.failUnexpected(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    public final void updateFragmentVisibility(boolean z) {
        PagerFragmentAdapter adapter = this.adapter;
        LongArrayMap fragments = adapter.fragments;
        androidx.fragment.app.u fragmentManager = adapter.fragmentManager;
        // Nothing changes while the manager's O() check is true, while the pager is not idle
        // (scroll state 0), or while no fragments exist or the adapter is empty.
        if (!fragmentManager.O() && this.viewPager.getScrollState() == 0) {
            if (fragments.size() == 0) {
                return;
            }
            if (adapter.itemCount() != 0) {
                int currentItem = this.viewPager.getCurrentItem();
                if (currentItem < adapter.itemCount()) {
                    long j = (long) currentItem;
                    // Example: current item 2 with primaryItemId 1 proceeds, while item 2 again
                    // proceeds only when z is true. The fragment for the page must exist and be
                    // added, or nothing changes and primaryItemId stays.
                    if (j != this.primaryItemId || z) {
                        Fragment fragment = (Fragment) fragments.get(j);
                        if (fragment != null && fragment.isAdded()) {
                            this.primaryItemId = j;
                            fragmentManager.getClass();
                            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                            Fragment fragment2 = null;
                            for (int i = 0; i < fragments.size(); i++) {
                                long d = fragments.keyAt(i);
                                Fragment fragment3 = (Fragment) fragments.valueAt(i);
                                if (fragment3.isAdded()) {
                                    if (d != this.primaryItemId) {
                                        transaction.j(fragment3, LifecycleState.STARTED);
                                    } else {
                                        fragment2 = fragment3;
                                    }
                                    fragment3.setMenuVisibility(d == this.primaryItemId);
                                }
                            }
                            // The current fragment is passed last, after all the others.
                            if (fragment2 != null) {
                                transaction.j(fragment2, LifecycleState.RESUMED);
                            }
                            if (!transaction.a.isEmpty()) {
                                transaction.g();
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }
}
