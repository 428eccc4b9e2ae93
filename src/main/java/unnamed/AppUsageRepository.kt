package unnamed

/**
 * Result of the per-app usage query over a range: each package's usage and the sum of their
 * foreground times.
 */
class AppUsageRepository {
    var usageMap: HashMap<String, AppUsageInfo> = HashMap()
    var totalUsage: Long = 0L

    companion object {
        /**
         * This is one shared result for the whole process. Replacing it changes the map and total
         * for every reader.
         */
        @JvmField
        var instance = AppUsageRepository()
    }
}
