/*
 * Walks the photo-compression flow with native graphics, so JPEG encoding produces real file
 * sizes. FakeMediaProvider, registered under the "media" authority, serves rows for the files in
 * the shared images list, all in a "Camera" bucket. The test writes three noisy JPEGs, then passes
 * from the compress home to the album picker and on to the compressor, where it compresses and
 * saves at a lower quality. It checks the database rows against the files on disk and the original
 * sizes, then restarts the home to see the recent list and open the viewer. Each activity is built
 * from the intent its predecessor started, so the steps must run in this order.
 */
package com.torteren.junk.cleaner.appszone

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.ViewImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivityComponentImpl
import java.io.File
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCompressTest {

    /** The media store's images table, as the album screens query it. */
    class FakeMediaProvider : ContentProvider() {
        /**
         * Returning true tells the framework the provider loaded.
         */
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // Without a projection a fixed column set is used; with one, only the requested
            // columns are filled from the row map, and any name the map lacks gets null.
            val columns = projection ?: arrayOf("_id", "_display_name", "_data", "_size", "bucket_display_name", "date_added")
            val cursor = MatrixCursor(columns)
            images.forEachIndexed { index, file ->
                if (selectionArgs != null && selectionArgs.isNotEmpty() && selectionArgs[0] != "Camera") return@forEachIndexed
                val row = mapOf(
                    "_id" to (index + 1).toLong(), "_display_name" to file.name, "_data" to file.absolutePath,
                    "_size" to file.length(), "bucket_display_name" to "Camera", "date_added" to (1000L - index)
                )
                // Values are laid out in the cursor's column order.
                cursor.addRow(columns.map { row[it] }.toTypedArray())
            }
            return cursor
        }

        /**
         * The provider only serves reads: insert returns null and delete and update report zero
         * rows.
         */
        override fun getType(uri: Uri): String = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    companion object {
        /**
         * Shared between the test and the provider instance Robolectric creates, which has no
         * other way to get the files.
         */
        val images = ArrayList<File>()
    }

    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * Runs the block on a new thread and waits for its result; get rethrows any failure wrapped in
     * an ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** A detailed photo saved at full JPEG quality, so a lower quality makes it smaller. */
    private fun writeJpeg(file: File, seed: Long) {
        file.parentFile!!.mkdirs()
        val random = Random(seed)
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        // 320 × 240 = 76,800 pixels with random red and blue and a diagonal green ramp; the noise
        // resists compression, so lowering the quality visibly shrinks the file, and the per-image
        // seed makes each file distinct but reproducible.
        for (x in 0 until 320) for (y in 0 until 240) {
            bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), (x + y) % 256, random.nextInt(256)))
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * Pops the next activity started from the given one, asserts its class, and returns the intent
     * so the next screen can be built from it.
     */
    private fun <T : android.app.Activity> nextStarted(from: android.app.Activity, type: Class<T>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    @Test
    fun chosenJpegsAreCompressedSmallerRecordedAndListedAfterRestartAndOpenInTheViewer() {
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        // Cleared first because companion state survives between tests.
        images.clear()
        (1..3).forEach { images.add(File(camera, "IMG_$it.jpg").also { f -> writeJpeg(f, it.toLong()) }) }
        val originalSizes = images.associate { it.name to it.length() }
        // "media" is the authority MediaStore content URIs use, so the album screens' queries
        // reach this provider.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")

        // The compress home, its upload button opens the album picker.
        val home = Robolectric.buildActivity(
            CompressUploadActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CompressUploadActivity::class.java).putExtra("skip_scanning", true)
        ).setup().get()
        // The placeholder for having no recent results is visible before anything has been
        // compressed.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.imgNoRecent).visibility)
        home.findViewById<View>(R.id.uploadButton).performClick()
        val albums = Robolectric.buildActivity(AlbumsActivity::class.java, nextStarted(home, AlbumsActivity::class.java)).setup().get()

        // Open the album and choose its three photos.
        val albumGrid = albums.findViewById<RecyclerView>(R.id.rvAlbums)
        // Position 0 is the single album, since every row is in the "Camera" bucket.
        idleUntil(10) { albumGrid.findViewHolderForAdapterPosition(0) != null }
        albumGrid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val imageGrid = albums.findViewById<RecyclerView>(R.id.rvImages)
        // Waits for all three images and for the third view holder to be laid out, since the
        // clicks below need bound holders.
        idleUntil(10) { imageGrid.adapter!!.itemCount == 3 && imageGrid.findViewHolderForAdapterPosition(2) != null }
        (0..2).forEach { imageGrid.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        albums.findViewById<View>(R.id.btnProcessImage).performClick()
        val compressor = Robolectric.buildActivity(PhotoCompressActivity::class.java, nextStarted(albums, PhotoCompressActivity::class.java)).setup().get()

        // A lower quality preset, then compress: the result view shows.
        compressor.findViewById<View>(R.id.tv_small).performClick()
        // The small preset sets quality to 50.
        assertEquals(50f, compressor.quality)
        compressor.findViewById<View>(R.id.compressAllTv).performClick()
        // The save view becoming visible marks the end of compression; the long timeout allows for
        // real encoding.
        idleUntil(30) { compressor.findViewById<View>(R.id.saveSV).visibility == View.VISIBLE }
        assertEquals(3, compressor.compressedFiles.size)

        // Saving writes the smaller copies and records them, then returns to the compress home.
        compressor.findViewById<View>(R.id.saveAllTv).performClick()
        val dao = ActivityComponentImpl.appComponentOf(RuntimeEnvironment.getApplication()).compressedImageDaoProvider.get()
        // Waits for all three rows and for the navigation back to the home.
        idleUntil(30) { onIo { dao.getAllItems() }.size == 3 && shadowOf(compressor).peekNextStartedActivity() != null }
        val back = nextStarted(compressor, CompressUploadActivity::class.java)
        for (row in onIo { dao.getAllItems() }) {
            val saved = File(row.path)
            assertTrue(saved.exists())
            // The recorded compressed size must equal the saved file's actual length.
            assertEquals(saved.length(), row.compressedSize)
            assertTrue("${row.name}: ${row.compressedSize} < ${row.originalSize}", row.compressedSize < row.originalSize)
            // Each row's original size must match one of the source files.
            assertTrue(originalSizes.values.contains(row.originalSize))
        }

        // A restarted compress home lists them from the database; a row opens the viewer.
        val restarted = Robolectric.buildActivity(CompressUploadActivity::class.java, back).setup().get()
        val recent = restarted.findViewById<RecyclerView>(R.id.rvRecent)
        idleUntil(5) { recent.findViewHolderForAdapterPosition(1) != null }
        assertEquals(4, recent.adapter!!.itemCount) // "Today" and the three images
        // Position 1 is the first image row, after the "Today" header.
        recent.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val viewerIntent = nextStarted(restarted, ViewImageActivity::class.java)
        assertTrue(viewerIntent.getStringExtra("image_uri")!!.endsWith(".jpg"))
        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, viewerIntent).setup().get()
        // The viewer stays open when given the image_uri extra.
        assertTrue(!viewer.isFinishing)
    }
}
