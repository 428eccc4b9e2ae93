package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager of the photos chosen for compression. It reports a very large count so the pager can
 * start in the middle and be swiped both ways; every position maps back onto the list by modulo.
 */
class PhotoPagerAdapter(
    val items: ArrayList<MediaItem>,
    val activity: Activity
) : PagerAdapter() {

    /**
     * selectedIndex is static, so every adapter instance shares it and it outlives each one.
     */
    companion object {
        /** Index into the selection of the photo currently shown; shared with the click handlers. */
        @JvmStatic
        var selectedIndex = 0
    }

    /**
     * Requires items to be non-empty; otherwise the modulo divides by zero.
     */
    fun itemAt(position: Int): MediaItem = items[position % items.size]

    /**
     * An empty list reports 0, so the pager never asks for a page and itemAt is never reached.
     */
    override fun getCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    /**
     * instantiateItem returns the ImageView itself, so the page view is its own key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageURI(itemAt(position).uri)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the ImageView returned by instantiateItem.
        container.removeView(obj as View)
    }
}
