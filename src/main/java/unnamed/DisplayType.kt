package unnamed

/**
 * How the device-info list shows a row: MAIN shows the title only, DETAIL also the value.
 */
enum class DisplayType {
    MAIN,
    DETAIL,
}
