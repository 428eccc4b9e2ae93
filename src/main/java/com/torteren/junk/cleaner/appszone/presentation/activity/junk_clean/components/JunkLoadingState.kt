/*
 * Holds one immutable snapshot of the junk scan-and-clean screen: scan progress, clean status, six
 * category lists of found files and totals. allFilesss joins the six lists, and fileSize adds up
 * their sizes through getSize.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components

import androidx.annotation.Keep
import unnamed.AppFileInfo
import unnamed.CleanAction
import unnamed.DefaultJunksStatus
import unnamed.JunksStatus

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
data class JunkLoadingState (
     val currentPath: String = "",
     val percentage: Int = 0,
     val completed: Boolean = false,
     val btnCleanedClicked: Boolean = false,
     val junksStatus: JunksStatus = DefaultJunksStatus(),
     val status: CleanAction = CleanAction.Scan,
     val emptyFoldersList: List<AppFileInfo> = emptyList(),
     val temporaryFilesList: List<AppFileInfo> = emptyList(),
     val residualList: List<AppFileInfo> = emptyList(),
     val cacheList: List<AppFileInfo> = emptyList(),
     val apkList: List<AppFileInfo> = emptyList(),
     val appMemoryList: List<AppFileInfo> = emptyList(),
     val allFiles: List<AppFileInfo> = emptyList(),
     val deleteProgress: Int = 0,
     val totalJunkSize: Long = 0,
     val zeroJunk: Boolean = false,
) {

    val allFilesss: List<AppFileInfo> get() {
        // Builds a new list on every read, in the order empty folders, temporary, residual, cache,
        // apk, app memory; it does not read the allFiles field, and a file present in two lists
        // appears twice.
        return (emptyFoldersList.toList() +
                temporaryFilesList.toList() +
                residualList.toList() +
                cacheList.toList() +
                apkList.toList() +
                appMemoryList.toList())
    }

    // Sums the sizes over a snapshot of the list; a failing entry counts as zero.
    @Synchronized
    private fun getSize(list: List<AppFileInfo>): Long {
        return list.toList().sumOf {
            try {
                it.size
            } catch (e: Exception) {
                0L
            }
        }
    }

    /**
     * Example: cache files of 100 and 300 bytes plus one 500-byte apk give 900, and empty lists
     * add 0.
     */
    val fileSize: Long @Synchronized get() {
        return getSize(emptyFoldersList.toList()) +
                getSize(temporaryFilesList.toList()) +
                getSize(residualList.toList()) +
                getSize(cacheList.toList()) +
                getSize(apkList.toList()) +
                getSize(appMemoryList.toList())
    }
}
