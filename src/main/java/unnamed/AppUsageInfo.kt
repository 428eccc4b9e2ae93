package unnamed

/**
 * One app's use within a period, built from its resume and pause events: first event time, last
 * resume and pause, number of launches and the total foreground time in ms.
 */
class AppUsageInfo {
    /**
     * Every field starts at zero until the period's events are counted into it.
     */
    var firstTimeStamp: Long = 0L
    var lastResumeTime: Long = 0L
    var lastPauseTime: Long = 0L
    var launchCount: Int = 0
    var totalTime: Long = 0L
}

/** The same record as the per-app map of AppUsageRepository holds it. */
typealias AppUsageStats = AppUsageInfo
