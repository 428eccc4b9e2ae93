/*
 * Immutable snapshot of a file scan, holding per-category file lists and progress fields; the
 * getters recompute totals from the four category lists on each read.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen

import androidx.annotation.Keep
import unnamed.FileItem

@Keep
data class WhatsappState(
    val imageList: List<FileItem> = emptyList(),
    val videoList: List<FileItem> = emptyList(),
    val audioList: List<FileItem> = emptyList(),
    val documentList: List<FileItem> = emptyList(),
    val allFilesList: List<FileItem> = emptyList(),
    val currentPath: String = "",
    val currentSize: Long = 0L,
    val totalSize: Long = 0L,
    val scan: ScanState = ScanState.SCANNING,
    val progress:Int = 0,
    val whatsappScanned: Boolean = false,
) {
    /**
     * Images, videos, audio, then documents; allFilesList is not included.
     */
    val totalFiles: List<FileItem>
        get() = imageList + (videoList + (audioList + documentList))

    /**
     * Sum of item sizes across the same four lists.
     */
    val filesSize: Long
        get() = getSize(documentList) + getSize(audioList) + getSize(videoList) + getSize(imageList)

    private fun getSize(files:List<FileItem>):Long{
        return  files.sumOf { it.size }
    }

    /**
     * Only selected items count: a selected 10-byte image plus an unselected 5-byte video gives
     * 10.
     */
    val totalSelectedSize: Long
        get() = totalFiles
            .filter { it.isSelected }
            .sumOf { it.size }


}
