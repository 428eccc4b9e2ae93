package unnamed

/**
 * Phases of the duplicate finder, in the order the screen renders them by ordinal: scanning,
 * scanned (groups shown), cleaning, cleaned.
 */
enum class CleanedStatus {
    /**
     * Keep this order, because the screen reads the ordinal.
     */
    Scanning,
    Scanned,
    Cleaning,
    Cleaned,
}
