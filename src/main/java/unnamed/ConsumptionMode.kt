package unnamed

/** Which app list the report shows: by time used, by number of opens, or none. */
enum class ConsumptionMode {
    TIME,
    COUNT,
    /**
     * LIMIT is the case where no app list is shown.
     */
    LIMIT
}
