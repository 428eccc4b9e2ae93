/*
 * Holds the album screen's state; it starts with empty lists, no notify position (-1), a Loading
 * status and zero progress, and copy() shares the mutable lists.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.components

import androidx.annotation.Keep
import unnamed.CleanStatus
import unnamed.MediaItem

@Keep
data class AlbumScreenState(
    val allDataList: MutableList<MediaItem> = mutableListOf(),
    val albumsDataList: MutableList<MediaItem> = mutableListOf(),
    val currentAlbumsDataList: MutableList<MediaItem> = mutableListOf(),
    val selectedDataList: MutableList<MediaItem> = mutableListOf(),
    val notifyPosition: Int = -1,
    val mediaStatus: CleanStatus = CleanStatus.Loading,
    val progress: Int = 0
)
