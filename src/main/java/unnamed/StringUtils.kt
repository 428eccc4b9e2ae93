package unnamed

/** String checks. */
object StringUtils {
    /** True for "" (an ad key that names no placement). */
    @JvmStatic
    fun isEmptyString(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * Null text gives false instead of throwing.
     */
    @JvmStatic
    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean =
        text?.contains(other, ignoreCase) ?: false
}
