package unnamed

/**
 * Figures of one speed test: ping in ms, download and upload in Mbps, and the bytes each
 * direction moved, which the speeds are computed from.
 */
data class SpeedTestState(
    val running: Boolean = false,
    val finished: Boolean = false,
    val ping: Long = 0L,
    val downloadMbps: Double = 0.0,
    val uploadMbps: Double = 0.0,
    val downloadedBytes: Long = 0L,
    val uploadedBytes: Long = 0L,
    val error: String? = null,
)
