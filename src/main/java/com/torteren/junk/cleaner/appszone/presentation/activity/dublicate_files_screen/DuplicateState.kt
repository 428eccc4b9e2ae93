/*
 * Holds the duplicate-files screen state: a status that starts at Scanning, the found duplicate
 * sets (empty by default) and an integer progress.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen

import androidx.annotation.Keep
import unnamed.CleanedStatus
import unnamed.DuplicateSet

@Keep
data class DuplicateState(
    val status: CleanedStatus = CleanedStatus.Scanning,
    val duplicateSetFile: List<DuplicateSet> = emptyList(),
    val progress:Int = 0
)
