/*
 * Runs an APK scan for the activity and then fills its two list adapters and header counts. A file
 * list is loaded on the IO dispatcher, and each APK path in it goes to CoroutineTask. Each entry
 * of activity.pendingInstalledList that PackageManager can parse goes to AppDataUsageLoader.
 * activity.pendingApkList is then deduplicated into activity.apkFiles. All results live on the
 * activity, so the cancellation checks decide how much of that shared state gets written.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Coroutine class extracted from AppManagerActivity.
 */
class AppFileScanCoroutine(
    private val activity: AppManagerActivity
) {

    suspend fun run(scope: CoroutineScope) {
        val pm = activity.packageManager
        @Suppress("UNCHECKED_CAST")
        val allFiles2 = withContext(Dispatchers.IO) {
            FileListLoader(activity, null, 2).invokeSuspend(Unit) as List<AppFileInfo>
        }
        // If cancelled while loading, this returns before any activity state is touched.
        if (!scope.isActive) return
        for (file in allFiles2) {
            val name = file.path.lowercase()
            // Only the "android" test ignores case; the extension and other substring tests use
            // the raw path. So "clip.MP4" passes this filter, while "Android/obb/x.apk" is
            // skipped.
            if (name.contains("android") || file.path.endsWith(".jpg") || file.path.endsWith(".jpeg") || file.path.endsWith(".png") ||
                file.path.endsWith(".mp4") || file.path.contains("stickers") || file.path.endsWith(".mov") || file.path.contains("voice") || file.path.endsWith(".mp3")) continue
            // An APK file puts every APK of its folder on the pending list.
            if (file.path.endsWith(".apk")) {
                withContext(Dispatchers.IO) {
                    CoroutineTask(file, activity, null, 4).invokeSuspend(Result.success(Unit))
                }
            }
        }
        for (serviceInfo in activity.pendingInstalledList) {
            // Once cancelled, the remaining entries are passed over instead of breaking out, and
            // the return below then stops the method.
            if (!scope.isActive) continue
            try {
                // Flags 0 asks for basic package data only, and a null result means the archive
                // could not be parsed, so the entry is skipped. Exceptions are swallowed per entry
                // so one bad file does not end the loop.
                val packageArchiveInfo = pm.getPackageArchiveInfo(serviceInfo.path, 0)
                if (packageArchiveInfo != null) {
                    withContext(Dispatchers.IO) {
                        AppDataUsageLoader(0, packageArchiveInfo, activity, serviceInfo, pm).invoke(this)
                    }
                }
            } catch (e: Exception) { }
        }
        if (!scope.isActive) return
        try {
            // Allow the screen to turn off again once scanning is done
            activity.window?.clearFlags(128)
        } catch (_: Exception) {
        }
        val uniqueFiles = mutableListOf<AppEntry>()
        val paths = mutableSetOf<String>()
        for (i in activity.pendingApkList.indices) {
            val file = activity.pendingApkList[i]
            // Entries are deduplicated by package and the first occurrence is kept. Files that no
            // longer exist are dropped before dedup, so a later existing duplicate can still be
            // kept.
            if (File(file.path).exists() && paths.add(file.packageName)) {
                uniqueFiles.add(file)
            }
        }
        val nonApkFiles = uniqueFiles.filter { !it.isInstalled }
        // Example: two kept entries of 10 and 25 bytes give 35, which is added to the activity's
        // running total rather than written over it.
        val sizeSum = nonApkFiles.fold(0L) { acc, f -> acc + f.size }
        activity.apkFilesSpace = activity.apkFilesSpace + sizeSum
        activity.apkFiles = ArrayList(nonApkFiles)
        activity.installedAppsAdapter.apply {
            items = activity.installedApps
            enabled = true
            listener = activity
        }
        activity.appsAdapter.apply {
            enabled = true
            items = activity.apkFiles
            listener = activity
        }
        // The installed-apps adapter is the one shown first, and both header counts come from the
        // lists just assigned.
        activity.binding.recycler.adapter = activity.installedAppsAdapter
        activity.binding.recycler.layoutManager = LinearLayoutManager(activity)
        activity.selectAllItems(false)
        activity.binding.installedApktXT.text = "${activity.getString(R.string.installed_apps)} (${activity.installedApps.size})"
        activity.binding.uninstalledAptXT.text = "${activity.getString(R.string.apk_files)} (${activity.apkFiles.size})"
    }
}
