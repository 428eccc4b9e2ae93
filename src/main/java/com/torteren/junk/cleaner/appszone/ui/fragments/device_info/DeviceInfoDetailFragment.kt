/*
 * Shows the detail list for the device-info entry whose id arrives as a navigation argument. The
 * pair from listProvider.getDeviceInfo does two jobs: its first value shows or hides the camera
 * notice, and its second is the item list passed to infoAdapter. When that list is null, a battery
 * icon is shown and a BatteryReceiver is registered, and onDestroyView unregisters it.
 */
package com.torteren.junk.cleaner.appszone.ui.fragments.device_info

import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import bd.InfoAdapter
import com.torteren.junk.cleaner.appszone.R
import f.BatteryReceiver
import nd.DisplayMode
import re.DeviceInfoDetailArgs
import re.ListProvider
import re.ProductsPurchaseHelper
import td.DeviceInfoDetailBinding
import xe.ActivityUtils

class DeviceInfoDetailFragment : ProductsPurchaseHelper() {

    /**
     * This must be assigned before onCreateView, which returns its root without inflating
     * anything.
     */
    lateinit var binding: DeviceInfoDetailBinding

    lateinit var infoAdapter: InfoAdapter

    lateinit var listProvider: ListProvider

    private var batteryReceiver: BatteryReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View) {
        val args: DeviceInfoDetailArgs by navArgs()
        val id = args.id
        // An id of -1 returns early, so no adapter or receiver is attached.
        if (id == -1) {
            return
        }

        binding.recycler.adapter = infoAdapter
        binding.recycler.layoutManager = LinearLayoutManager(requireActivity())
        infoAdapter.displayMode = DisplayMode.DETAIL
        // Detail mode is set with no click listener for the rows.
        infoAdapter.itemClickListener = null

        val result = listProvider.getDeviceInfo(requireActivity(), id)
        // Every item gets the same value from getItemValue(id). A null second element leaves items
        // null.
        val items = result.second?.let { items -> items.map { it.withValue(listProvider.getItemValue(id)) } }

        // 8 is View.GONE
        if (result.first == 8) {
            ActivityUtils.hideView(binding.cameraAttention)
        } else {
            ActivityUtils.showView(binding.cameraAttention)
        }

        if (items == null) {
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.battery_icon,
                )
            )
            // With no item list, battery data comes from the sticky ACTION_BATTERY_CHANGED
            // broadcast; the receiver is unregistered when the view is destroyed.
            val receiver = BatteryReceiver(19, this)
            batteryReceiver = receiver
            requireActivity().registerReceiver(
                receiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            )
        } else {
            // An empty list leaves the image and the adapter untouched.
            if (items.isNotEmpty()) {
                binding.image.setImageDrawable(items[0].icon)
                infoAdapter.submitList(items)
            }
        }
    }

    override fun onDestroyView() {
        // The receiver is unregistered only if one was registered. Clearing the field stops a
        // repeated call from unregistering it twice.
        batteryReceiver?.let { requireActivity().unregisterReceiver(it) }
        batteryReceiver = null
        super.onDestroyView()
    }
}
