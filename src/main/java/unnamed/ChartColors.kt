package unnamed

/**
 * Bar colours of the app report chart.
 */
object ChartColors {
    /**
     * These are opaque ARGB values; toInt keeps the bits of values above Int.MAX_VALUE.
     */
    @JvmField
    val PALETTE: List<Int> = listOf(
        0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt(), 0xFF8E24AA.toInt(),
        0xFFE53935.toInt(), 0xFF00ACC1.toInt(), 0xFFFDD835.toInt()
    )

    val palette: List<Int> get() = PALETTE
}
