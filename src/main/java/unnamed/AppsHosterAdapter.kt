package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the network traffic pager: page 0 lists the user apps, page 1 the system apps.
 */
class AppsHosterAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        CleanerFragment().apply {
            // The fragment reads its page from the "index" argument, which is kept when the
            // fragment is recreated.
            arguments = Bundle().apply { putInt("index", position) }
        }
}
