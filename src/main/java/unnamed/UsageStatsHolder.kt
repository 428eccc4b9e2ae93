package unnamed

/**
 * Results of the day-by-day usage query: the six days before today (index 0 yesterday), each as
 * label, start, end, total ms and opens; today's total in ms; and the per-day app maps.
 */
class UsageStatsHolder {
    var days: ArrayList<Array<String>> = ArrayList()
    var totalUsage: Long = 0L
    var dailyStats: HashMap<String, HashMap<String, AppUsageInfo>> = HashMap()

    /**
     * Minutes of use per day in chart order: the oldest day first and today last, one value per
     * label of the chart.
     */
    fun weeklyUsageValues(): ArrayList<Int?> {
        val values = ArrayList<Int?>()
        // days holds yesterday first, so reversing puts the oldest day first.
        for (day in days.asReversed()) {
            // Index 3 is total ms, and a missing or unreadable value counts as 0. For example,
            // 5,400,000 ms gives 90.
            values.add(((day.getOrNull(3)?.toLongOrNull() ?: 0L) / 60000L).toInt())
        }
        values.add((totalUsage / 60000L).toInt())
        return values
    }

    companion object {
        @JvmField
        var instance = UsageStatsHolder()
    }
}
