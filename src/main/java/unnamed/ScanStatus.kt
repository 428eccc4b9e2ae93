package unnamed

/**
 * Phases of the large-files screen, in the order the screen renders them by ordinal: scanning,
 * completed (list shown), cleaning, cleaned.
 */
enum class ScanStatus {
    /**
     * The screen compares ordinals, so do not reorder these or insert new ones between them.
     */
    Scanning,
    Completed,
    Cleaning,
    Cleaned,
}
