package com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress

import android.content.ContentUris
import android.provider.MediaStore
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AlbumLoadTask
import unnamed.MediaItem

/**
 * Loads the album grid and the images of one album from the media store for AlbumsActivity. The
 * queries run on the IO dispatcher; views are touched afterwards on the caller's context.
 */
class AlbumsViewModel {

    suspend fun loadAlbums(activity: AlbumsActivity) {
        // AlbumLoadTask mode 0 lists one entry per album, newest image first.
        val loaded = withContext(Dispatchers.IO) {
            // The task returns an untyped list; null entries are dropped below.
            AlbumLoadTask(activity, null, 0).invokeSuspend(Unit) as List<*>
        }
        // Back on the caller's context here, so views may be touched.
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.rvAlbums.visibility = View.VISIBLE
        // Clearing before adding replaces the albums instead of appending to an earlier load.
        activity.albums.clear()
        activity.albums.addAll(loaded.filterNotNull())
        activity.albumAdapter.notifyDataSetChanged()
    }

    suspend fun loadAlbumImages(activity: AlbumsActivity, albumName: String) {
        val images = withContext(Dispatchers.IO) {
            val result = ArrayList<MediaItem>()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // A null cursor leaves the list empty. use closes the cursor even if a column lookup
            // throws. The album name is bound as an argument, not pasted into the selection.
            activity.contentResolver.query(
                uri,
                arrayOf("_id", "_display_name", "_data", "_size", "bucket_display_name", "date_added"),
                "bucket_display_name = ?",
                arrayOf(albumName),
                "date_added DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow("_id")
                val nameColumn = cursor.getColumnIndexOrThrow("_display_name")
                val pathColumn = cursor.getColumnIndexOrThrow("_data")
                val sizeColumn = cursor.getColumnIndexOrThrow("_size")
                val dateColumn = cursor.getColumnIndexOrThrow("date_added")
                while (cursor.moveToNext()) {
                    // The content URI is built from the row id. Null names and paths become empty
                    // strings.
                    val id = cursor.getLong(idColumn)
                    result.add(
                        MediaItem(
                            id = id,
                            name = cursor.getString(nameColumn) ?: "",
                            path = cursor.getString(pathColumn) ?: "",
                            size = cursor.getLong(sizeColumn),
                            uri = ContentUris.withAppendedId(uri, id),
                            folder = albumName,
                            dateAdded = cursor.getLong(dateColumn)
                        )
                    )
                }
            }
            result
        }
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.rvImages.visibility = View.VISIBLE
        val adapter = activity.imageAdapter
        adapter.items.clear()
        adapter.items.addAll(images)
        // Positions from the old list no longer apply, so the selection is cleared with the items.
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
    }
}
