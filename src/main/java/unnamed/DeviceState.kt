package unnamed

import com.torteren.junk.cleaner.appszone.domain.models.DeviceInfoMainModel

/**
 * What the device information screen shows: the load status, the storage figures of the header
 * and one entry per tab.
 */
data class DeviceState(
    val status: LoadStatus = LoadStatus.Loading,
    val storageProgress: Float = 0f,
    val deviceName: String = "",
    val androidVersion: String = "",
    val totalStorage: String = "",
    val usedStorage: String = "",
    val categories: List<DeviceInfoMainModel> = emptyList(),
)
