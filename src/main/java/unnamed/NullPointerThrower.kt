package unnamed

/** Raises the view bindings' "missing view" failure. */
object NullPointerThrower {
    /**
     * Returns Nothing, so code after a call is unreachable.
     */
    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)
}
