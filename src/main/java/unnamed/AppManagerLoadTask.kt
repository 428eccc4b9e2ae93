package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mode 0 loads and sorts installed apps and adds their total size; any other mode, null included,
 * only scans storage for APK files again.
 */
suspend fun AppManagerLoadTask(mode: Int?, onboardingScreenActivity: AppManagerActivity) {

    when (mode) {

        0 -> {

            // The launcher apps other than system apps and this one (FileListLoader kind 1).
            @Suppress("UNCHECKED_CAST")
            val installedApps = ArrayList(withContext(Dispatchers.IO) {
                FileListLoader(onboardingScreenActivity, null, 1).invokeSuspend(Unit) as List<AppEntry>
            })
            onboardingScreenActivity.installedApps = installedApps
            if (installedApps.size > 1) {
                // Sorting happens after the list is assigned, so the activity sees the sorted
                // list.
                installedApps.sortWith(AppComparator(1))
            }
            for (size in installedApps.map { it.size }) {
                // Adds to the existing total, so running mode 0 twice counts every size twice.
                onboardingScreenActivity.installedAppsSpace += size
            }
            onboardingScreenActivity.installedAppsSize = installedApps.size.toLong()

            // Showing the totals touches views, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                appManagerSetupLambda(2, onboardingScreenActivity)
            }
        }

        else -> {
            withContext(Dispatchers.Main) {
                AppFileScanCoroutine(onboardingScreenActivity).run(this)
            }
        }
    }
}
