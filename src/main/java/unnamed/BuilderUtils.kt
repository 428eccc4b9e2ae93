package unnamed

/**
 * builderOf("ab", "cd") holds "abcd", and the caller may keep appending.
 */
object BuilderUtils {
    /** A builder holding the two parts in order. */
    @JvmStatic
    fun builderOf(first: String, second: String): StringBuilder = StringBuilder(first).append(second)
}
