package unnamed

import android.view.View
import android.widget.AdapterView
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic

/**
 * Listener of the network traffic spinners: kind 0 is the period, kind 1 the network. A choice
 * other than the current one is stored on the activity and the usage is loaded again for the new
 * pair; the spinners' first callback, for the choice already shown, loads nothing.
 */
class NetworkTrafficItemSelectedListener(
    private val activity: NetworkTraffic,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // A position outside the enum, such as -1, changes nothing and loads nothing.
                val chosen = DurationType.entries.getOrNull(position) ?: return
                // The same value as the stored one means no reload.
                if (chosen == activity.durationType) return
                activity.durationType = chosen
            }
            else -> {
                val chosen = DataType.entries.getOrNull(position) ?: return
                if (chosen == activity.dataType) return
                activity.dataType = chosen
            }
        }
        // Both values are read back from the activity, so the reload always uses the pair after
        // this change.
        activity.viewModel.loadUsage(activity, activity.durationType, activity.dataType)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
