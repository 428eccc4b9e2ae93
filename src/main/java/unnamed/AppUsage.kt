package unnamed

/** One row of the app report: a package, its foreground time in ms and how often it was opened. */
data class AppUsage(
    @JvmField val packageName: String,
    @JvmField val usageTime: Long,
    @JvmField val launchCount: Int
)

/** A package's use in whole minutes. */
data class UsageRecord(val packageName: String, val minutes: Long)

/** One week of use: the total ms and the apps, most used first. */
class UsageReport(@JvmField val totalTime: Long, @JvmField val apps: List<AppUsage>)
