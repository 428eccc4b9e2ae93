package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * The main screen's pages in bottom-navigation order: 0 home, 1 tools, 2 settings. The home page
 * is also kept on the activity as homeFragment.
 */
class MainPagerAdapter(
    activity: FragmentActivity,
    private val host: MainActivity,
    private val kind: Int,
) : FragmentStateAdapter(activity) {

    /**
     * This must stay in step with the three bottom-navigation items.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        // The pager can recreate this page, so homeFragment is reassigned to the newest instance.
        0 -> HomeFragment().also { host.homeFragment = it }
        1 -> ToolsFragment()
        else -> SettingsFragment()
    }
}
