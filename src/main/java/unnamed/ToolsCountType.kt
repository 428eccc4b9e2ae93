package unnamed

/**
 * Which count of the app's use a screen adds to (Resume: the app was brought up).
 */
enum class ToolsCountType {
    /**
     * Resume is the only count a screen can add to.
     */
    Resume
}
