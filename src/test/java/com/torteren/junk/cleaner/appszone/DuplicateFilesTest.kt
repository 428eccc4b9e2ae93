/*
 * Drives the duplicate finder end to end under Robolectric. Files are written under the emulated
 * external storage and registered in H5FakeMediaStore. FindDuplicateActivity is then started with
 * a "From" extra that picks the media kind to scan. Each test advances the main looper with
 * idleUntil until the view model reports CleanedStatus.Scanned, then reads the results from the
 * activity's companion state, duplicateGroups and selectedItems. The first test also runs the
 * delete path through the confirm dialog on to TaskResultActivity. Rows are added before the
 * provider is registered, and setUp empties them so one test's rows never reach the next.
 */
package com.torteren.junk.cleaner.appszone

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import unnamed.CleanedStatus
import unnamed.DuplicateFile
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DuplicateFilesTest {

    /**
     * A getter rather than a stored value, so each access reads the storage directory of the
     * current Robolectric environment.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * Makes up to seconds * 20 tries, so 30 seconds gives 600. Each try advances the main looper
     * by 50 ms of fake time and sleeps 5 ms of real time so background work can move on. Returns
     * as soon as done() holds, and fails with "timed out" if it still doesn't after the last try.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 20) {
            if (done()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    private fun write(file: File, bytes: ByteArray): File {
        // The test paths point into folders that don't exist yet, so the parents are created
        // before writing.
        file.parentFile!!.mkdirs()
        file.writeBytes(bytes)
        return file
    }

    @org.junit.Before
    fun setUp() {
        // rows lives in a companion object and outlives a single test, so it is cleared here to
        // keep ids starting at 1 and earlier files out of the scan.
        H5FakeMediaStore.rows.clear()
    }

    @Test
    fun onlyIdenticalFilesAreGroupedTheFirstCopyIsKeptAndDeleteRemovesTheRest() {
        val content = ByteArray(4096) { (it * 7 % 256).toByte() }
        // Same 4096-byte length as content but one byte different, so sameSize matches on size
        // alone.
        val changed = content.copyOf().also { it[100] = (it[100] + 1).toByte() }
        val original = write(File(root, "DCIM/Camera/holiday.jpg"), content)
        val copy = write(File(root, "Pictures/holiday (1).jpg"), content)
        val copy2 = write(File(root, "WhatsApp/IMG-0001.jpg"), content)
        val sameSize = write(File(root, "DCIM/Camera/other.jpg"), changed)
        // Shares the name holiday.jpg with the original but has other bytes and another size, 999.
        val sameName = write(File(root, "Download/holiday.jpg"), ByteArray(999) { 3 })
        val video = write(File(root, "Movies/holiday.mp4"), content)
        // The five files are registered as images; the video with identical bytes is registered as
        // video/mp4, so only the fake store's video table lists it.
        listOf(original, copy, copy2, sameSize, sameName).forEach { H5FakeMediaStore.add(it, "image/jpeg") }
        H5FakeMediaStore.add(video, "video/mp4")
        // Registered under the "media" authority after the rows exist; the activity reads them
        // through the content resolver.
        Robolectric.setupContentProvider(H5FakeMediaStore::class.java, "media")

        val screen = Robolectric.buildActivity(
            FindDuplicateActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FindDuplicateActivity::class.java).putExtra("From", "FromPhotoClean")
        ).setup().get()
        // Both conditions are required so that the group list is read only once it has been
        // filled, not merely once the status has changed.
        idleUntil(30) {
            screen.viewModel.state.value.status == CleanedStatus.Scanned && FindDuplicateActivity.duplicateGroups.isNotEmpty()
        }

        // One group: the three identical photos (same size or same name alone is not enough, and
        // the identical video is another kind).
        val groups = FindDuplicateActivity.duplicateGroups
        // Of the six files, only original, copy and copy2 share both kind and bytes, giving
        // exactly one group of three.
        assertEquals(1, groups.size)
        assertEquals(
            setOf(original.absolutePath, copy.absolutePath, copy2.absolutePath),
            groups[0].files.map { it.path }.toSet()
        )
        // The first of the group stays, the other copies are selected.
        val kept = groups[0].files[0]
        // Three files in the group minus the kept first one leaves 2 selected.
        assertEquals(2, FindDuplicateActivity.selectedItems.size)
        assertFalse(FindDuplicateActivity.selectedItems.contains(kept))

        // Delete asks first; only the confirmPositive click starts the deletion, whose end shows
        // up as the next started activity.
        screen.findViewById<View>(R.id.deleteCard).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmPositive).performClick()
        idleUntil(30) { shadowOf(screen).peekNextStartedActivity() != null }
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(TaskResultActivity::class.java.name, result.component!!.className)
        assertEquals("FromDuplicateClean", result.getStringExtra("From"))
        // The hub shows the 8192 bytes freed.
        ShadowEnvironment.addExternalDir(root.path)
        AppPreferences(RuntimeEnvironment.getApplication()).markFirstLaunchDone()
        val hub = Robolectric.buildActivity(TaskResultActivity::class.java, result).setup().get()
        // Two deleted copies of 4096 bytes each make 8192 bytes, shown as "8.00 KB".
        assertEquals("8.00 KB " + hub.getString(R.string.cleaned_successfully) + "!", (hub.binding.tvJunkSize as TextView).text.toString())

        assertTrue(File(kept.path).exists())
        // kept.path is one of the three identical files, so exactly one of them remaining means
        // both selected copies were deleted.
        assertEquals(1, listOf(original, copy, copy2).count { it.exists() })
        assertTrue(sameSize.exists())
        assertTrue(sameName.exists())
        assertTrue(video.exists())
    }

    @Test
    fun filesOfEqualSizeButOtherContentAreNoDuplicates() {
        val first = write(File(root, "Music/a.mp3"), ByteArray(2048) { 1 })
        val second = write(File(root, "Music/b.mp3"), ByteArray(2048) { 2 })
        H5FakeMediaStore.add(first, "audio/mpeg")
        H5FakeMediaStore.add(second, "audio/mpeg")
        Robolectric.setupContentProvider(H5FakeMediaStore::class.java, "media")

        val screen = Robolectric.buildActivity(
            FindDuplicateActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FindDuplicateActivity::class.java).putExtra("From", "FromAudioClean")
        ).setup().get()
        idleUntil(30) { screen.viewModel.state.value.status == CleanedStatus.Scanned && screen.viewModel.state.value.progress == 100 }
        idleUntil(5) { screen.findViewById<View>(R.id.emptyLayout).visibility == View.VISIBLE }
        assertTrue(screen.viewModel.state.value.duplicateSetFile.isEmpty())
        assertTrue(FindDuplicateActivity.selectedItems.isEmpty())
    }
}
