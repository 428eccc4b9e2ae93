package com.torteren.junk.cleaner.appszone

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.UsageStatsProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppReportTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun showsTodaysAndTheWeeksScreenTimePerAppWithABarPerDay() {
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        fun use(packageName: String, from: Long, to: Long) {
            usage.addEvent(packageName, from, UsageEvents.Event.ACTIVITY_RESUMED)
            usage.addEvent(packageName, to, UsageEvents.Event.ACTIVITY_PAUSED)
        }
        val now = System.currentTimeMillis()
        val midnight = UsageStatsProvider.startOfDay(Calendar.getInstance())
        // Today: maps more than chat, inside the hours already gone by.
        val unit = (now - midnight) / 100
        use("com.example.maps", midnight + unit, midnight + 36 * unit)
        use("com.example.chat", midnight + 40 * unit, midnight + 50 * unit)
        // Yesterday chat ran ten hours, more than anything today can add, so over the week it leads.
        val yesterday = midnight - TimeUnit.DAYS.toMillis(1)
        use("com.example.chat", yesterday + TimeUnit.HOURS.toMillis(8), yesterday + TimeUnit.HOURS.toMillis(18))

        val screen = Robolectric.buildActivity(AppReportActivity::class.java).setup().get()
        idleUntil(20) { screen.appsReportAdapter.items.isNotEmpty() && screen.binding.chartView.data != null }

        assertEquals(listOf("com.example.maps", "com.example.chat"), screen.appsReportAdapter.items.map { it.packageName })
        assertEquals(35 * unit, screen.appsReportAdapter.items[0].usageTime)
        // The day starts at local midnight: yesterday's ten hours are not today's.
        assertEquals(10 * unit, screen.appsReportAdapter.items[1].usageTime)
        // Six days before today and today.
        assertEquals(7, screen.binding.chartView.getBarCount())
        assertEquals(screen.getString(R.string.today), screen.xAxisLabels.last())

        screen.binding.weeklyRecordBtn.performClick()
        idleUntil(20) { screen.weeklyItems.isNotEmpty() }
        idleUntil(5) { screen.appsReportAdapter.items.firstOrNull()?.packageName == "com.example.chat" }
        assertEquals(listOf("com.example.chat", "com.example.maps"), screen.appsReportAdapter.items.map { it.packageName })
        assertEquals(TimeUnit.HOURS.toMillis(10) + 10 * unit, screen.appsReportAdapter.items[0].usageTime)
    }
}
