/*
 * Fills the locker state with the installed apps, sorted by name, that have no locked entry, and
 * does so only when the given list is empty. Installed apps are read on the IO dispatcher.
 */
package unnamed

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLockerApps(
    inputApps: List<AppInfo>,
    activity: Activity,
    model: MonitorJob
) {
    if (inputApps.isNotEmpty()) {
        return
    }
    val allPackages = withContext(Dispatchers.IO) {
        getInstalledApps(activity)
    }
    val flow = model._lockerState
    while (true) {
        val prev = flow.value
        // Keeps only the apps that have no locked entry in the database
        val unlockedApps = ArrayList<AppInfo>()
        for (app in allPackages.sortedBy { it.appName }) {
            if (model.lockedAppDao.getByPackageName(app.packageName).isEmpty()) {
                unlockedApps.add(app)
            }
        }
        val next = prev.copy(
            allAppsList = unlockedApps,
            isLoading = false
        )
        // If another writer changed the state in the meantime, the loop rebuilds from the current
        // value and tries again.
        if (flow.compareAndSet(prev, next)) break
    }
    Log.d("cvv", "getAppsList: " + model.lockerState.value.allAppsList.size)
}
