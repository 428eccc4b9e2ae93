/*
 * Backs the device-info pager with one DeviceInfoMainFragment per category, created on demand with
 * its tab id in its arguments.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torteren.junk.cleaner.appszone.domain.models.DeviceInfoMainModel
import com.torteren.junk.cleaner.appszone.presentation.fragments.device_info.DeviceInfoMainFragment

/**
 * One page per device-info tab; each page gets its tab's id (position + 1) as "id".
 */
class DeviceInfoPagerAdapter(activity: FragmentActivity, val categories: List<DeviceInfoMainModel>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        val fragment = DeviceInfoMainFragment()
        // The id counts from 1; DeviceInfoListProvider subtracts 1 to find the category, so
        // position 0 reads categories[0].
        fragment.arguments = Bundle().apply { putInt("id", position + 1) }
        return fragment
    }
}
