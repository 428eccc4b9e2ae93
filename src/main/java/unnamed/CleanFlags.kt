package unnamed

/** Process-wide junk clean flags. */
object CleanFlags {
    /** True from the start of a junk scan until its clean has begun. */
    @JvmField
    var scanRunning = false
}
