package unnamed

/**
 * Load state of a screen's data: Fetching while a query runs, Done once its result is published.
 */
enum class FetchStatus {
    /**
     * Only two states exist; a failed query has no state of its own.
     */
    Fetching,
    Done
}
