package unnamed

/**
 * What a device-info page loads: the page id ([first], 8 is the camera page) and its rows
 * ([second]), null when the page has no rows of its own.
 */
data class DeviceInfoResult(@JvmField val first: Int, @JvmField val second: List<DeviceInfoItem>?)
