package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.torteren.junk.cleaner.appszone.domain.models.DeviceInfoMainModel
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback implementation; [kind] selects which behaviour a multi-purpose callback runs.
class DelegatingHandler private constructor(
    val kind: Int,
    val target: Any?,
) : FormResultCallback,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Same as the primary constructor, but with target first.
     */
    constructor(
        target: Any?,
        kind: Int,
    ) : this(
        kind,
        target,
    )

    /**
     * The ad SDK consent flags are set only when the form closed without error and ads may be
     * requested; the follow-up task is launched either way.
     */
    override fun onConsentFormResult(e: FormError?) {
        val host = target as ConsentHost
        if (e == null && host.googleMobileAdsConsentManager.canRequestAds()) {
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
            VunglePrivacySettings.setCCPAStatus(true)
            val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
            mBridgeSDK.setConsentStatus(host, 1)
            mBridgeSDK.setDoNotTrackStatus(host, false)
        }
        // Runs on the IO dispatcher, so the follow-up must not touch views directly.
        CoroutineScope(Dispatchers.IO).launch(block = ConsentFollowUpTask(host, null, 1))
    }

    override fun onConfigureTab(
        sink: TabLayout.Tab,
        i: Int,
    ) {
        sink.setText((target as java.util.ArrayList<DeviceInfoMainModel>)[i].name)
    }

    override fun onActivityResult(value: Any?) {
        when (kind) {
            5 -> {
                val activity = target as CleanJunksActivity
                val booleanValue = value as Boolean
                val selectedFiles = CleanJunksActivity.selectedFiles
                if (booleanValue) {
                    // Recreating reloads the screen now that storage access is granted.
                    activity.recreate()
                } else if (!activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    val requests = AppUtils.permissionRequests
                    AppUtils.showSettingsPermissionDialog(
                        activity.activity,
                        PermissionCallback { AppUtils.openAppSettings(activity) },
                    )
                }
                return
            }
        }
    }

    /**
     * Routes an update failure into the form-result path with a non-null error, so the ad consent
     * flags stay unset but the follow-up still runs.
     */
    override fun onConsentInfoUpdateFailure(e: FormError) {
        (target as FormResultCallback).onConsentFormResult(e)
    }
}
