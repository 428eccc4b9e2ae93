/*
 * Runs one of three suspend jobs chosen by kind, with the four constructor values cast to whatever
 * types that branch needs, so a kind and arguments that don't match fail at the cast. Kind 0 turns
 * a PackageInfo into an AppEntry, bumps the activity's counter and adds the entry to its pending
 * list. Kind 1 stores an async job on an ExecutableTask. Any other kind queries network usage per
 * app over a time window and writes the list and totals into the cache's state flow.
 */
package unnamed

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import com.torteren.junk.cleaner.appszone.domain.models.AppDataUsageModel
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class AppDataUsageLoader(
    private val kind: Int,
    private val value: Any?,
    private val context: Any?,
    private val dispatcher: Any?,
    private val args: Any?
) {

    /**
     * Only kind 1 uses the scope, to launch its job; the other branches ignore it.
     */
    suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {

            // Builds an app entry for one installed package
            0 -> {
                val packageInfo = value as PackageInfo

                // A package without applicationInfo returns null at once, so nothing is counted or
                // added.
                val packageName =
                    packageInfo.applicationInfo?.packageName
                        ?: return null

                val activity = context as AppManagerActivity
                val junk = dispatcher as AppEntry
                val packageManager = args as PackageManager

                return try {
                    // Installed packages get label and icon through AppUtils; otherwise both are
                    // loaded from the package's own ApplicationInfo through the PackageManager
                    // passed as args.
                    val (name, icon) =
                        if (AppUtils.isPackageInstalled(activity, packageName)) {
                            val label =
                                AppUtils.getAppLabel(activity, packageName)
                                    .toString()
                            val ic =
                                AppUtils.getAppIcon(activity, packageName)
                            label to ic
                        } else {
                            val appInfo =
                                packageInfo.applicationInfo
                            val label =
                                appInfo?.loadLabel(packageManager)
                                    .toString()
                            val ic =
                                appInfo?.loadIcon(packageManager)
                            label to ic
                        }

                    // The counter rises on every lookup that gets this far, even when the entry
                    // built next turns out to be a duplicate.
                    activity.apkFilesSize++

                    val entry = AppEntry(
                        name,
                        packageName,
                        icon,
                        junk.path,
                        false,
                        ArrayList(),
                        0L,
                        junk.size,
                        "0B"
                    )

                    // contains uses AppEntry equality, so a repeat for the same package is added
                    // again only if equality tells the two entries apart.
                    activity.pendingApkList.apply {
                        if (!contains(entry)) {
                            add(entry)
                        }
                    }

                    // The entry takes its path and size from the AppEntry passed as dispatcher,
                    // and starts unchecked, with an empty list, 0L and "0B".
                    entry
                } catch (e: Exception) {
                    // Any exception in lookup, counting or adding is swallowed, so this branch
                    // returns null, Unit or an AppEntry.
                    Unit
                }
            }

            // Starts the task's async job on the given dispatcher
            1 -> {
                // The Deferred lands in the task's result field, and Unit is returned without
                // waiting for the job to finish.
                val verticalEntry = context as ExecutableTask

                verticalEntry.result = scope.async(dispatcher as CoroutineDispatcher) {
                    CoroutineTask(
                        verticalEntry,
                        args as Array<Any?>,
                        null,
                        11
                    ).invokeSuspend(Result.success(Unit))
                }
                Unit
            }

            // Loads per-app network usage for the selected network and period
            else -> {

                // value must be an AppCacheJob, context a Context, dispatcher a DataType and args
                // a DurationType; the last two pick network and window by ordinal.
                val loader = value as AppCacheJob

                val cache = loader.cache
                val ctx = context as Context
                val monthKey = dispatcher as DataType
                val weekKey = args as DurationType

                // Fetching is set before any query, so observers of the state can show progress
                // until the final update.
                cache.state.update {
                    it.copy(fetchStatus = FetchStatus.Fetching)
                }

                val packageManager = ctx.packageManager
                val networkStatsManager =
                    ctx.getSystemService(
                        Context.NETWORK_STATS_SERVICE
                    ) as NetworkStatsManager

                val endTime = System.currentTimeMillis()

                // DurationType ordinal 0 gives one day, 1 gives seven days and any other value 30;
                // e.g. ordinal 1 with endTime 1,000,000,000 gives startTime 1,000,000,000 −
                // 604,800,000 = 395,200,000.
                val startTime =
                    endTime -
                            when (weekKey.ordinal) {
                                0 ->
                                    TimeUnit.DAYS.toMillis(1)

                                1 ->
                                    TimeUnit.DAYS.toMillis(7)

                                else ->
                                    TimeUnit.DAYS.toMillis(30)
                            }

                val installedApps =
                    packageManager.getInstalledApplications(
                        PackageManager.GET_META_DATA
                    )

                val listAllWifiApps =
                    mutableListOf<AppDataUsageModel>()

                // Each installed app costs two usage queries, so the time this loop takes grows
                // with the number of apps.
                for (app in installedApps) {

                    val uid = app.uid
                    val pack = app.packageName
                    val name =
                        packageManager.getApplicationLabel(app)
                            .toString()

                    val icon =
                        packageManager.getApplicationIcon(app.packageName)

                    val isSystem =
                        (app.flags and ApplicationInfo.FLAG_SYSTEM) != 0

                    // Wi-Fi and mobile bytes for the app's uid are read separately over the same
                    // window.
                    val wifiBytes =
                        AppCache.appUsageBytes(
                            networkStatsManager,
                            ConnectivityManager.TYPE_WIFI,
                            uid,
                            startTime,
                            endTime
                        )

                    val cellularBytes =
                        AppCache.appUsageBytes(
                            networkStatsManager,
                            ConnectivityManager.TYPE_MOBILE,
                            uid,
                            startTime,
                            endTime
                        )

                    val totalBytes = wifiBytes + cellularBytes

                    // Only apps with no traffic on either network are dropped. An app with traffic
                    // on just the other network stays in with 0 bytes; e.g. ordinal 0 with Wi-Fi 0
                    // and mobile 5,000 adds the app with resultBytes 0.
                    if (totalBytes == 0L) continue

                    // DataType ordinal 0 picks Wi-Fi, 1 picks mobile and any other value the sum.
                    val resultBytes =
                        when (monthKey.ordinal) {
                            0 -> wifiBytes
                            1 -> cellularBytes
                            else -> totalBytes
                        }

                    listAllWifiApps.add(
                        AppDataUsageModel(
                            name,
                            pack,
                            icon,
                            resultBytes,
                            isSystem
                        )
                    )
                }

                val topApps =
                    ListSorter.sortWith(SortComparator(9), listAllWifiApps)

                // Totals come from their own AppCache queries, not from summing the list, and use
                // the same ordinal rule as the per-app bytes.
                val wifiTotal =
                    AppCache.totalUsageBytes(
                        networkStatsManager,
                        ConnectivityManager.TYPE_WIFI,
                        startTime,
                        endTime
                    )

                val cellularTotal =
                    AppCache.totalUsageBytes(
                        networkStatsManager,
                        ConnectivityManager.TYPE_MOBILE,
                        startTime,
                        endTime
                    )

                val totalUsage =
                    when (monthKey.ordinal) {
                        0 -> wifiTotal
                        1 -> cellularTotal
                        else -> wifiTotal + cellularTotal
                    }

                // The copy arguments are positional, so they must follow the order of the state
                // class's first constructor parameters; total, Done, list and both selections land
                // in one update.
                cache.state.update {
                    it.copy(
                        totalUsage,
                        FetchStatus.Done,
                        topApps,
                        monthKey,
                        weekKey
                    )
                }
            }
        }
    }
}
