/*
 * Exercises the app manager screen. It lists installed apps by APK size, re-sorts them by name,
 * starts a system uninstall for the chosen app, and deletes one APK found on storage. It then
 * follows the cleaning animation on to the result screen. FakeMediaStore is registered under the
 * "media" authority and answers every query with one row per file in its companion list, which
 * `apkOnStorage` fills. `installApp` writes a temporary APK of a given byte size, so the size
 * order is known in advance. The companion list is static state, so the test clears it before it
 * registers the provider.
 */
package com.torteren.junk.cleaner.appszone

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.AppManagerCallbacks
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {

    /**
     * Temporary files for the fake APKs; JUnit deletes them after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /** The media store as the APK scan reads it: one row per file in [files]. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        // Ignores the uri, projection, selection and sort, and always returns every listed file
        // with id, display name, path and size columns.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf("_id", "_display_name", "_data", "_size"))
            // Ids are 1-based in list order, so the second APK added gets `_id` 2 and its size is
            // its current file length.
            files.forEachIndexed { i, file -> cursor.addRow(arrayOf<Any>(i + 1L, file.name, file.path, file.length())) }
            return cursor
        }
        // Writes and type lookups are no-ops that return null or 0.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Static, so the provider instance that Robolectric creates and the test code share
             * one list.
             */
            val files = ArrayList<File>()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls up to `seconds * 10` rounds, advancing the main looper 100 ms per round, and fails
     * with "timed out" if `done` never holds.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * Fills the file with `size` bytes, so its length is exactly `size`. For example, 3000 gives
     * 3000 bytes.
     */
    private fun file(name: String, size: Int): File =
        folder.newFile(name).apply { writeBytes(ByteArray(size) { 1 }) }

    /** An installed app with a launcher activity; its APK is a file of the given size. */
    private fun installApp(packageName: String, label: String, size: Int) {
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
            // The APK's byte size drives the largest-first order asserted later: Mango 3000, Zebra
            // 2000, Alpha 1000.
            sourceDir = file("$packageName.apk", size).path
            publicSourceDir = sourceDir
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = info
        })
        // Every installed app has an icon; Robolectric has none unless one is set.
        shadowOf(app.packageManager).setApplicationIcon(packageName, ColorDrawable())
        // Gives the package a launcher activity, as `installLauncherApp` does in the locker test.
        val launcher = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.Main"
                applicationInfo = info
            }
        })
    }

    /** An APK file on storage for a package that is not installed. */
    private fun apkOnStorage(name: String, packageName: String, label: String): File {
        // Each APK gets its own new folder and 4096 bytes.
        val apk = File(folder.newFolder(), name).apply { writeBytes(ByteArray(4096) { 2 }) }
        // Maps the file's path to this PackageInfo, so reading the archive yields the package name
        // and label of an app that is not installed.
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.path, PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
            }
        })
        // Makes the file visible to the media store query.
        FakeMediaStore.files.add(apk)
        return apk
    }

    /**
     * Measures and lays out the list at 1080×1920 so that view holders exist. The `!!` fails if
     * any row falls outside that height.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun listsAppsSortsThemUninstallsTheChosenOneAndDeletesAnApk() {
        // Grants the manage-external-storage app-op to this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
            AppOpsManager.MODE_ALLOWED,
        )
        // The primary volume a device always has (Robolectric lists none): isExternalStorageManager() reads it.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // Empties the static file list before this test adds its own APKs.
        FakeMediaStore.files.clear()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        installApp("com.example.alpha", "Alpha", 1000)
        installApp("com.example.mango", "Mango", 3000)
        installApp("com.example.zebra", "Zebra", 2000)
        val game = apkOnStorage("old_game.apk", "com.example.game", "Old game")
        val tool = apkOnStorage("tool.apk", "com.example.tool", "Tool")
        // Checks that the temporary APK's path, lowercased, contains no "android"; the later
        // APK-tab assertions rely on that.
        assertFalse(game.path.lowercase().contains("android"))

        val screen = Robolectric.buildActivity(AppManagerActivity::class.java).setup().get()
        // The wait ends only when loading is flagged done, both APKs are found and the loading
        // layout is gone.
        idleUntil(30) {
            screen.isDataLoaded && screen.apkFiles.size == 2 &&
                screen.binding.loadingLayout.visibility == View.GONE
        }

        // The installed apps, largest first.
        val installed = screen.binding.recycler
        fun names() = screen.installedAppsAdapter.items.map { it.name }
        assertEquals(listOf("Mango", "Zebra", "Alpha"), names())
        assertEquals(
            "Mango",
            rows(installed)[0].findViewById<android.widget.TextView>(R.id.appNameTv).text.toString()
        )

        // The sort menu's name order.
        AppManagerCallbacks(screen, 0).onMenuItemClick(RoboMenuItem(R.id.sortName))
        // After the name sort the order is alphabetical, so row 2 is Zebra.
        assertEquals(listOf("Alpha", "Mango", "Zebra"), names())

        // Uninstalling asks the system to remove exactly the chosen package.
        rows(installed)[2].performClick()
        // Selecting a row shows the delete card.
        assertEquals(View.VISIBLE, screen.binding.deleteNowCard.visibility)
        screen.binding.deleteNowCard.performClick()
        // The uninstall is an ACTION_DELETE for a `package:` uri naming only the chosen app.
        val uninstall = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals(Uri.parse("package:com.example.zebra"), uninstall.data)
        // Clears earlier starts so the later poll sees only activities started after the delete.
        shadowOf(app).clearNextStartedActivities()

        // The APK tab: deleting one file removes exactly that file.
        screen.binding.uninstalledApkRadio.performClick()
        val apkRows = rows(screen.binding.recycler)
        // The row is found by path, so the test does not depend on the order of the APK rows.
        val gameRow = screen.appsAdapter.items.indexOfFirst { it.path == game.path }
        apkRows[gameRow].performClick()
        screen.binding.deleteNowCard.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        // The deletion and navigation finish asynchronously, so the test polls for the next
        // started activity.
        idleUntil(20) { next = shadowOf(app).nextStartedActivity; next != null }

        assertFalse(game.exists())
        // Only the chosen file is deleted; the other APK stays.
        assertTrue(tool.exists())
        assertEquals(CleanedAnimationsActivity::class.java.name, next!!.component!!.className)
        // The cleaning animation is started with the "process" extra set to "deep".
        assertEquals("deep", next!!.getStringExtra("process"))

        // The cleaning animation goes on to the result hub.
        Robolectric.buildActivity(CleanedAnimationsActivity::class.java, next).setup()
        var hub: Intent? = null
        // Running the animation activity eventually starts the result hub, which is polled for.
        idleUntil(20) { hub = shadowOf(app).nextStartedActivity; hub != null }
        assertEquals(TaskResultActivity::class.java.name, hub!!.component!!.className)
        // The hub is told the run came from an uninstall through the "From" extra.
        assertEquals("FromUnInstall", hub!!.getStringExtra("From"))
    }
}
