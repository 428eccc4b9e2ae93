/*
 * Snapshot the network traffic screen collects; it starts as Fetching with a zero total and no
 * apps, and the WIFI and TODAY defaults match the activity's own.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic

import androidx.annotation.Keep
import com.torteren.junk.cleaner.appszone.domain.models.AppDataUsageModel
import unnamed.DataType
import unnamed.DurationType
import unnamed.FetchStatus

@Keep
data class NetworkTrafficState(
    val totalDataUse: Long = 0L,
    val fetchStatus: FetchStatus = FetchStatus.Fetching,
    val appsUsageList: List<AppDataUsageModel> = emptyList(),
    val dataType: DataType = DataType.WIFI,
    val durationType: DurationType = DurationType.TODAY
)
