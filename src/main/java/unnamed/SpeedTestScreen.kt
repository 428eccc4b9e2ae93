package unnamed

/**
 * Which speed-test page is showing: the start page or a running test.
 */
enum class SpeedTestScreen {
    /**
     * The start page. The testing page follows it.
     */
    SPEED_TEST_FIRST_FRAGMENT,
    SPEED_TESTING_FRAGMENT,
}
