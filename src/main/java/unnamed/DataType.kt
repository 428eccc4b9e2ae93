package unnamed

/**
 * Network whose traffic is shown; the ordinal is the position in R.array.data_usage_network_options
 * (0 Wi-Fi, 1 mobile, 2 both).
 */
enum class DataType {
    /**
     * Order matters: each ordinal must match its position in the network options array.
     */
    WIFI,
    MOBILE,
    ALL
}
