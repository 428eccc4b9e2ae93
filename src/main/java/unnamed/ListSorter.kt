package unnamed

/**
 * Sorted copy of a list, leaving the given list as it is.
 */
object ListSorter {
    /**
     * The sort is stable, so equal elements keep their order from the list.
     */
    @JvmStatic
    fun <T> sortWith(comparator: Comparator<in T>, list: List<T>): List<T> = list.sortedWith(comparator)
}
