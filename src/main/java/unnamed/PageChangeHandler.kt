/*
 * ViewPager2 calls onPageSelected on each page selection. The colours, binding and context are
 * read fresh each time, and nothing changes while the binding or the context is null.
 */
package unnamed

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.torteren.junk.cleaner.appszone.R

/** Kind 2 colours the app locker home's tab titles after the page shown (0 all, 1 locked). */
class PageChangeHandler(private val fragment: LockHomeFragment, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = fragment.binding ?: return
        val context = fragment.context ?: return
        // Any position other than 0 or 1 leaves both titles grey.
        val selected = context.getColor(R.color.blue)
        val other = context.getColor(R.color.grey)
        (binding.allAppsTv as TextView).setTextColor(if (position == 0) selected else other)
        (binding.lockedAppsTv as TextView).setTextColor(if (position == 1) selected else other)
    }
}
