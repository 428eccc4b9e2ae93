package unnamed

/** Step of a pattern entry: FIRST draw, SECOND draw (confirm or new), THIRD (confirm new). */
enum class PatternStage {
    FIRST,
    SECOND,
    /**
     * Only CHANGE reaches THIRD. SET stops at SECOND.
     */
    THIRD
}
