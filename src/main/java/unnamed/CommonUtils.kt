package unnamed

import android.content.Context

/** Small shared helpers. */
object CommonUtils {
    /** Throws the error a lateinit property read before assignment gives. */
    @JvmStatic
    fun throwUninitialized(propertyName: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")

    /** Size text in US number format. */
    @JvmStatic
    fun formatSize(sizeBytes: Long, context: Context): String = AppUtils.formatSizeUS(sizeBytes, context)

    /**
     * Two nulls are equal, a null never equals a non-null value, and otherwise the first value's
     * equals decides.
     */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** A drawn pattern as its cell ids in order, such as "0124". */
    @JvmStatic
    fun patternToString(ids: java.util.ArrayList<*>?): String = ids!!.joinToString("")
}
