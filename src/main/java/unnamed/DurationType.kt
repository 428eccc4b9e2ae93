package unnamed

/**
 * Period whose traffic is shown; the ordinal is the position in R.array.data_usage_date_options
 * (0 the last day, 1 the last 7 days, 2 the last 30 days).
 */
enum class DurationType {
    /**
     * Reordering the constants changes which array position each one maps to.
     */
    TODAY,
    WEEK,
    MONTH
}
