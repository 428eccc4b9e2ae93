// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import androidx.viewpager2.widget.ViewPager2

/** The minified ViewPager2 names: r is whether user input is enabled, e moves to an item. */
internal val ViewPager2.r: Boolean
    get() = isUserInputEnabled

internal fun ViewPager2.e(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)
