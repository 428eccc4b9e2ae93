package unnamed

/** Fixed lists built from arrays (the security questions). */
object CountOverflowThrower {
    /**
     * Backed by the array, so writes to the array show in the list.
     */
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun <T> of(items: Array<T>): List<T> = items.asList()
}
