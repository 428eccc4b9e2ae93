package unnamed

import androidx.appcompat.widget.SwitchCompat
import com.torteren.junk.cleaner.appszone.R

/**
 * Hears the switches of the notification blocker's app list on behalf of its page. A tap flips
 * the app's blocked flag: a newly blocked app joins the stored list, an unblocked one leaves it,
 * and the block-all switch follows whether every app is now blocked.
 */
class AppDiffer(@JvmField val fragment: NotificationBlockerFragment) {

    fun onToggle(position: Int) {
        val adapter = fragment.unBlockedAppsAdapter
        // The list is a new copy, so the adapter's list stays untouched until updateItems hands
        // this one back.
        val current = ArrayList(adapter.currentItems().map { it as AppEntry })
        // A position no longer in the list, such as from a tap after the list changed, is ignored
        // and nothing is stored.
        if (position !in current.indices) return
        val app = current[position]
        // The copy carries the flipped flag; the replacement keeps the same index.
        val updated = app.copy(enabled = !app.enabled)
        current[position] = updated
        if (updated.enabled) {
            // The stored blocked list is keyed by package name, which the copy keeps unchanged.
            fragment.blockController.addBlockedApp(app.packageName)
        } else {
            fragment.blockController.removeBlocked(app.packageName)
        }
        // The page's list is matched by package name, not position, so it does not depend on
        // sharing the adapter's order.
        fragment.unblockedApps = ArrayList(fragment.unblockedApps.map { if (it.packageName == app.packageName) updated else it })
        adapter.updateItems(current)
        // An empty list counts as all blocked, so the block-all switch reads checked.
        val allEnabled = if (fragment.unblockedApps.isNotEmpty()) fragment.unblockedApps.all { it.enabled } else true
        fragment.view?.findViewById<SwitchCompat>(R.id.blockAllCheck)?.isChecked = allEnabled
        // The switch state is persisted so it survives restarts.
        fragment.getPreferences().editor.putBoolean("BLOCK_ALL_NOTIFICATIONS", allEnabled).apply()
    }
}

/**
 * Brings the apps page's list in step with the stored blocked list (each app's blocked flag).
 */
fun NotificationBlockerFragment.refreshList() {
    // A set makes each app's membership test a lookup rather than a scan of the list.
    val blocked = blockController.blockedPackages().toSet()
    // Only the flags change; the stored blocked list is read here, never written.
    unblockedApps = ArrayList(unblockedApps.map { it.copy(enabled = it.packageName in blocked) })
}
