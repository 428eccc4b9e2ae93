/*
 * Shows a detail list of device information for an id taken from the navigation arguments. The id
 * goes to the injected list provider, which returns a pair. The first value decides whether the
 * cameraAttention view is visible. The second value is a nullable list; its entries are wrapped
 * with the provider's detail for that id and handed to the injected adapter. When that list is
 * null, a battery drawable is shown and listenToBattery runs instead. Hilt injects the binding
 * before onCreateView returns its root.
 */
package com.torteren.junk.cleaner.appszone.presentation.fragments.device_info

import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.junk.cleaner.appszone.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.DeviceInfoAdapter
import unnamed.DeviceInfoBaseFragment
import unnamed.DeviceInfoBatteryReceiver
import unnamed.DeviceInfoItem
import unnamed.DeviceInfoListProvider
import unnamed.DisplayType
import unnamed.FragmentDeviceInfoDetailBinding

@AndroidEntryPoint
class DeviceInfoDetailFragment : DeviceInfoBaseFragment() {

    @Inject
    lateinit var listProvider: DeviceInfoListProvider

    @Inject
    lateinit var infoAdapter: DeviceInfoAdapter

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var binding: FragmentDeviceInfoDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // navArgs reads the argument lazily; -1 makes the method return at once, so the list stays
        // unset and cameraAttention is left untouched.
        val safeArgs: DeviceInfoDetailFragmentArgs by navArgs()
        val listId = safeArgs.deviceInfoId

        if (listId == -1) {
            return
        }

        val rcvDetailList = binding.rcvDeviceInfoDetail

        with(rcvDetailList) {
            adapter = infoAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter gets the DETAIL display type before any list is submitted.
            infoAdapter.type = DisplayType.DETAIL
        }

        val rawInfoList = listProvider.getInfo(requireContext(), listId)
        // Every raw entry is paired with getItemDetail(listId), which is called once per entry; a
        // null second value stays null through the safe call.
        val detailList =
            rawInfoList.second?.map { DeviceInfoItem.withDetail(it, listProvider.getItemDetail(listId)) } as ArrayList<DeviceInfoItem>?

        when (rawInfoList.first) {
            // Only the value 8 shows the attention view; any other value hides it.
            8 -> binding.cameraAttention.show()
            else -> binding.cameraAttention.hide()
        }


        if (detailList != null) {
            // An empty list sets neither the header image nor the adapter contents.
            if (detailList.isNotEmpty()) {
                val firstItem = detailList[0]

                // The header image is the first item's icon.
                binding.ivDataDetailImage.setImageDrawable(firstItem.icon)
                infoAdapter.submitList(detailList)
            }
        } else {
            // No detail list: show the battery icon and listen for battery changes
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_highly_responsive_battery)
            binding.ivDataDetailImage.setImageDrawable(drawable)

            // The receiver is unregistered when the view is destroyed.
            listenToBattery(20)
        }

    }
}
