package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Page change callback of the main pager. The pager only moves through the bottom navigation, so
 * kind 0 has nothing to add to a page change.
 */
class PageChangeCallback(private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Only the base implementation runs when a page is selected.
        super.onPageSelected(position)
    }
}
