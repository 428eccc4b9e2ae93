package com.torteren.junk.cleaner.appszone

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

    /**
     * Polls up to seconds × 10 rounds. Each round moves the main looper on 100 ms and sleeps 10 ms
     * of real time so background work can advance. It fails with "timed out" if done() is still
     * false after the last round.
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
     * A resume at from and a pause at to count the package in the foreground for to - from ms.
     */
    private fun use(packageName: String, from: Long, to: Long) {
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        usage.addEvent(packageName, from, UsageEvents.Event.ACTIVITY_RESUMED)
        usage.addEvent(packageName, to, UsageEvents.Event.ACTIVITY_PAUSED)
    }

    /** The texts the list's rows show, first row first. */
    private fun shown(list: RecyclerView): List<String> {
        // A RecyclerView that was never measured and laid out has no view holders. Rows that do
        // not fit in 1080 × 1920 have none either, and the !! below then fails.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_data).text.toString()
        }
    }

    @Test
    fun showsTodaysAndTheWeeksScreenTimePerAppWithABarPerDay() {
        val now = System.currentTimeMillis()
        val midnight = UsageStatsProvider.startOfDay(Calendar.getInstance())
        // Today: maps more than chat, inside the hours already gone by.
        val unit = (now - midnight) / 100
        // Maps runs from unit 1 to 36, 35 units. Chat runs from 40 to 50, 10 units.
        use("com.example.maps", midnight + unit, midnight + 36 * unit)
        use("com.example.chat", midnight + 40 * unit, midnight + 50 * unit)
        // Yesterday chat ran ten hours, more than anything today can add, so over the week it leads.
        val yesterday = midnight - TimeUnit.DAYS.toMillis(1)
        // 08:00 to 18:00 yesterday. Maps today is at most 35 hundredths of a day, 8.4 h, so it
        // stays below chat's 10 h.
        use("com.example.chat", yesterday + TimeUnit.HOURS.toMillis(8), yesterday + TimeUnit.HOURS.toMillis(18))

        val screen = Robolectric.buildActivity(AppReportActivity::class.java).setup().get()
        // The list and the chart are filled separately, so wait for both.
        idleUntil(20) { screen.appsReportAdapter.items.isNotEmpty() && screen.binding.chartView.data != null }

        assertEquals(listOf("com.example.maps", "com.example.chat"), screen.appsReportAdapter.items.map { it.packageName })
        assertEquals(35 * unit, screen.appsReportAdapter.items[0].usageTime)
        // The day starts at local midnight: yesterday's ten hours are not today's.
        assertEquals(10 * unit, screen.appsReportAdapter.items[1].usageTime)
        // Six days before today and today.
        assertEquals(7, screen.binding.chartView.getBarCount())
        assertEquals(screen.getString(R.string.today), screen.xAxisLabels.last())

        screen.binding.weeklyRecordBtn.performClick()
        // The weekly figures load first and the adapter is swapped afterwards, so wait for each in
        // turn.
        idleUntil(20) { screen.weeklyItems.isNotEmpty() }
        idleUntil(5) { screen.appsReportAdapter.items.firstOrNull()?.packageName == "com.example.chat" }
        assertEquals(listOf("com.example.chat", "com.example.maps"), screen.appsReportAdapter.items.map { it.packageName })
        // Chat's week is yesterday's ten hours plus today's 10 units. Maps' week is only today's
        // 35.
        assertEquals(TimeUnit.HOURS.toMillis(10) + 10 * unit, screen.appsReportAdapter.items[0].usageTime)
    }

    /** The week's rows give the hours and minutes used, and "times opened" counts every opening. */
    @Test
    fun weeklyRowsShowHoursAndMinutesAndEveryOpening() {
        val midnight = UsageStatsProvider.startOfDay(Calendar.getInstance())
        fun yesterdayAt(minutes: Long) = midnight - TimeUnit.DAYS.toMillis(1) + TimeUnit.MINUTES.toMillis(minutes)
        // Maps opened three times, each after another app, 10 h 40 min in all; chat 1 h 50 min.
        use("com.example.maps", yesterdayAt(360), yesterdayAt(480))
        use("com.example.chat", yesterdayAt(480), yesterdayAt(590))
        use("com.example.maps", yesterdayAt(600), yesterdayAt(840))
        use("com.example.mail", yesterdayAt(840), yesterdayAt(845))
        use("com.example.maps", yesterdayAt(900), yesterdayAt(1180))
        // Something used today, so that the day's load ends with its chart.
        use("com.example.clock", midnight, midnight + 1)

        val screen = Robolectric.buildActivity(AppReportActivity::class.java).setup().get()
        idleUntil(20) { screen.binding.chartView.data != null }
        screen.binding.weeklyRecordBtn.performClick()
        idleUntil(20) { screen.weeklyItems.isNotEmpty() }
        assertEquals(listOf("10 hrs 40 mins ", "1 hrs 50 mins "), shown(screen.binding.firstRecycler).take(2))
        screen.binding.countRadioBtn.performClick()
        assertEquals("3", shown(screen.binding.thirdRecycler).first())
    }
}
