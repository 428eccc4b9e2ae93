/*
 * Exercises LargeFileActivity, which scans on its own once set up, until scanState reports
 * ScanStatus.Completed. Sparse files of exact megabyte sizes are created under external storage,
 * and setUp grants all-files access first. The first test checks the size threshold and the
 * per-type lists, unselects the video category, deletes the rest through the confirm dialog, and
 * reads the freed size on a TaskResultActivity built from the started intent. The second opens the
 * video list and takes one row out of the selection. View checks come only after idleUntil has
 * seen the adapters fill.
 */
package com.torteren.junk.cleaner.appszone

import android.app.AppOpsManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity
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
import unnamed.AppPreferences
import unnamed.ScanStatus
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LargeFilesTest {

    private val root: File get() = Environment.getExternalStorageDirectory()
    /**
     * Bytes in one megabyte, 1,048,576.
     */
    private val mb = 1024L * 1024L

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

    /** A file of the given length (sparse, so it costs no disk). */
    private fun sized(file: File, length: Long): File {
        file.parentFile!!.mkdirs()
        // setLength sets the length the scan reads without writing any content.
        RandomAccessFile(file, "rw").use { it.setLength(length) }
        return file
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before every test, since the activity starts scanning as soon as it is set up.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED,
        )
    }

    @Test
    fun filesAboveTheThresholdAreListedByTypeAFilterNarrowsTheSelectionAndDeleteRemovesExactlyIt() {
        // Sizes straddle the limit: the 11 MB photo is listed, while the 2 MB clip and the 1 MB
        // note are not.
        val movie = sized(File(root, "Movies/trip.mp4"), 40 * mb)
        val clip = sized(File(root, "Movies/clip.mp4"), 2 * mb)
        val song = sized(File(root, "Music/live.mp3"), 12 * mb)
        val photo = sized(File(root, "DCIM/pano.jpg"), 11 * mb)
        val book = sized(File(root, "Documents/manual.pdf"), 15 * mb)
        val note = sized(File(root, "Documents/note.txt"), 1 * mb)

        val screen = Robolectric.buildActivity(LargeFileActivity::class.java).setup().get()
        idleUntil(40) { screen.viewModel.scanState.value.status == ScanStatus.Completed }

        // Only the files over 10 MB, each under its type.
        val state = screen.viewModel.scanState.value
        assertEquals(listOf(movie.path), state.videos.map { it.path })
        assertEquals(listOf(song.path), state.audios.map { it.path })
        assertEquals(listOf(photo.path), state.images.map { it.path })
        assertEquals(listOf(book.path), state.documents.map { it.path })
        // 40 + 12 + 11 + 15 = 78 MB across the four listed files.
        assertEquals(78 * mb, state.totalSize)
        idleUntil(5) { screen.videoAdapter.itemCount == 1 && screen.documentAdapter.itemCount == 1 }

        // The video category is unselected, the rest stays selected and is deleted.
        screen.findViewById<View>(R.id.selectedIconVideo).performClick()
        // Unselecting the 40 MB video leaves 78 − 40 = 38 MB selected.
        idleUntil(5) { screen.viewModel.scanState.value.selectedSize() == 38 * mb }
        screen.findViewById<View>(R.id.deleteCard).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmPositive).performClick()

        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below still
        // returns it.
        idleUntil(30) { shadowOf(screen).peekNextStartedActivity() != null }
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(TaskResultActivity::class.java.name, result.component!!.className)
        assertEquals("FromLargeFileClean", result.getStringExtra("From"))
        // The hub shows the size selected when the clean started.
        ShadowEnvironment.addExternalDir(root.path)
        AppPreferences(RuntimeEnvironment.getApplication()).markFirstLaunchDone()
        val hub = Robolectric.buildActivity(TaskResultActivity::class.java, result).setup().get()
        // The 38 MB selected before deletion is shown as "38.00 MB".
        assertEquals("38.00 MB " + hub.getString(R.string.cleaned_successfully) + "!", (hub.binding.tvJunkSize as TextView).text.toString())
        // The unselected movie survives; the clip and the note were never listed, so they stay
        // too.
        assertTrue(movie.exists())
        assertFalse(song.exists())
        assertFalse(photo.exists())
        assertFalse(book.exists())
        assertTrue(clip.exists())
        assertTrue(note.exists())
    }

    @Test
    fun oneFileCanBeTakenOutOfTheSelection() {
        val first = sized(File(root, "Movies/one.mp4"), 20 * mb)
        val second = sized(File(root, "Movies/two.mp4"), 30 * mb)
        val screen = Robolectric.buildActivity(LargeFileActivity::class.java).setup().get()
        idleUntil(40) { screen.viewModel.scanState.value.status == ScanStatus.Completed }
        // 20 + 30 = 50 MB, since both videos start selected.
        assertEquals(50 * mb, screen.viewModel.scanState.value.selectedSize())

        // Open the video list and tap the first row.
        screen.findViewById<View>(R.id.videoFileArrow).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.videoRecycler)
        // Waits until the second row's holder exists, so both rows are bound before the first is
        // clicked.
        idleUntil(5) { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).performClick()
        // Any change will do; removing either file leaves 20 or 30 MB, so the check below accepts
        // whichever file remains.
        idleUntil(5) { screen.viewModel.scanState.value.selectedSize() != 50 * mb }
        val remaining = screen.viewModel.scanState.value.videos.filter { it.isSelected }.map { it.path }
        assertEquals(1, remaining.size)
        assertTrue(remaining[0] == first.path || remaining[0] == second.path)
    }
}
