package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity

/**
 * The notification blocker's pages: 0 the apps whose notifications are blocked, 1 the hidden
 * notifications. The apps page is kept on the activity for its search.
 */
class NotificationPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            // Each new apps page replaces the stored reference; an activity of another type stores
            // nothing.
            NotificationBlockerFragment().also { (activity as? NotificationBlockerActivity)?.appsManageFragment = it }
        } else {
            HiddenNotificationsFragment()
        }
}
