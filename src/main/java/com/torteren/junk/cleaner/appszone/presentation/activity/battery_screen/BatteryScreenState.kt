/*
 * Holds one immutable snapshot of the battery screen: a percent, readings already formatted as
 * strings, a fetch status that starts at Fetching, an app list, progress and three flags.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen

import androidx.annotation.Keep
import unnamed.AppEntry
import unnamed.FetchStatus

@Keep
data class BatteryScreenState(
    val batteryPercent: Int = 0,
    val batteryHealth: String = "",
    val batteryPlugged: Boolean = false,
    val batteryRemaining: String = "",
    val temp: String = "",
    val batteryVoltage: String = "",
    val batteryCapacity: String = "",
    val fetchStatus: FetchStatus = FetchStatus.Fetching,
    val appList: List<AppEntry> = emptyList(),
    val progress: Int = 0,
    val isAnimStart: Boolean = false,
    val isBatteryScanned: Boolean = false,
    val batteryClick :Boolean = false
)
