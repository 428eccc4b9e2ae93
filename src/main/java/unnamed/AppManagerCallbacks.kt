package unnamed

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity

/**
 * Callbacks of the app manager. Kind 0 is the sort menu: it orders the list of the open tab by
 * name, size, install date or last use. Kind 1 is the system uninstaller's result: the next
 * selected package is offered for uninstall, and past the last one the cleaning screen follows.
 * Kind 2 is the cleaning screen's result.
 */
class AppManagerCallbacks(private val activity: AppManagerActivity, private val kind: Int) :
    PopupMenu.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Ids other than the four sort items return false, so the menu does not count them as
        // handled.
        val comparator = when (item.itemId) {
            // The AppComparator arguments follow the menu: 0 name, 1 size, 2 date, 3 last use.
            R.id.sortName -> AppComparator(0)
            R.id.sortSize -> AppComparator(1)
            R.id.sortDate -> AppComparator(2)
            R.id.lastUse -> AppComparator(3)
            else -> return false
        }
        if (AppManagerActivity.isInstalledTab) {
            // The list is sorted in place and then resubmitted, because the adapter holds its own
            // copy.
            activity.installedApps.sortWith(comparator)
            activity.installedAppsAdapter.submitList(activity.installedApps)
        } else {
            activity.apkFiles.sortWith(comparator)
            // The APK tab gets a fresh copy and a full redraw.
            activity.appsAdapter.items = ArrayList(activity.apkFiles)
            activity.appsAdapter.notifyChanged()
        }
        return true
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // The result code is not read, so a cancelled uninstall also moves on to the next
            // package.
            1 -> {
                // deleteSelectedApps moves on to the cleaning screen once the index passes the
                // last selected package.
                activity.deleteIndex++
                activity.deleteSelectedApps(activity)
            }
            else -> Unit
        }
    }
}
