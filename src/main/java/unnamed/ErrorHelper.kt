package unnamed

/** Failure helpers for Kotlin callers. */
object ErrorHelper {
    /** Throws a NullPointerException with the message (a layout lacks a required view). */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    /**
     * Same as fail: both throw NullPointerException with the message.
     */
    @JvmStatic
    fun throwNpe(message: String): Nothing = throw NullPointerException(message)
}
