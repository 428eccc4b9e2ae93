/*
 * Every device-info page starts the same way. The framework's onCreateView first calls inject,
 * which builds the binding, row provider and adapter for the page's concrete type. It then calls
 * the page's own two-argument onCreateView, which can rely on those fields. A page may also listen
 * to battery broadcasts; the receiver lives from listenToBattery until onDestroyView.
 */
package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.fragments.device_info.DeviceInfoDetailFragment
import com.torteren.junk.cleaner.appszone.presentation.fragments.device_info.DeviceInfoMainFragment

/**
 * Base of the device-info pages: fills the page's fields (binding, row provider, adapter) from
 * its host screen, then hands view creation to the two-argument forms.
 */
abstract class DeviceInfoBaseFragment : Fragment() {

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun onViewCreated(view: View)

    /** Sets the fields the page declares, once per view. */
    open fun inject(inflater: LayoutInflater, container: ViewGroup?) {
        // Throws ClassCastException if the page is hosted by any other activity.
        val host = requireActivity() as DeviceInformationActivity
        // Any subclass other than these two gets none of its fields set here.
        when (this) {
            is DeviceInfoMainFragment -> {
                binding = FragmentDeviceInfoBinding.inflate(inflater, container, false)
                listProvider = DeviceInfoListProvider(host)
                infoAdapter = DeviceInfoAdapter()
            }
            is DeviceInfoDetailFragment -> {
                binding = FragmentDeviceInfoDetailBinding.inflate(inflater, container, false)
                listProvider = DeviceInfoListProvider(host)
                infoAdapter = DeviceInfoAdapter()
                localBroadcastManager = LocalBroadcastManager.getInstance(host)
            }
        }
    }

    private var batteryReceiver: DeviceInfoBatteryReceiver? = null

    /** Fills the page from each battery broadcast until its view is destroyed. */
    fun listenToBattery(kind: Int) {
        val receiver = DeviceInfoBatteryReceiver(this, kind)
        batteryReceiver = receiver
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest battery state at
        // once and the page fills without waiting.
        requireContext().registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onDestroyView() {
        // Unregistered before super so requireContext still has a host; clearing the field stops a
        // second destroy from unregistering again.
        batteryReceiver?.let { requireContext().unregisterReceiver(it) }
        batteryReceiver = null
        super.onDestroyView()
    }

    /**
     * Final so every page goes through inject before building its view.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inject(inflater, container)
        return onCreateView(inflater, container)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }
}
