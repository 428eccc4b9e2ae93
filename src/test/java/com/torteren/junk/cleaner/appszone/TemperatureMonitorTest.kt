/*
 * Checks that the temperature screen shows the battery temperature from the sticky
 * ACTION_BATTERY_CHANGED broadcast. It then checks that the screen opens TaskAlreadyDoneActivity
 * with the tool's name as its type. The loop sleeps and idles the main looper for up to 20 s of
 * real time until a started activity appears.
 */
package com.torteren.junk.cleaner.appszone

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.torteren.junk.cleaner.appszone.presentation.activity.TaskAlreadyDoneActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.TemperatureMonitorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemperatureMonitorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheBatteryTemperatureThenGoesOnToAlreadyDone() {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 345 must read as "34.5°C".
        // Because the broadcast is sticky, a receiver registered later still gets it.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 345))
        val intent = Intent(app, TemperatureMonitorActivity::class.java).putExtra("type", "optimize")
        val activity = Robolectric.buildActivity(TemperatureMonitorActivity::class.java, intent).setup().get()

        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
        }

        assertEquals("34.5°C", activity.binding.tempText.text.toString())
        assertEquals(TaskAlreadyDoneActivity::class.java.name, next!!.component!!.className)
        // The screen is opened with type "optimize" but must pass on the temperature_monitor
        // string as the next screen's type.
        assertEquals(app.getString(R.string.temperature_monitor), next.getStringExtra("type"))
    }
}
