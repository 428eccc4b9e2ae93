package unnamed

import android.view.View

/**
 * The views of activity_main that MainActivity keeps after its lookups: the root, the banner
 * container, the bottom navigation, the two divider lines, the root again as the layout holder,
 * and the page holder.
 */
class BindingHolder(
    @JvmField val root: View,
    @JvmField val adBannerHolder: View,
    @JvmField val botmNavViewHolder: View,
    @JvmField val lineHolder: View,
    @JvmField val lineHolder1: View,
    @JvmField val layoutHolder: View,
    @JvmField val viewPagerHolder: View,
)
