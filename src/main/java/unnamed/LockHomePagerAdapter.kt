package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The two tabs of the app locker's home: position 0 all apps, position 1 locked apps. */
class LockHomePagerAdapter(
    fragment: Fragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This must match createFragment: any position other than 0 gives the locked tab.
     */
    override fun getItemCount(): Int = 2

    /**
     * Each call builds a new fragment with its own AppsAdapter, so recreated pages share no
     * adapter.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            AllAppsFragment().also { it.appsAdapter = AppsAdapter() }
        } else {
            MediaFragmentTwo().also { it.appsAdapter = AppsAdapter() }
        }
}
