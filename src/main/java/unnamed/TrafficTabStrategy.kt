package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torteren.junk.cleaner.appszone.R

/**
 * Names the tabs of the network traffic pager after its pages: user apps, then system apps.
 */
class TrafficTabStrategy(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 is user apps and any other position is system apps. kind is not read.
        tab.setText(if (position == 0) R.string.traffic_user_apps else R.string.traffic_system_apps)
    }
}
