/*
 * Turns battery broadcasts into a cold flow of screen states and converts each broadcast's raw
 * extras into display strings. Each collector of batteryStateFlow registers its own receiver on
 * the application context. Cancelling the collection unregisters that receiver.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryScreenState
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.Locale

/**
 * The battery as the screens show it: one BatteryScreenState per ACTION_BATTERY_CHANGED broadcast,
 * while someone collects [batteryStateFlow].
 */
class AppScope(val batteryManager: BatteryManager) {

    @JvmField
    val batteryStateFlow: Flow<BatteryScreenState> = callbackFlow {
        // Without an application context the flow closes at once and emits nothing.
        val context: Context = MyBaseApp.appContext ?: run {
            close()
            return@callbackFlow
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(stateOf(intent))
            }
        }
        // The battery broadcast is sticky, so the current state normally arrives right after
        // registering.
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        awaitClose { context.unregisterReceiver(receiver) }
    }

    /** Percent, health, plug state, voltage, temperature and the design capacity of the battery. */
    fun stateOf(intent: Intent): BatteryScreenState {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        // Scale is kept at 1 or more so the division never divides by zero; level 45 of scale 50
        // gives 90.
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100).coerceAtLeast(1)
        val percent = level * 100 / scale
        val health = when (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
            BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over voltage"
            BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Failure"
            else -> "Unknown"
        }
        // The charge counter (µAh) at the current percentage gives the full capacity in mAh.
        val chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        // Example: a counter of 3000000 µAh at 75 percent gives 3000000 / 10 / 75 = 4000 mAh. A
        // zero counter or zero percent leaves the capacity empty.
        val capacity = if (chargeCounter > 0 && percent > 0) "${chargeCounter / 10 / percent} mAh" else ""
        // Temperature arrives in tenths of a degree and voltage in millivolts, so 312 becomes
        // "31.2°C" and 4150 becomes "4.15 V". Any nonzero plug type counts as plugged.
        return BatteryScreenState(
            batteryPercent = percent,
            batteryHealth = health,
            batteryPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0,
            temp = String.format(Locale.US, "%.1f°C", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f),
            batteryVoltage = String.format(Locale.US, "%.2f V", intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f),
            batteryCapacity = capacity,
        )
    }
}
