package unnamed

import com.torteren.junk.cleaner.appszone.domain.models.AppDataUsageModel

/**
 * Orders of the app lists, chosen by kind: 0 by name A to Z, 1 by size (largest first), 2 by
 * install or file date (newest first), 3 by last use (longest unused first), 9 network usage
 * (largest first).
 */
class AppComparator(private val kind: Int) : Comparator<Any?> {
    /**
     * An item of the wrong type for the kind throws ClassCastException.
     */
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        // ignoreCase orders "apple" before "Banana"; a plain compareTo puts "Banana" first.
        0 -> (first as AppEntry).name.compareTo((second as AppEntry).name, ignoreCase = true)
        // The arguments are swapped here to give descending order.
        1 -> (second as AppEntry).size.compareTo((first as AppEntry).size)
        2 -> (second as AppEntry).lastModified.compareTo((first as AppEntry).lastModified)
        // usageDays holds the time of last use (0 when unknown), so the oldest comes first.
        3 -> (first as AppEntry).usageDays.compareTo((second as AppEntry).usageDays)
        else -> (second as AppDataUsageModel).dataUsage.compareTo((first as AppDataUsageModel).dataUsage)
    }
}

/** The same orders under the name the network traffic loader uses. */
typealias SortComparator = AppComparator
