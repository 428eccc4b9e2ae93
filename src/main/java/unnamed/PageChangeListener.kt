package unnamed

import androidx.viewpager.widget.ViewPager
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity

/** Keeps the before-preview and the shared selected index on the photo shown in the pager. */
class PageChangeListener(
    private val adapter: PhotoPagerAdapter,
    private val activity: PhotoCompressActivity
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // With no photos, the modulo below would divide by zero, so a page change does nothing.
        if (adapter.items.isEmpty()) return
        // Positions run far past the list: with 3 photos, position 5 gives index 2.
        PhotoPagerAdapter.selectedIndex = position % adapter.items.size
        activity.loadPreview(adapter.itemAt(position))
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
