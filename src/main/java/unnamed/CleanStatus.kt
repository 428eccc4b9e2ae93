package unnamed

/**
 * Phases of the photo/video cleaner, in the order the screen renders them by ordinal: loading,
 * loaded, cleaning, cleaned, refreshed (the list after a clean).
 */
enum class CleanStatus {
    /**
     * Keep this order, because the screen reads the ordinal.
     */
    Loading,
    Loaded,
    Cleaning,
    Cleaned,
    Refreshed,
}
