package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.View
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.TaskAlreadyDoneActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.TemperatureMonitorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * The cooling pass of the temperature screen: shows the battery temperature of the sticky
 * ACTION_BATTERY_CHANGED broadcast, moves the bar to the end, records the time of the pass and
 * goes on to the already-done screen.
 */
class CoolingAnimationTask(
    val activity: TemperatureMonitorActivity,
    val binding: ActivityTemperatureMonitorBinding,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null receiver reads the sticky broadcast without registering anything, so there is
        // nothing to unregister.
        val battery: Intent? = activity.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius.
        val celsius = (battery?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f
        withContext(Dispatchers.Main) {
            binding.tempText.visibility = View.VISIBLE
            // One decimal in US format: extra 352 shows 35.2°C, and no broadcast shows 0.0°C.
            binding.tempText.text = String.format(Locale.US, "%.1f°C", celsius)
        }
        var value = 15
        // From 15 up to 100 in steps of 5: 17 steps about 100 ms apart, roughly 1.7 s.
        while (value < 100) {
            delay(100L)
            value += 5
            withContext(Dispatchers.Main) { binding.rangeSeekbar.setCurrentValue(value) }
        }
        // apply writes in the background; the in-memory value is visible at once.
        activity.sharedPreferences.editor.putLong("PHONE_COOL_TIME", System.currentTimeMillis()).apply()
        withContext(Dispatchers.Main) {
            activity.boostCompleted = true
            activity.startActivity(
                Intent(activity, TaskAlreadyDoneActivity::class.java)
                    .putExtra("type", activity.getString(R.string.temperature_monitor))
            )
            activity.finish()
        }
    }
}
