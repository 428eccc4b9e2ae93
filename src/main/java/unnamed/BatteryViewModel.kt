package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.BatteryManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the battery draining apps screen: the battery figures from the sticky
 * ACTION_BATTERY_CHANGED broadcast, the apps found draining it (the running apps other than system
 * apps) and the stopping of the selected ones.
 */
class BatteryViewModel(val appScope: AppScope) : ViewModel() {

    /**
     * batteryState and voltageState are this same flow, so each update reaches all three.
     */
    val state = MutableStateFlow(BatteryScreenState())
    val batteryState: StateFlow<BatteryScreenState> = state
    val voltageState: StateFlow<BatteryScreenState> = state

    /** Emits once the screen is created, which starts the scan animation. */
    val loadingState: StateFlow<Boolean> = MutableStateFlow(true)

    val intentHandler = BatteryIntentHandler(this)

    /**
     * Reads the battery from the sticky broadcast, then looks for the draining apps.
     */
    fun startScan(activity: Activity) {
        // A null receiver registers nothing and only returns the last sticky battery intent, or
        // null if none was sent yet.
        val sticky = activity.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // Without a sticky intent the figures keep their defaults, but the app scan still runs.
        if (sticky != null) intentHandler.handle(sticky, activity)
        // Runs in viewModelScope, so the scan is cancelled when the view model is cleared.
        viewModelScope.launch { loadDrainingApps(activity) }
    }

    suspend fun loadDrainingApps(activity: Activity) {
        val apps = ResultUtils.getRunningProcesses(activity)
        state.update {
            // The scan ends in one step, so progress jumps straight to 100.
            it.copy(appList = apps, fetchStatus = FetchStatus.Done, progress = 100, isBatteryScanned = true)
        }
    }

    /**
     * Stops the selected apps' background processes and notes the time, so the screen shows the
     * result directly for a while.
     */
    fun stopDrainingApps(context: Context, prefs: SharedPreferences) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Iterates over a copy, so the selection can change while processes are stopped.
        for (packageName in ArrayList(SelectionStore.getSelectedPackages())) {
            // Only background processes are stopped, and the call needs the
            // KILL_BACKGROUND_PROCESSES permission.
            manager.killBackgroundProcesses(packageName)
        }
        // Epoch milliseconds. apply writes in the background, so a read right after still sees the
        // new value in memory.
        prefs.edit().putLong("BATTERY_OPTIMIZED_TIME", System.currentTimeMillis()).apply()
    }
}

/**
 * Puts the figures of one battery broadcast into the view model's state, keeping the apps found.
 */
class BatteryIntentHandler(private val viewModel: BatteryViewModel) {
    fun handle(intent: Intent, activity: Activity) {
        val figures = viewModel.appScope.stateOf(intent)
        // EXTRA_PLUGGED is 0 on battery, so a missing extra counts as unplugged.
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        val remaining = if (plugged) {
            // Returns -1 when no estimate exists, and then the text stays empty. For example,
            // 7,500,000 ms gives "2h 5m".
            val millis = viewModel.appScope.batteryManager.computeChargeTimeRemaining()
            if (millis > 0) "${millis / 3_600_000}h ${millis / 60_000 % 60}m" else ""
        } else ""
        // Only the battery figures change; the app list and scan progress stay as they are.
        viewModel.state.update {
            it.copy(
                batteryPercent = figures.batteryPercent,
                batteryHealth = figures.batteryHealth,
                batteryPlugged = figures.batteryPlugged,
                batteryRemaining = remaining,
                temp = figures.temp,
                batteryVoltage = figures.batteryVoltage,
                batteryCapacity = figures.batteryCapacity
            )
        }
    }
}

/** The same view model under the names the battery screen's pieces use. */
typealias BatteryJob = BatteryViewModel
typealias BatteryDrainingViewModel = BatteryViewModel
