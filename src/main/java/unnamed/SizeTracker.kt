package unnamed

/**
 * Running total of the bytes a delete has freed.
 */
class SizeTracker {
    /**
     * A Long, so totals past about 2.1 GB do not overflow as an Int would.
     */
    @JvmField
    var bytes: Long = 0L
}
