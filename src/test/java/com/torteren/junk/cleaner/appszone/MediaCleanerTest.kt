/*
 * Tests the photo and video screens built on H5FakeMediaStore. setUp grants all-files access, adds
 * an external volume, clears the rows and registers the provider; each test then adds its files
 * before starting MediaLoaderActivity with a "type" extra. The photo test checks folder-grouped
 * rows, opens PhotoViewerActivity at the tapped photo, and deletes a two-item selection. The video
 * test follows the optimizeNow bar to LargeVideosActivity, deletes one video, and follows
 * CleanedAnimationsActivity on to TaskResultActivity. A delete in the fake store removes the file,
 * so file existence shows exactly what was deleted.
 */
package com.torteren.junk.cleaner.appszone

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PhotoViewerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.MediaItem
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaCleanerTest {

    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * Makes seconds * 20 tries of 50 ms of looper time each, plus 5 ms of real sleep; it fails
     * with "timed out" if done() never holds.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 20) {
            if (done()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    private fun write(file: File, size: Int): File {
        file.parentFile!!.mkdirs()
        // Fills the file to the given size; only the sizes are asserted on in these tests.
        file.writeBytes(ByteArray(size) { (it % 251).toByte() })
        return file
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED,
        )
        // Environment.isExternalStorageManager() reads the first external volume; Robolectric has none until one is added.
        ShadowEnvironment.addExternalDir("sdcard")
        // The rows are cleared before the provider is registered; since query reads rows each
        // time, files added later by the test still show.
        H5FakeMediaStore.rows.clear()
        Robolectric.setupContentProvider(H5FakeMediaStore::class.java, "media")
    }

    @Test
    fun photosAreListedByFolderTheViewerOpensAtTheItemAndDeleteRemovesExactlyTheSelection() {
        val a = write(File(root, "DCIM/Camera/a.jpg"), 3000)
        val b = write(File(root, "DCIM/Camera/b.jpg"), 4000)
        val c = write(File(root, "Pictures/Screenshots/c.png"), 5000)
        // All three are registered as image/jpeg, including the png, so every image query returns
        // them.
        listOf(a, b, c).forEach { H5FakeMediaStore.add(it, "image/jpeg") }

        val screen = Robolectric.buildActivity(
            MediaLoaderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MediaLoaderActivity::class.java).putExtra("type", "photos")
        ).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.recycler)
        // 5 = 2 folder headers + 3 photos; waiting for the holder at position 4 means every row is
        // bound before any click.
        idleUntil(20) { grid.adapter?.itemCount == 5 && grid.findViewHolderForAdapterPosition(4) != null }

        // Two folder headers, each followed by its photos.
        val rows = MediaLoaderActivity.displayedItems
        // The order matches newest first by the fake store's dates: a 1000, b 1001, c 1002. That
        // gives c, b, a, with each folder's header placed before its first photo.
        assertEquals(listOf("Screenshots", "c.png", "Camera", "b.jpg", "a.jpg"), rows.map { it.name })
        assertEquals(listOf(true, false, true, false, false), rows.map { it.isHeader })

        // A tap on a picture opens the viewer on that photo.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.thumb).performClick()
        val viewerIntent = shadowOf(screen).nextStartedActivity
        assertEquals(PhotoViewerActivity::class.java.name, viewerIntent.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, viewerIntent).setup().get()
        val pager = viewer.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals("b.jpg", (viewer.imageAdapter.items[pager.currentItem] as MediaItem).name)

        // Select c.png and a.jpg, delete and confirm.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.selectionImage).performClick()
        grid.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.selectionImage).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.deleteCard).visibility)
        assertTrue(screen.findViewById<TextView>(R.id.tvBtnCleanJunk).text.contains("(2)"))
        screen.findViewById<View>(R.id.deleteCard).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmPositive).performClick()

        idleUntil(30) { shadowOf(screen).peekNextStartedActivity() != null }
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(TaskResultActivity::class.java.name, result.component!!.className)
        assertEquals("FromPhotoClean", result.getStringExtra("From"))
        // c.png 5000 + a.jpg 3000 = 8000 bytes, passed under "Cleaned".
        assertEquals(8000L, result.getLongExtra("Cleaned", 0L))
        // The files may still exist when the result screen is started, so their removal is polled
        // before the checks.
        idleUntil(10) { !a.exists() && !c.exists() }
        assertFalse(a.exists())
        assertTrue(b.exists())
        assertFalse(c.exists())
    }

    @Test
    fun largeVideosAreOrderedBySizeAndDeleteRemovesTheChosenOne() {
        val small = write(File(root, "Movies/small.mp4"), 2000)
        val big = write(File(root, "Movies/big.mp4"), 9000)
        val mid = write(File(root, "DCIM/Camera/mid.mp4"), 5000)
        // Written at 2000, 9000 and 5000 bytes in a different order from the expected list, so the
        // check below shows the screen orders by size, largest first.
        listOf(small, big, mid).forEach { H5FakeMediaStore.add(it, "video/mp4") }

        // The videos screen's bar opens the large videos.
        val loaderRun = Robolectric.buildActivity(
            MediaLoaderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MediaLoaderActivity::class.java).putExtra("type", "videos")
        ).setup()
        val loader = loaderRun.get()
        val bar = loader.findViewById<View>(R.id.optimizeNow)
        // The bar is clicked only once it has become visible.
        idleUntil(5) { bar.visibility == View.VISIBLE }
        bar.performClick()
        // The videos screen finished itself; it goes as the system then lets it go.
        loaderRun.pause().stop().destroy()
        // Read from the loader's shadow even after it is destroyed; the intent it started is still
        // recorded there.
        val opened = shadowOf(loader).nextStartedActivity
        assertEquals(LargeVideosActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(LargeVideosActivity::class.java, opened).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        idleUntil(20) { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("big.mp4", "mid.mp4", "small.mp4"), screen.videoAdapter.currentList.map { (it as MediaItem).name })

        // Choose the middle one and delete it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.selectionImage).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.deleteCard).visibility)
        screen.findViewById<View>(R.id.deleteCard).performClick()
        // This screen's dialog confirms with deleteTv rather than confirmPositive.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteTv).performClick()

        idleUntil(20) { shadowOf(screen).peekNextStartedActivity() != null }
        val cleaning = shadowOf(screen).nextStartedActivity
        assertEquals(CleanedAnimationsActivity::class.java.name, cleaning.component!!.className)
        assertEquals("video", cleaning.getStringExtra("process"))
        // 5000 bytes, the size of mid.mp4 alone.
        assertEquals(5000L, cleaning.getLongExtra("bytes", 0L))

        // The cleaning animation goes on to the result hub.
        Robolectric.buildActivity(CleanedAnimationsActivity::class.java, cleaning).setup()
        var hub: Intent? = null
        // The animation screen starts the hub through the application, so the intent is taken from
        // the application's shadow.
        idleUntil(20) { hub = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; hub != null }
        assertEquals(TaskResultActivity::class.java.name, hub!!.component!!.className)
        assertEquals("FromVideoClean", hub!!.getStringExtra("From"))
        // Only the chosen middle video is gone; the larger and smaller ones remain.
        assertFalse(mid.exists())
        assertTrue(big.exists())
        assertTrue(small.exists())
    }
}
