/*
 * Checks the battery screen. It fakes a sticky ACTION_BATTERY_CHANGED broadcast, two user apps and
 * one system app, and a list of running processes. It then asserts the shown level, health,
 * voltage and temperature, and that only the user apps are listed. Tapping next must stop exactly
 * those apps. The stop calls are recorded by a shadow from ProcessManagerTest whose static
 * `killed` list is cleared first and compared at the end.
 */
package com.torteren.junk.cleaner.appszone

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AppListAdapter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProcessManagerTest.KillRecorder::class])
class BatteryDrainingAppsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls like the other tests, but sleeps only 5 ms per round.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    private fun install(packageName: String, label: String, system: Boolean) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                // FLAG_SYSTEM marks the app as a system app; 0 leaves it a user app.
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
    }

    @Test
    fun showsTheBatteryListsTheDrainingAppsAndStopsExactlyThose() {
        // `killed` is static, so earlier tests' entries must be cleared.
        ProcessManagerTest.KillRecorder.killed.clear()
        // Sticky, so the screen can read it without waiting for a new broadcast. Level 40 of scale
        // 100 shows as "40%". Temperature is in tenths of a degree, so 310 shows as "31.0°C".
        // Voltage is in millivolts, so 4100 shows as "4.10 V".
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
        )
        install("com.example.video", "Video", false)
        install("com.example.maps", "Maps", false)
        install("com.android.systemui", "System UI", true)
        // All three packages run, the system UI between the two user apps.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf("com.example.video", "com.android.systemui", "com.example.maps").map { name ->
                ActivityManager.RunningAppProcessInfo().apply {
                    processName = name
                    pkgList = arrayOf(name)
                }
            }
        )

        val screen = Robolectric.buildActivity(BatteryDrainingAppsActivity::class.java).setup().get()
        val list = screen.binding.rvDrainingApps
        // The list is read only after the animation has finished and the adapter is set.
        idleUntil(20) { screen.animationFinished && list.adapter != null }

        assertEquals("40%", screen.binding.tvBatteryPercent.text.toString())
        assertEquals("Good", screen.binding.tvBatteryHealth.text.toString())
        assertEquals("4.10 V", screen.binding.tvTotalVolt.text.toString())
        assertEquals("31.0°C", screen.binding.tvTotalTemp.text.toString())
        // The system app is left out, and the user apps keep their running order.
        assertEquals(listOf("Video", "Maps"), (list.adapter as AppListAdapter).items.map { it.name })

        screen.binding.btnNext.performClick()
        // Next stops exactly the listed user apps, in list order.
        assertEquals(listOf("com.example.video", "com.example.maps"), ProcessManagerTest.KillRecorder.killed)
    }
}
