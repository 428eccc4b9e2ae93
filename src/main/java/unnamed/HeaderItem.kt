package unnamed

/** Date header of the recently compressed list ("Today", "Yesterday" or a full date). */
data class HeaderItem(val title: String)
