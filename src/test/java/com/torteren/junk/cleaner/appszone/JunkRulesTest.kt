/*
 * Checks the categorisation rules without any activity. A tree in a temporary directory is walked
 * by JunkFileScanTask, with a JunkCleanViewModel built on Dispatchers.Unconfined. The resulting
 * lists in state are then compared by sorted file name, so the walk's order doesn't matter. The
 * size check subtracts the empty folders' sizes so that only file bytes are compared.
 */
package com.torteren.junk.cleaner.appszone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppPreferences
import unnamed.FileScanner
import unnamed.JunkCleanViewModel
import unnamed.JunkFileScanTask
import unnamed.PathReporter
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class JunkRulesTest {

    /** What counts as junk, and in which category, when the walk files a tree. */
    @Test
    fun eachFileGoesToOneCategoryByItsRules() {
        val context = RuntimeEnvironment.getApplication()
        // A fresh temporary directory rather than external storage, so nothing from other tests
        // enters the walk.
        val root = Files.createTempDirectory("junk").toFile()
        fun file(name: String, size: Int) = File(root, name).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(size))
        }
        file("a/crash.log", 10)
        file("a/cache.log", 10)           // an extension rule wins over the "cache" name rule
        file("a/heap.hprof", 10)
        file("a/.nomedia", 1)
        file("b/image_cache.bin", 20)
        file("b/setup.apk", 30)
        file("b/empty.tmp", 0)            // zero length wins over any extension
        file("b/photo.jpg", 40)           // not junk
        File(root, "c/d").mkdirs()        // only the innermost empty folder is listed

        // Unconfined is passed as the view model's dispatcher, so its work isn't posted to a
        // looper the test would have to drive before reading state.
        val viewModel = JunkCleanViewModel(context, Dispatchers.Unconfined, FileScanner(context), AppPreferences(context))
        runBlocking { JunkFileScanTask(root, PathReporter(viewModel), viewModel) }
        val state = viewModel.state.value

        // Compares bare file names, so the temporary root's path plays no part.
        fun names(list: List<unnamed.AppFileInfo>) = list.map { File(it.path).name }.sorted()
        assertEquals(listOf(".nomedia", "cache.log", "crash.log", "heap.hprof"), names(state.temporaryFilesList))
        assertEquals(listOf("image_cache.bin"), names(state.cacheList))
        assertEquals(listOf("setup.apk"), names(state.apkList))
        assertEquals(listOf("empty.tmp"), names(state.residualList))
        assertEquals(listOf("d"), names(state.emptyFoldersList))
        // 10 + 10 + 10 + 1 + 20 + 30 = 81 bytes: the six non-empty junk files. empty.tmp adds 0,
        // and photo.jpg is not counted.
        assertEquals(10L + 10 + 10 + 1 + 20 + 30, state.fileSize - state.emptyFoldersList.sumOf { it.size })
    }
}
