package unnamed

/** Text checks and trimming in the forms the pattern step and the callbacks call them. */
object TextHelpers {
    /**
     * True for null, empty or whitespace-only text.
     */
    @JvmStatic
    fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun trimmed(text: String): CharSequence = text.trim()
}
