package unnamed

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Failure helpers of the view bindings and when-expressions; as instances, window insets listeners
 * that pad their view by the system bars (the kind only tells the call sites apart).
 */
class ErrorReporter(@JvmField val kind: Int) : WindowInsetsListener {
    /**
     * kind is not read; every instance pads its view the same way.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsUtils.padBySystemBars(v, insets)

    /**
     * These return Nothing, so the compiler treats code after a call as unreachable.
     */
    companion object {
        /** A required view is missing from an inflated layout. */
        @JvmStatic
        fun fail(message: String): Nothing = throw NullPointerException(message)

        // Same as fail; both throw NullPointerException with the message.
        @JvmStatic
        fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

        /** A when-expression met a value none of its branches covers. */
        @JvmStatic
        fun unexpectedCase(): Nothing = throw NoWhenBranchMatchedException()
    }
}

/**
 * Same padding listener as ErrorReporter; its helpers throw IllegalStateException and
 * IllegalArgumentException instead.
 */
class ErrorLogger(@JvmField val kind: Int) : WindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsUtils.padBySystemBars(v, insets)

    companion object {
        /** An object used in a state that does not allow the call. */
        @JvmStatic
        fun log(message: String): Nothing = throw IllegalStateException(message)

        /** An argument outside what the call accepts. */
        @JvmStatic
        fun logError(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

/**
 * Same padding listener again; report() and unexpected() both throw NoWhenBranchMatchedException.
 */
class ErrorLog(@JvmField val kind: Int) : WindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsUtils.padBySystemBars(v, insets)

    companion object {
        // Same as ErrorLogger.log.
        @JvmStatic
        fun log(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        fun report(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic
        fun unexpected(): Nothing = throw NoWhenBranchMatchedException()
    }
}

object ExceptionHelper {
    /**
     * Same as ErrorHelper.fail.
     */
    @JvmStatic
    fun raise(message: String): Nothing = throw NullPointerException(message)

    /** Rethrows any throwable, checked or not, unchanged. */
    @JvmStatic
    fun sneakyThrow(cause: Throwable): Nothing = throw cause
}
