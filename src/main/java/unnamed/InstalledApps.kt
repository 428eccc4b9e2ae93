package unnamed

import android.app.Activity
import android.content.Intent

/**
 * The apps that show in the launcher, one entry per package, without this app itself; each with
 * its label and icon.
 */
fun getInstalledApps(activity: Activity): List<AppInfo> {
    val packageManager = activity.packageManager
    val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    val seen = HashSet<String>()
    val apps = ArrayList<AppInfo>()
    // Flags 0 gives one entry per launcher activity, so a package with several launcher activities
    // shows up more than once here.
    for (info in packageManager.queryIntentActivities(launcherIntent, 0)) {
        val packageName = info.activityInfo?.packageName ?: continue
        // seen.add returns false for a repeated package. Only the first activity's label and icon
        // are kept.
        if (packageName == activity.packageName || !seen.add(packageName)) continue
        apps.add(
            AppInfo(
                appName = info.loadLabel(packageManager).toString(),
                packageName = packageName,
                icon = try { info.loadIcon(packageManager) } catch (_: Exception) { null }
            )
        )
    }
    return apps
}
