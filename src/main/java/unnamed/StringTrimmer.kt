package unnamed

/** An analytics event name without surrounding blanks (the notification blocker's events). */
object StringTrimmer {
    /**
     * Kotlin trim drops every Unicode whitespace character at both ends.
     */
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()
}
