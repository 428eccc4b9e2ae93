package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the notification blocker's app list: the launcher apps, each marked blocked when its
 * package is in the stored blocked list; the spinner shows while they load.
 */
class NotificationAppsLoader(private val fragment: NotificationBlockerFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a view there is nothing to fill, so nothing loads.
        val root = fragment.view ?: return
        val progress = root.findViewById<View>(R.id.progressBar)
        val content = root.findViewById<View>(R.id.unblockedAppsRecycler)
        progress.visibility = View.VISIBLE
        content.visibility = View.GONE
        // requireActivity throws if the fragment is no longer attached.
        val activity = fragment.requireActivity()
        // Only the installed-apps query runs on IO; the view changes around it need the main
        // thread, so the caller's dispatcher must be Main.
        val installed = withContext(Dispatchers.IO) { getInstalledApps(activity) }
        // Semicolons are stripped before the lookup, as the stored list has none inside a name.
        val blocked = fragment.blockController.blockedPackages().toSet()
        val apps = ArrayList<AppEntry>()
        // The sort ignores case, so "apple" and "Apple" sort together.
        for (app in installed.sortedBy { it.appName.lowercase() }) {
            val packageName = app.packageName.replace(";", "")
            apps.add(
                AppEntry(
                    name = app.appName, packageName = packageName, icon = app.icon, path = "",
                    isInstalled = true, permissions = ArrayList(), lastModified = 0L, size = 0L,
                    sizeText = "", enabled = packageName in blocked
                )
            )
        }
        fragment.unblockedApps = apps
        progress.visibility = View.GONE
        content.visibility = View.VISIBLE
        val recycler = content as RecyclerView
        recycler.layoutManager = LinearLayoutManager(activity)
        val adapter = fragment.unBlockedAppsAdapter
        // The differ is set before the adapter is attached, so a switch tap on the first rows
        // already finds it.
        adapter.differ = AppDiffer(fragment)
        recycler.adapter = adapter
        adapter.updateItems(apps)
    }
}
