package unnamed

/** String comparison in the form the pattern step calls it. */
object TextMatching {
    /**
     * Two nulls are equal. A null against text is not.
     */
    @JvmStatic
    fun sameText(first: String?, second: String?, ignoreCase: Boolean): Boolean =
        first.equals(second, ignoreCase)
}
