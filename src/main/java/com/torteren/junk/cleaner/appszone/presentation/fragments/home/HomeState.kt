package com.torteren.junk.cleaner.appszone.presentation.fragments.home

import androidx.annotation.Keep
import unnamed.CleanAction
import unnamed.JunksStatus
import unnamed.NoJunksStatus

/**
 * Memory fields hold preformatted strings, so empty defaults show blank rather than zero.
 */
@Keep
data class HomeState(
    val totalMemory: String = "",
    val usedMemory: String = "",
    val usedMemoryProgress:String = "",
    val percentage:String = "",
    val zeroJunk: Boolean = false,
    val status: CleanAction = CleanAction.Scan,
    val junksStatus: JunksStatus = NoJunksStatus(),
    val totalSpace: String = "",
    val usedSpace: String = "",
    val usedPercent: String = "",
    val usedPercentLabel: String = "",
) {
    /** What the home tab last did with a tap: nothing yet, an action done, or an error. */
    enum class Status { IDLE, ACTION_DONE, ERROR }
}
