/*
 * Copies the fields of a BatteryScreenState into a view binding. Charge text is refreshed on every
 * call. Only once fetchStatus reaches Done is the app list copied into the activity's static lists
 * and a new adapter attached to the recycler. voltageResult fills a separate set of three text
 * views and touches no shared state.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryScreenState

/**
 * Shows the view model's battery state on the screen: kind 0 the charge figures and, once the scan
 * is done, the draining apps (all selected to start with); kind 1 the voltage, temperature and
 * capacity.
 */
class BatteryDrainingAppsCollector(
    private val activity: BatteryDrainingAppsActivity,
    private val binding: ExpandToggle,
    private val kind: Int
) {
    fun draingAppResult(state: BatteryScreenState) {
        binding.tvBatteryPercent.text = "${state.batteryPercent}%"
        binding.tvBatteryHealth.text = state.batteryHealth
        binding.tvBatteryPlug.text =
            activity.getString(if (state.batteryPlugged) R.string.battery_charging else R.string.battery_discharging)
        binding.tvRemainingHrs.text = state.batteryRemaining
        binding.tvBatteryStatus.text = activity.getString(R.string.battery_draining_apps_count, state.appList.size)
        // Earlier states only refresh the text above, so the static lists and adapter keep
        // whatever the last Done state set.
        if (state.fetchStatus != FetchStatus.Done) return
        val apps = ArrayList(state.appList)
        BatteryDrainingAppsActivity.drainingApps = apps
        // drainingApps, selectedApps and selectedPackages are three separate ArrayLists, so
        // changing the selection leaves drainingApps as it is; with 4 apps, all 4 start selected
        // and 4 package names are stored.
        BatteryDrainingAppsActivity.selectedApps = ArrayList(apps)
        BatteryDrainingAppsActivity.selectedPackages = ArrayList(apps.map { it.packageName })
        // A new adapter and layout manager are attached on every Done state, replacing any
        // previous ones.
        val adapter = AppListAdapter(activity, 3)
        adapter.items = apps
        binding.rvDrainingApps.layoutManager = LinearLayoutManager(activity)
        binding.rvDrainingApps.adapter = adapter
    }

    fun voltageResult(state: BatteryScreenState) {
        binding.tvTotalVolt.text = state.batteryVoltage
        binding.tvTotalTemp.text = state.temp
        binding.tvTotalCapacity.text = state.batteryCapacity
    }
}
