package unnamed

/** An analytics event name as logged: the text without surrounding blanks. */
fun toAnalyticsName(text: String): CharSequence = text.trim()
