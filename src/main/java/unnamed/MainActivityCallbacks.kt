package unnamed

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * Callbacks of MainActivity, by kind: 0 the notification permission result, 1 the in-app update
 * flow result, 2 the bottom navigation selection.
 */
class MainActivityCallbacks(private val activity: MainActivity, private val kind: Int) :
    ActivityResultCallback<Any?>, NavigationBarView.OnItemSelectedListener {

    override fun onActivityResult(result: Any?) {
        // Any kind other than 0 is treated as an update result. Kind 0 counts only Boolean true as
        // a grant, so null counts as a denial.
        when (kind) {
            // A grant turns the reminders on; a denial turns them off.
            0 -> activity.syncNotificationPrefs(result == true)
            // A declined or failed update leaves the app as it is.
            else -> {
                // A result that is not an ActivityResult gives null and is logged like a failure.
                val code = (result as? ActivityResult)?.resultCode
                if (code != Activity.RESULT_OK) {
                    android.util.Log.d("devlog", "update flow result: $code")
                }
            }
        }
    }

    /**
     * Home, tools and settings select pages 0, 1 and 2 without a swipe animation.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The cast throws if the layout's pager view is not a ViewPager2.
        val pager = activity.binding.viewPagerHolder as ViewPager2
        // Any item other than home or tools opens the settings page.
        when (item.itemId) {
            R.id.nav_home -> pager.setCurrentItem(0, false)
            R.id.nav_tools -> pager.setCurrentItem(1, false)
            else -> pager.setCurrentItem(2, false)
        }
        // Returning true lets the bar show the item as selected.
        return true
    }
}
