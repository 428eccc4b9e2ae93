/*
 * Runs the junk cleaner from scan to result. Files of known sizes are written under external
 * storage, all-files access is granted through AppOpsManager, and the primary volume is added,
 * after which CleanJunksActivity scans on its own once set up. The test reads the categorised
 * lists from the view model's loadingState, deselects one row with a real click on the laid-out
 * RecyclerView, and confirms the clean. The intents started next are taken one by one from the
 * application's shadow: CleanedAnimationsActivity with "process" and "bytes", then
 * TaskResultActivity with the same bytes. A second activity instance finally shows that a later
 * scan finds new files.
 */
package com.torteren.junk.cleaner.appszone

import android.app.AppOpsManager
import android.os.Environment
import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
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
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class JunkCleanFlowTest {

    private fun write(file: File, size: Int): File {
        file.parentFile!!.mkdirs()
        // Every byte is 7; only the size matters to the scan.
        file.writeBytes(ByteArray(size) { 7 })
        return file
    }

    /**
     * Makes seconds * 10 tries of 100 ms of looper time each, so 30 seconds gives 300 tries; it
     * fails with "timed out" if done() never holds.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun scanListsJunkByCategoryThenCleansExactlyTheSelectionAndHandsOnTheFreedSize() {
        val app = RuntimeEnvironment.getApplication()
        // All-files access, as Environment.isExternalStorageManager reads it.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
            AppOpsManager.MODE_ALLOWED,
        )
        val root = Environment.getExternalStorageDirectory()
        // The primary volume a device always has (Robolectric lists none): isExternalStorageManager() reads it.
        ShadowEnvironment.addExternalDir(root.path)
        // Each file is meant for one category, as the assertions below check: apk, log/tmp, cache,
        // the zero-length file, the empty folder, and a photo that is no junk at all.
        val apk = write(File(root, "Download/old_game.apk"), 3000)
        val log = write(File(root, "logs/app.log"), 1200)
        val tmp = write(File(root, "tmp/session.tmp"), 700)
        val cache = write(File(root, "Pictures/thumb_cache.db"), 2048)
        val zero = write(File(root, "Documents/notes.txt"), 0)
        val empty = File(root, "EmptyDir").apply { mkdirs() }
        val photo = write(File(root, "Pictures/holiday.jpg"), 5000)

        val controller = Robolectric.buildActivity(CleanJunksActivity::class.java).setup()
        val screen = controller.get()
        // Waits for resultShown as well as the completed flag, so the recyclers hold the lists
        // before they are read.
        idleUntil(30) { screen.viewModel.loadingState.value.completed && screen.resultShown }
        val state = screen.viewModel.loadingState.value

        // single() fails if the file is missing from the list or listed twice.
        fun sizeIn(list: List<unnamed.AppFileInfo>, file: File) = list.single { it.path == file.path }.size
        assertEquals(3000L, sizeIn(state.apkList, apk))
        assertEquals(1200L, sizeIn(state.temporaryFilesList, log))
        assertEquals(700L, sizeIn(state.temporaryFilesList, tmp))
        assertEquals(2048L, sizeIn(state.cacheList, cache))
        assertEquals(0L, sizeIn(state.residualList, zero))
        assertTrue(state.emptyFoldersList.any { it.path == empty.path })
        assertFalse(state.allFilesss.any { it.path == photo.path })
        // The lists on screen hold what the scan found.
        assertEquals(state.temporaryFilesList.size, screen.binding.tempFilesRecycler.adapter!!.itemCount)
        assertEquals(state.apkList.size, screen.binding.apkRecycler.adapter!!.itemCount)

        // Everything starts selected; the user leaves the .tmp file out.
        val tempList = screen.binding.tempFilesRecycler
        val position = screen.temporaryFilesAdapter.currentList().indexOfFirst { it.path == tmp.path }
        // Flushes pending list updates so the adapter holds the rows before layout.
        ShadowLooper.idleMainLooper()
        // findViewHolderForAdapterPosition only finds holders of a laid-out list, so the recycler
        // is measured at 1080 px wide with unbounded height and then laid out to its measured
        // height.
        tempList.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        tempList.layout(0, 0, 1080, tempList.measuredHeight)
        tempList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // selectedFiles is companion state that starts with every item in it; the click takes the
        // .tmp row out.
        assertFalse(CleanJunksActivity.selectedFiles.any { it.path == tmp.path })
        // Summed before cleaning starts; this is the figure both later screens must receive
        // unchanged.
        val expectedFreed = CleanJunksActivity.selectedFiles.sumOf { it.size }

        screen.binding.cleanButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPositive).performClick()
        // The animation and result screens are started through the application, so their intents
        // are read from the application's shadow.
        val started = shadowOf(app)
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next; a second read
        // would miss it.
        idleUntil(30) { next = started.nextStartedActivity; next != null }

        // Everything still selected is gone, the deselected .tmp file stays, and the photo was
        // never listed.
        assertFalse(apk.exists())
        assertFalse(log.exists())
        assertFalse(cache.exists())
        assertFalse(zero.exists())
        assertFalse(empty.exists())
        assertTrue(tmp.exists())
        assertTrue(photo.exists())

        val animation = next!!
        assertEquals(CleanedAnimationsActivity::class.java.name, animation.component!!.className)
        assertEquals("junk", animation.getStringExtra("process"))
        assertEquals(expectedFreed, animation.getLongExtra("bytes", -1L))

        // Set up from the intent it was given; after its animation it starts the result screen,
        // which idleUntil waits for.
        Robolectric.buildActivity(CleanedAnimationsActivity::class.java, animation).setup()
        var result: android.content.Intent? = null
        idleUntil(20) { result = started.nextStartedActivity; result != null }
        assertEquals(TaskResultActivity::class.java.name, result!!.component!!.className)
        assertEquals(expectedFreed, result!!.getLongExtra("bytes", -1L))
        assertEquals("junk", result!!.getStringExtra("process"))
        assertEquals("FromJunk", result!!.getStringExtra("From"))

        // A later visit in the same session scans again and finds the junk made since.
        val fresh = write(File(root, "Download/new_game.apk"), 2500)
        val again = Robolectric.buildActivity(CleanJunksActivity::class.java).setup().get()
        // The new apk shows up only if this instance scans the disk again rather than reusing the
        // earlier lists.
        idleUntil(30) { again.viewModel.loadingState.value.apkList.any { it.path == fresh.path } }
    }
}
