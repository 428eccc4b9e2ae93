/*
 * Turns each battery broadcast into three rows (level, voltage and plugged state) and submits them
 * to the page's adapter, replacing whatever list it showed.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.fragments.device_info.DeviceInfoDetailFragment
import com.torteren.junk.cleaner.appszone.presentation.fragments.device_info.DeviceInfoMainFragment

/**
 * Fills a device-info page that has no rows of its own with the battery figures of each
 * ACTION_BATTERY_CHANGED broadcast. [kind] is the number of the call site.
 */
class DeviceInfoBatteryReceiver(val fragment: DeviceInfoBaseFragment, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts that arrive after the page is detached are dropped.
        if (!fragment.isAdded) return
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        // Level is a share of scale: level 45 of scale 100 gives 45%, and level 2 of scale 3 gives
        // 66% because the integer division truncates.
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val items = listOf(
            DeviceInfoItem(context.getString(R.string.batteryLevel), R.string.batteryLevel, "${level * 100 / scale}%"),
            DeviceInfoItem(context.getString(R.string.voltage), R.string.voltage, "${intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)} mV"),
            DeviceInfoItem(
                context.getString(R.string.batteryStatus), R.string.batteryStatus,
                context.getString(if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0) R.string.plugged_in else R.string.plug_out)
            ),
        )
        // Only the two concrete page types are updated; for any other page the rows are built and
        // discarded.
        when (fragment) {
            is DeviceInfoMainFragment -> fragment.infoAdapter.submitList(items)
            is DeviceInfoDetailFragment -> fragment.infoAdapter.submitList(items)
        }
    }
}
