package unnamed

/**
 * List helpers shared by the screens: snapshots and end elements of lists.
 */
object CollectionUtils {
    /** A snapshot of the list, so later changes to the source do not reach it. */
    @JvmStatic
    fun <T> copy(list: List<T>): List<T> = list.toList()

    /**
     * A new mutable list, so the caller may change it without touching items.
     */
    @JvmStatic
    fun <T> toList(items: Iterable<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> toMutableList(items: Iterable<T>): MutableList<T> = items.toMutableList()

    /** The last element; the list must not be empty. */
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()

    /**
     * Null both for an empty iterable and when the first element is itself null.
     */
    @JvmStatic
    fun <T> firstOrNull(items: Iterable<T>): T? = items.firstOrNull()

    /** Sorts the list in place by the comparator. */
    @JvmStatic
    fun <T> sortWith(comparator: Comparator<in T>, list: MutableList<T>) = list.sortWith(comparator)
}
