/*
 * Builds a WhatsApp media tree on Robolectric's external storage and drives the WhatsApp cleaner
 * screen over it. The test covers the scan, per-category counts, taking a category out of the
 * selection, cleaning, the hand-off to the result screen, a fresh scan, and deselecting one file
 * by its row. setUp grants MANAGE_EXTERNAL_STORAGE through app ops before each test. idleUntil
 * mixes main looper idles with short real sleeps because scanning and deleting finish off the main
 * thread. The second test writes nothing and expects the empty state.
 */
package com.torteren.junk.cleaner.appszone

import android.app.AppOpsManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.ScanState
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WhatsAppCleanTest {

    /**
     * Files the scan must find are written under this folder; anything elsewhere must survive the
     * clean.
     */
    private val media: File
        get() = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media")

    /**
     * Makes seconds × 20 passes, each advancing the looper by 50 ms and sleeping 5 ms of real
     * time. For example, 30 gives 600 passes: 30 s of looper time but only 3 s of sleep plus the
     * work. If done() is still false at the end, the assertion fails with "timed out".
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
        // The content is a repeating 0–6 byte pattern; only the sizes matter for the sums below.
        file.writeBytes(ByteArray(size) { (it % 7).toByte() })
        return file
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the op to MODE_ALLOWED, so any check of it from the screen finds all-files access
        // granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED,
        )
    }

    @Test
    fun mediaFoldersAreCountedAndDeletingTheSelectionRemovesExactlyThoseFilesThenTheResultHubOpens() {
        val photo1 = write(File(media, "WhatsApp Images/IMG-1.jpg"), 1000)
        val photo2 = write(File(media, "WhatsApp Images/Sent/IMG-2.jpg"), 2000)
        val video = write(File(media, "WhatsApp Video/VID-1.mp4"), 3000)
        val voice = write(File(media, "WhatsApp Audio/AUD-1.mp3"), 400)
        val pdf = write(File(media, "WhatsApp Documents/report.pdf"), 500)
        // Lies outside the media tree, so it must be neither counted nor deleted.
        val other = write(File(Environment.getExternalStorageDirectory(), "Download/keep.jpg"), 800)

        val screen = Robolectric.buildActivity(WACleanActivity::class.java).setup().get()
        // Two waits are needed: the state turns LOADED first, and the content view becomes visible
        // after that.
        idleUntil(30) { screen.getViewModel().state.value.scan == ScanState.LOADED }
        idleUntil(5) { screen.findViewById<View>(R.id.content).visibility == View.VISIBLE }

        // "2 files" includes IMG-2 in the Sent subfolder, so the scan must descend into
        // subfolders.
        assertTrue(screen.findViewById<TextView>(R.id.imageSize).text.startsWith("2 files"))
        assertTrue(screen.findViewById<TextView>(R.id.videoSize).text.startsWith("1 files"))
        assertTrue(screen.findViewById<TextView>(R.id.audioSize).text.startsWith("1 files"))
        assertTrue(screen.findViewById<TextView>(R.id.documentSize).text.startsWith("1 files"))
        // 1000 + 2000 + 3000 + 400 + 500 = 6900; the 800 bytes of keep.jpg are not counted.
        assertEquals(6900L, screen.getViewModel().state.value.filesSize)

        // Everything starts selected; the audio is taken out, then the rest is cleaned.
        screen.findViewById<View>(R.id.selectAllAudio).performClick()
        // Unselecting the audio category removes its 400 bytes: 6900 − 400 = 6500.
        idleUntil(5) { screen.getViewModel().state.value.totalSelectedSize == 6500L }
        screen.findViewById<View>(R.id.cleanButton).performClick()

        idleUntil(20) { shadowOf(screen).peekNextStartedActivity() != null }
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(TaskResultActivity::class.java.name, result.component!!.className)
        assertEquals("FromWhatsApp", result.getStringExtra("From"))
        // The size handed on is the selected bytes, 6500, not the 6900 found.
        assertEquals(6500L, result.getLongExtra("size", 0L))
        assertFalse(photo1.exists())
        assertFalse(photo2.exists())
        assertFalse(video.exists())
        assertFalse(pdf.exists())
        // The voice note was deselected, so it must survive the clean.
        assertTrue(voice.exists())
        assertTrue(other.exists())

        // The next visit scans the folders again and lists what was added; a tap on a row of an
        // opened category takes that file out of the selection.
        val memo = write(File(media, "WhatsApp Documents/memo.pdf"), 700)
        val again = Robolectric.buildActivity(WACleanActivity::class.java).setup().get()
        idleUntil(30) { again.getViewModel().state.value.scan == ScanState.LOADED }
        // Only memo.pdf is listed, because report.pdf was deleted by the first clean.
        assertEquals(listOf(memo.path), again.getViewModel().state.value.documentList.map { it.path })
        // 700 for memo plus 400 for the surviving voice note, so a new visit selects everything
        // again.
        assertEquals(1100L, again.getViewModel().state.value.totalSelectedSize)
        again.findViewById<View>(R.id.documentHeader).performClick()
        val rows = again.findViewById<RecyclerView>(R.id.documentList)
        idleUntil(5) { rows.adapter!!.itemCount == 1 }
        // Measuring and laying out at 1080 px wide binds row 0; without a layout,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).performClick()
        // Removing memo.pdf from the selection leaves 1100 − 700 = 400, the voice note alone.
        idleUntil(5) { again.getViewModel().state.value.totalSelectedSize == 400L }
    }

    @Test
    fun withoutWhatsAppFoldersTheEmptyStateShows() {
        // Nothing is written, so the scan finds no WhatsApp folders.
        val screen = Robolectric.buildActivity(WACleanActivity::class.java).setup().get()
        idleUntil(30) { screen.getViewModel().state.value.scan == ScanState.LOADED }
        idleUntil(5) { screen.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.content).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.doneButton).visibility)
    }
}
