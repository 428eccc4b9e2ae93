/*
 * Immutable locker-screen state; the defaults describe a load in progress with both app lists
 * empty.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.home_fragment.components

import androidx.annotation.Keep
import unnamed.AppInfo

@Keep
data class LockerState(
    val allAppsList: List<AppInfo> = emptyList(),
    val lockedAppsList: List<AppInfo> = emptyList(),
    val isLoading: Boolean = true
)
