package unnamed

/**
 * Load status of a screen state; screens render their content on ordinal 1.
 */
enum class LoadStatus {
    /**
     * Keep this order: screens check for ordinal 1, so Complete must stay second.
     */
    Loading,
    Complete;

    companion object {
        /** Name some screens use for [Complete]. */
        @JvmField
        val Loaded = Complete
    }
}
