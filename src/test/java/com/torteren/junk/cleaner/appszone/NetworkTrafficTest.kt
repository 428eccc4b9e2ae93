/*
 * Tests the NetworkTraffic screen by replacing NetworkStatsManager and NetworkStats with shadows
 * that answer from the shared usage map and log each queried time range into ranges. A per-uid
 * query returns a NetworkStats whose shadow yields one bucket holding that (network type, uid)
 * pair's bytes as received bytes, and a device summary sums every uid of the type. setUp registers
 * a stats binder and an icon, and clear empties the shared collections after each test. Each test
 * installs fake apps, seeds usage, drives the screen's spinners and polls with idleUntil until the
 * view model reports Done.
 */
package com.torteren.junk.cleaner.appszone

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.IInterface
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import unnamed.CleanerFragment
import unnamed.DataType
import unnamed.DurationType
import unnamed.FetchStatus
import unnamed.FileGroup
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NetworkTrafficTest.StatsManagerShadow::class, NetworkTrafficTest.StatsShadow::class])
class NetworkTrafficTest {

    /** Per-app bytes by (network type, uid), and the ranges the screen asked for. */
    companion object {
        /**
         * Keys are (network type, uid); a pair with no entry counts as zero bytes.
         */
        val usage = HashMap<Pair<Int, Int>, Long>()
        /**
         * Filled from whichever thread the screen queries on, so every read and write here is
         * synchronized on the list.
         */
        val ranges = ArrayList<Pair<Long, Long>>()
    }

    /**
     * Robolectric routes the manager's two query methods to this class because it is listed in the
     * class-level Config shadows.
     */
    @Implements(NetworkStatsManager::class)
    class StatsManagerShadow {
        @Implementation
        fun queryDetailsForUid(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long, uid: Int): NetworkStats {
            // Recorded before the result is built, so the period test can check each query's span
            // and end time.
            synchronized(ranges) { ranges.add(startTime to endTime) }
            // NetworkStats has no public constructor, so the six-argument one (context, template,
            // flags, start, end, service) is called by reflection. StatsShadow replaces its body,
            // so the null template and service are never touched.
            val stats = ReflectionHelpers.callConstructor(
                NetworkStats::class.java,
                ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()),
                ClassParameter.from(Class.forName("android.net.NetworkTemplate"), null),
                ClassParameter.from(Int::class.javaPrimitiveType, 0),
                ClassParameter.from(Long::class.javaPrimitiveType, startTime),
                ClassParameter.from(Long::class.javaPrimitiveType, endTime),
                ClassParameter.from(Class.forName("android.net.INetworkStatsService"), null),
            )
            // Shadow.extract returns the StatsShadow bound to this instance; for example,
            // TYPE_WIFI with uid 10101 in the first test gives 3,000,000.
            Shadow.extract<StatsShadow>(stats).bytes = usage[networkType to uid] ?: 0L
            return stats
        }

        @Implementation
        fun querySummaryForDevice(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats.Bucket {
            val bucket = NetworkStats.Bucket()
            // Only received bytes are set. With the first test's Wi-Fi seeds this is 3,000,000 +
            // 1,000,000 + 2,000,000 = 6,000,000.
            ReflectionHelpers.setField(bucket, "mRxBytes", usage.filterKeys { it.first == networkType }.values.sum())
            return bucket
        }
    }

    /**
     * Makes each NetworkStats a one-bucket iterator over the byte count that StatsManagerShadow
     * assigns after construction.
     */
    @Implements(NetworkStats::class)
    class StatsShadow {
        var bytes = 0L
        /**
         * Flips after the first getNextBucket, so each stats object yields exactly one bucket.
         */
        private var read = false

        /**
         * The empty body stands in for the real constructor, so it never runs.
         */
        @Implementation
        fun __constructor__(
            context: Context, @ClassName("android.net.NetworkTemplate") template: Any?, flags: Int, start: Long, end: Long,
            @ClassName("android.net.INetworkStatsService") service: Any?,
        ) {
        }

        @Implementation
        fun hasNextBucket(): Boolean = !read

        @Implementation
        fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
            read = true
            // All bytes are reported as received and transmit is zero, so adding rx and tx gives
            // back the seeded value.
            ReflectionHelpers.setField(bucket, "mRxBytes", bytes)
            ReflectionHelpers.setField(bucket, "mTxBytes", 0L)
            return true
        }

        @Implementation
        fun close() {
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The network stats service a device always has (Robolectric publishes none), and this
        // app's own icon, which the screen reads for every installed app.
        val service = Class.forName("android.net.INetworkStatsService")
        @Suppress("UNCHECKED_CAST")
        ShadowServiceManager.addBinderService(
            Context.NETWORK_STATS_SERVICE, service as Class<out IInterface>, ReflectionHelpers.createNullProxy(service) as IInterface
        )
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
    }

    @After
    fun clear() {
        // Companion-object state is shared by every test in the class, so clearing after each one
        // keeps seeds and logged ranges from leaking into the next.
        usage.clear()
        ranges.clear()
    }

    /**
     * The uid must match the usage map's keys, because the stats shadow looks bytes up by uid;
     * system sets FLAG_SYSTEM, which the screen uses to separate system apps.
     */
    private fun install(packageName: String, label: String, uid: Int, system: Boolean) {
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            this.uid = uid
            nonLocalizedLabel = label
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = info
        })
        // Every installed app has an icon; Robolectric has none unless one is set.
        shadowOf(app.packageManager).setApplicationIcon(packageName, ColorDrawable())
    }

    /**
     * Polls up to seconds × 10 times; for example, 20 gives 200 tries. Each try advances the main
     * looper by 100 ms and sleeps 10 ms of real time so background work can progress, and the
     * final assert fails with "timed out" if the condition still does not hold.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** Names and bytes of the rows the user-apps page shows. */
    private fun userPage(screen: NetworkTraffic): List<Pair<String, Long>> {
        // The page whose "index" argument is 0 is the user-apps page; first throws if it is not
        // attached yet, which is why callers wrap this in runCatching.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CleanerFragment>()
            .first { it.arguments?.getInt("index") == 0 }
        // binding!! also throws while the page's view is not created, and runCatching absorbs that
        // too.
        val adapter = page.binding!!.recAppsDataUsage.adapter as FileGroup
        return adapter.items.map { it.appName to it.dataUsage }
    }

    @Test
    fun showsEachAppsBytesForTheChosenNetworkAndPeriod() {
        install("com.example.maps", "Maps", 10101, false)
        install("com.example.chat", "Chat", 10102, false)
        install("com.example.updater", "Updater", 10103, true)
        // Chat is the only app with both Wi-Fi and mobile usage, and Updater is the system app, so
        // each assertion below separates one rule.
        usage[ConnectivityManager.TYPE_WIFI to 10101] = 3_000_000L
        usage[ConnectivityManager.TYPE_WIFI to 10102] = 1_000_000L
        usage[ConnectivityManager.TYPE_WIFI to 10103] = 2_000_000L
        usage[ConnectivityManager.TYPE_MOBILE to 10102] = 5_000_000L

        val screen = Robolectric.buildActivity(NetworkTraffic::class.java).setup().get()
        val state = screen.viewModel.state
        idleUntil(20) {
            // Both conditions are needed: the state can reach Done before the user page's adapter
            // is filled.
            state.value.fetchStatus == FetchStatus.Done && runCatching { userPage(screen).isNotEmpty() }.getOrDefault(false)
        }

        // Wi-Fi over the last day: user apps on the first page, most used first.
        assertEquals(listOf("Maps" to 3_000_000L, "Chat" to 1_000_000L), userPage(screen))
        // The system app stays in the state's list but is left off the user page.
        assertEquals(listOf("Updater"), state.value.appsUsageList.filter { it.isSystemApp }.map { it.appName })
        assertEquals(DataType.WIFI, state.value.dataType)
        // The total includes the system app's Wi-Fi bytes: 3,000,000 + 1,000,000 + 2,000,000.
        assertEquals(6_000_000L, state.value.totalDataUse)
        assertEquals(app.getString(R.string.wifi_data_used), screen.binding.tvDataLabel.text.toString())

        // Mobile data: the figures follow the new choice.
        screen.binding.spDataType.setSelection(1)
        idleUntil(20) { state.value.dataType == DataType.MOBILE && state.value.fetchStatus == FetchStatus.Done }
        // The page's adapter can update after the state does, so the test waits separately for the
        // re-sorted rows.
        idleUntil(10) { runCatching { userPage(screen).firstOrNull()?.first == "Chat" }.getOrDefault(false) }
        // Maps has no mobile entry, so the shadow's zero default gives it 0 bytes; rows are still
        // ordered by bytes, largest first.
        assertEquals(listOf("Chat" to 5_000_000L, "Maps" to 0L), userPage(screen))
        // The only mobile seed is Chat's 5,000,000.
        assertEquals(5_000_000L, state.value.totalDataUse)
    }

    @Test
    fun eachPeriodQueriesItsOwnSpanUpToNow() {
        install("com.example.maps", "Maps", 10101, false)
        usage[ConnectivityManager.TYPE_WIFI to 10101] = 1000L
        val screen = Robolectric.buildActivity(NetworkTraffic::class.java).setup().get()
        val state = screen.viewModel.state
        val day = TimeUnit.DAYS.toMillis(1)
        // Each position pairs with the period it should select; in this order each selection
        // differs from the one made before it in the loop.
        for ((position, period) in listOf(1 to DurationType.WEEK, 2 to DurationType.MONTH, 0 to DurationType.TODAY)) {
            idleUntil(20) { state.value.fetchStatus == FetchStatus.Done }
            // Cleared only after the previous load is Done, so the set below holds just this
            // period's queries.
            synchronized(ranges) { ranges.clear() }
            screen.binding.spDuration.setSelection(position)
            idleUntil(20) { state.value.durationType == period && state.value.fetchStatus == FetchStatus.Done }
            // Collapsing the spans to a set means a single expected element proves that every
            // query used the same span.
            val spans = synchronized(ranges) { ranges.map { it.second - it.first }.toSet() }
            val expected = when (period) {
                DurationType.TODAY -> day
                DurationType.WEEK -> 7 * day
                // For example, MONTH is 30 × 86,400,000 = 2,592,000,000 ms.
                DurationType.MONTH -> 30 * day
            }
            assertEquals(setOf(expected), spans)
            // Each query's end lies within the last minute, so every span runs up to now.
            assertTrue(synchronized(ranges) { ranges.all { System.currentTimeMillis() - it.second < 60_000 } })
        }
    }
}
