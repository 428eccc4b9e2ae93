package unnamed

/**
 * Lock taps of the app locker's all-apps tab (kind 5): locking first asks for the overlay
 * permission the lock window needs, then locks the app at the tapped position.
 */
class LockerAppsCallback(private val fragment: AllAppsFragment, private val kind: Int) : AppsAdapter.OnLockClickListener {
    override fun onLockClick(position: Int) {
        // Every kind takes the same path: the lock action for the tapped position.
        when (kind) {
            else -> LockAppClickAction(fragment, position, 1).execute()
        }
    }
}
