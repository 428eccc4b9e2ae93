package com.torteren.junk.cleaner.appszone.presentation.fragments.device_info

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of [DeviceInfoDetailFragment]: the id of the page to show, -1 when none was passed.
 */
data class DeviceInfoDetailFragmentArgs(val deviceInfoId: Int = -1) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putInt("deviceInfoId", deviceInfoId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceInfoDetailFragmentArgs =
            DeviceInfoDetailFragmentArgs(if (bundle.containsKey("deviceInfoId")) bundle.getInt("deviceInfoId") else -1)
    }
}
