package unnamed

import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Decides, for each app that comes to the front, whether the lock service shows its lock: a
 * locked app (LockedApps table, or locked in this process) not yet let through gets the lock;
 * any other app takes a shown lock away. Leaving an app relocks it.
 */
class ScreenLockManager(val service: ListenService, val dao: DaoHolder) {

    /**
     * The collector replaces the whole set; Volatile makes each new set visible to readers on
     * other threads.
     */
    @Volatile
    var lockedPackages: Set<String> = emptySet()

    /** Keeps lockedPackages in step with the LockedApps table. */
    fun watchLockedApps(scope: CoroutineScope) {
        scope.launch {
            // Each emission replaces the whole set, so a deleted row stops locking at the next
            // emission.
            dao.getAllFlow().collect { apps -> lockedPackages = apps.map { it.packageName }.toSet() }
        }
    }

    /**
     * Either source is enough to lock: the table, or a password stored in this process.
     */
    fun isLocked(packageName: String): Boolean =
        packageName in lockedPackages || LockPasswordStore.instance?.passwords?.containsKey(packageName) == true

    fun onForegroundChanged(packageName: String) {
        service.currentPackage = packageName
        // The app's own screens are never locked.
        if (packageName == service.packageName) return
        val unlocked = UnlockedAppsRegistry.get()
        // Every other app is relocked first, so going back to an app needs a new unlock.
        unlocked.relockExcept(packageName)
        // Without an overlay there is nothing to show or hide.
        val overlay = service.lockOverlay ?: return
        if (isLocked(packageName) && !unlocked.isUnlocked(packageName)) {
            // Kind 1 shows the lock and kind 0 hides it. The isShowing checks keep the same step
            // from being posted twice.
            if (!overlay.isShowing) service.handler.post(LockScreenRunnable(service, 1))
        } else if (overlay.isShowing) {
            service.handler.post(LockScreenRunnable(service, 0))
        }
    }
}
