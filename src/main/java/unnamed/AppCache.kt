package unnamed

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTrafficState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide holder of the network traffic result, so a reopened screen starts from the last one,
 * and the NetworkStatsManager queries that produce it.
 */
class AppCache {
    /**
     * Starts at NetworkTrafficState's defaults. It is bound as a single app-wide instance, so it
     * outlives any one screen.
     */
    val state = MutableStateFlow(NetworkTrafficState())

    companion object {
        /**
         * Bytes received plus sent by one uid on one network type in [start, end]. A query the
         * system refuses (no usage access) counts as 0.
         */
        @JvmStatic
        fun appUsageBytes(manager: NetworkStatsManager, networkType: Int, uid: Int, start: Long, end: Long): Long {
            return try {
                val stats = manager.queryDetailsForUid(networkType, null, start, end, uid)
                sumBuckets(stats)
            } catch (e: Exception) {
                // Without usage access the query throws and the result is 0, so a caller cannot
                // tell no traffic from no access.
                0L
            }
        }

        /**
         * Bytes received plus sent by the whole device on one network type in [start, end].
         */
        @JvmStatic
        fun totalUsageBytes(manager: NetworkStatsManager, networkType: Int, start: Long, end: Long): Long {
            return try {
                val bucket = manager.querySummaryForDevice(networkType, null, start, end)
                // Example: 1,000 bytes received and 500 sent gives 1,500.
                bucket.rxBytes + bucket.txBytes
            } catch (e: Exception) {
                0L
            }
        }

        private fun sumBuckets(stats: NetworkStats?): Long {
            if (stats == null) return 0L
            var total = 0L
            // One Bucket is reused; each getNextBucket call overwrites it.
            val bucket = NetworkStats.Bucket()
            try {
                while (stats.hasNextBucket()) {
                    stats.getNextBucket(bucket)
                    total += bucket.rxBytes + bucket.txBytes
                }
            } finally {
                // NetworkStats holds system resources until closed; finally closes it even when
                // reading throws.
                stats.close()
            }
            return total
        }
    }
}
