/*
 * Checks the running-apps screen end to end. Fake installed packages and running processes go into
 * the shadowed package and activity managers, the screen should list the matching apps, and a tap
 * on its kill button should stop each listed app and open a result screen. KillRecorder stands in
 * for ActivityManager.killBackgroundProcesses for the whole class through @Config and collects the
 * package names in a static list; the test clears that list first because it outlives a single
 * run. idleUntil polls because the list and the result only appear after background work.
 */
package com.torteren.junk.cleaner.appszone

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.FirstSessionResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowLooper
import unnamed.AppListAdapter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProcessManagerTest.KillRecorder::class])
class ProcessManagerTest {

    /** Records every package the app asks the system to stop. */
    @Implements(ActivityManager::class)
    class KillRecorder : ShadowActivityManager() {
        @Implementation
        override fun killBackgroundProcesses(packageName: String) {
            killed.add(packageName)
        }

        companion object {
            /**
             * Lives in the companion because the shadow instance is created by the runner, not by
             * the test.
             */
            val killed = ArrayList<String>()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Checks done, then advances the main looper clock by 100 ms and sleeps 5 ms of real time so
     * background threads can run. For example, 20 seconds gives up to 200 rounds, followed by one
     * last check.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // Fails with "timed out" only if done is still false after the final round.
        assertTrue("timed out", done())
    }

    /**
     * nonLocalizedLabel supplies the label the screen shows, and FLAG_SYSTEM marks the package as
     * a system app.
     */
    private fun install(packageName: String, label: String, system: Boolean) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
    }

    /**
     * The first package becomes the process name, and every given package goes into pkgList.
     */
    private fun process(vararg packages: String) = ActivityManager.RunningAppProcessInfo().apply {
        processName = packages[0]
        pkgList = arrayOf(*packages)
    }

    @Test
    fun listsTheRunningAppsStopsExactlyThoseAndOpensTheResult() {
        KillRecorder.killed.clear()
        install("com.example.music", "Music", false)
        install("com.example.game", "Game", false)
        install("com.android.phone", "Phone", true)
        val manager = app.getSystemService(ActivityManager::class.java)
        // The list mixes a system app, a second process of the same user app, and the app's own
        // package; the assertion below expects only Music and Game, in process order.
        shadowOf(manager).setProcesses(listOf(
            process("com.example.music"),
            // A second process of the same app: one listed app, stopped and counted once.
            process("com.example.music").apply { processName = "com.example.music:player" },
            process("com.android.phone"),
            process("com.example.game"),
            process(app.packageName),
        ))

        val screen = Robolectric.buildActivity(ProcessManagerActivity::class.java).setup().get()
        val list = screen.binding.rvProcesses
        // The adapter is set only once loading finishes, so its presence shows the list is ready.
        idleUntil(20) { list.adapter != null }
        assertEquals(
            listOf("Music", "Game"),
            (list.adapter as AppListAdapter).items.map { it.name }
        )

        screen.binding.btnKillTask.performClick()
        var next: android.content.Intent? = null
        // The lambda stores the intent in next, so the loop ends as soon as the result screen has
        // been started.
        idleUntil(30) { next = shadowOf(app).nextStartedActivity; next != null }

        // Each listed app is stopped exactly once, in list order; neither the system app nor the
        // app's own package is stopped.
        assertEquals(listOf("com.example.music", "com.example.game"), KillRecorder.killed)
        // The cleaned count counts apps, not processes, so it reads 2 and not 3.
        assertEquals("2", screen.binding.lyCleaningDone.tvCleaned.text.toString())
        // The first job of a fresh install leads to the first-session result.
        assertEquals(FirstSessionResultActivity::class.java.name, next!!.component!!.className)
    }
}
