package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mode 0 loads and sorts installed apps and adds their total size; any other mode, null included,
 * only reloads the selected apps.
 */
suspend fun AppManagerLoadTask(mode: Int?, onboardingScreenActivity: AppManagerActivity) {

    when (mode) {

        0 -> {

            val installedApps = withContext(Dispatchers.IO) {
                getPermissionRequests(onboardingScreenActivity)
            }.toMutableList()
            onboardingScreenActivity.installedApps = installedApps
            if (installedApps.size > 1) {
                // Sorting happens after the list is assigned, so the activity sees the sorted
                // list.
                installedApps.sortWith(AppComparator(1))
            }
            for (size in installedApps.map { it.appSize }) {
                // Adds to the existing total, so running mode 0 twice counts every size twice.
                onboardingScreenActivity.installedAppsSpace += size
            }
            onboardingScreenActivity.installedAppsSize = installedApps.size

            // showInstalledApps touches views, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                onboardingScreenActivity.showInstalledApps()
            }
        }

        else -> {
            withContext(Dispatchers.IO) {
                onboardingScreenActivity.loadSelectedApps()
            }
        }
    }
}
