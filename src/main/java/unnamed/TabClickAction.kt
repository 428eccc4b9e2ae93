package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** A tab title of the app locker home: shows page index (0 all apps, 1 locked apps). */
class TabClickAction(private val fragment: LockHomeFragment, private val index: Int) : (View) -> Unit {
    /**
     * Nothing happens while the binding or its pager is null.
     */
    override fun invoke(view: View) {
        (fragment.binding?.viewPager as ViewPager2?)?.currentItem = index
    }
}
