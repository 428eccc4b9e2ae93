/*
 * Serves the media tests' files through the ContentProvider API. Tests call add() on the shared
 * companion rows and register the provider. The app's queries then come back as MatrixCursors
 * built from those rows and the files' current sizes. query narrows rows by the uri's path
 * segment, then by a mime_type prefix from the first selection argument, then sorts. delete finds
 * a row by the id at the end of the uri. A row whose file no longer exists drops out of every
 * query and can't be deleted again.
 */
package com.torteren.junk.cleaner.appszone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import java.io.File

/**
 * The media store of the media tests: images, videos and other files, each a file on the storage.
 * Deleting an entry deletes its file, as the system media store does.
 */
class H5FakeMediaStore : ContentProvider() {

    class Row(val id: Long, val file: File, val bucket: String, val mime: String, val date: Long)

    companion object {
        /**
         * Read at every query, so rows added after the provider is registered still appear; kept
         * in insertion order, which is the output order unless a known sort applies.
         */
        val rows = ArrayList<Row>()

        /**
         * Ids count from 1 and dates from 1000 in insertion order. On an empty list the first add
         * gets id 1 and date 1000, the second id 2 and date 1001. The bucket is the parent
         * folder's name, for example "Camera" for DCIM/Camera/a.jpg.
         */
        fun add(file: File, mime: String) {
            rows.add(Row(rows.size + 1L, file, file.parentFile!!.name, mime, 1000L + rows.size))
        }
    }

    override fun onCreate() = true

    /**
     * A path holding "/images/", "/video/" or "/audio/" selects rows by mime prefix; any other
     * path, or a null one, gets every row. Rows whose file is gone are dropped either way.
     */
    private fun tableOf(uri: Uri): List<Row> {
        val path = uri.path ?: ""
        return when {
            path.contains("/images/") -> rows.filter { it.mime.startsWith("image") }
            path.contains("/video/") -> rows.filter { it.mime.startsWith("video") }
            path.contains("/audio/") -> rows.filter { it.mime.startsWith("audio") }
            else -> rows
        }.filter { it.file.exists() }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        var table = tableOf(uri)
        // "mime_type LIKE ?" with a prefix pattern such as "image/%"
        if (selection != null && selection.contains("mime_type") && selectionArgs != null && selectionArgs.isNotEmpty()) {
            // A pattern such as "image/%" becomes the prefix "image/"; selections without
            // mime_type or without arguments are ignored.
            val prefix = selectionArgs[0].trimEnd('%')
            table = table.filter { it.mime.startsWith(prefix) }
        }
        when {
            // Sizes are read from disk at query time. Only these two orders are understood; any
            // other sortOrder keeps insertion order.
            sortOrder?.contains("_size DESC") == true -> table = table.sortedByDescending { it.file.length() }
            sortOrder?.contains("date_added DESC") == true -> table = table.sortedByDescending { it.date }
        }
        // Used when the caller passes no projection.
        val columns = projection ?: arrayOf("_id", "_display_name", "_data", "_size", "bucket_display_name", "date_added", "mime_type")
        val cursor = MatrixCursor(columns)
        for (row in table) {
            // A requested column missing from this map is filled with null. media_type is 1 for
            // every row, and bucket_id is the bucket name's hash.
            val values = mapOf(
                "_id" to row.id, "_display_name" to row.file.name, "_data" to row.file.absolutePath,
                "_size" to row.file.length(), "bucket_display_name" to row.bucket, "bucket_id" to row.bucket.hashCode().toLong(),
                "date_added" to row.date, "mime_type" to row.mime, "media_type" to 1, "relative_path" to row.file.parent,
            )
            cursor.addRow(columns.map { values[it] }.toTypedArray())
        }
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // A uri without a parsable id deletes nothing and returns 0 instead of throwing.
        val id = try { ContentUris.parseId(uri) } catch (e: Exception) { return 0 }
        // rows never shrinks; deleting the file is what hides the row from later queries and makes
        // a second delete of the same id return 0.
        val row = rows.firstOrNull { it.id == id && it.file.exists() } ?: return 0
        row.file.delete()
        return 1
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
