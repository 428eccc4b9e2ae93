package unnamed

/** Period of the app report: today with the last days, or the last seven days. */
enum class ReportPeriod {
    DAILY,
    WEEKLY
}
