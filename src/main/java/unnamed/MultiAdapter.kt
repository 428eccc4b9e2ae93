package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity
import java.util.HashMap
import kotlinx.coroutines.launch

// One instance serves one of several roles; [kind] selects which one and [target] holds its state.
class MultiAdapter(
    val target: Any,
    val kind: Int
) : AdCloseListener {
    private fun noOp() {}
    private fun idle() {}
    private fun skipStep() {}
    private fun doNothing() {}
    private fun ignoreEvent() {}
    private fun emptyHook() {}
    private fun restHook() {}

    fun onWidgetSelected(model: WidgetModel) {
        val activity = target as DuplicateActivity
        // Only ordinals 8, 9, 12 and 13 open the cleaner; other widgets are ignored.
        when (model.widgets.ordinal) {
            8 -> DuplicateActivity.openFindDuplicate(activity, "FromPhotoClean")
            9 -> DuplicateActivity.openFindDuplicate(activity, "FromVideoClean")
            12 -> DuplicateActivity.openFindDuplicate(activity, "FromAudioClean")
            13 -> DuplicateActivity.openFindDuplicate(activity, "FromDocumentClean")
        }
    }

    fun initAndPostUpdate() {

        val service = target as ListenService
        // Both registries are created on first use before the current package is registered and
        // checked.
        if (AppLockRegistry.instance == null) {
            val registry = AppLockRegistry()
            registry.entries = HashMap()
            AppLockRegistry.instance = registry
        }
        AppLockRegistry.instance!!.register(service.currentPackage)


        if (UnlockedAppsRegistry.instance == null) {
            val registry = UnlockedAppsRegistry()
            registry.entries = HashMap()
            UnlockedAppsRegistry.instance = registry
        }
        // Posts follow-up work only when the current package is already unlocked.
        if (UnlockedAppsRegistry.instance!!.isUnlocked(service.currentPackage)) {
            service.handler.post(ServiceRunnable(service, 3))
        }
    }

    override fun onAdClosed() {
        // Kind picks the screen resumed after an ad closes; any unlisted kind is assumed to target
        // the main activity.
        when (kind) {
            9 -> {
                val background = target as CleanJunksActivity
                background.continueAfterAd()

                return
            }
            2->{
                val background = target as AppLockerActivity
                background.finish()


                return
            }
            11 -> {
                val activity = target as CompressUploadActivity
                val container = activity.binding.nativeAdContainer as LinearLayout
                // Native ads show only for non-premium users with a connection; otherwise the
                // container is hidden.
                if (!activity.premiumManager().isPremium() && activity.networkState().isConnected()) {
                    container.visibility = View.VISIBLE
                    activity.loadNativeAd(
                        0,
                        "KEY_FOR_COMPRESS_NATIVE",
                        AdSettings.compressNativeAdUnit,
                        AdSettings.compressNativeAdBackupUnit,
                        AdSettings.compressNativeAdFlag,
                        AdSettings.compressNativeAdLayout,
                        container,
                        AdSettings.nativeAdPlacement,
                        AdSettings.compressNativeAdStyle
                    )
                } else {
                    container.visibility = View.GONE
                }
                (activity.binding.lyScanning as ConstraintLayout).visibility = View.GONE
                (activity.binding.lyUploadRecent as ConstraintLayout).visibility = View.VISIBLE
                UiUtils.applyHeaderColor(
                    activity.hostActivity(),
                    activity.hostActivity().getColor(R.color.blue),
                    activity.binding.main as ConstraintLayout
                )
                return




            }
            6 -> {
                val bd = target as BatteryDrainingAppsActivity

                val viewModel = bd.viewModel
                val host = bd.hostActivity()
                viewModel.viewModelScope.launch {
                    viewModel.loadDrainingApps(host)
                }

                (bd.binding.scanLayout as ConstraintLayout).visibility = View.GONE
                (bd.binding.resultContainer as ConstraintLayout).visibility = View.VISIBLE
                UiUtils.applyHeaderColor(
                    bd,
                    bd.getColor(R.color.blue),
                    bd.binding.headerLayout as ConstraintLayout
                );
                val k = bd.binding;
                // The battery screen can place its native ad in an alternate container, chosen by
                // a setting.
                val l: LinearLayout =
                    if (AdSettings.batteryUseAltContainer) k.altNativeAdContainer as LinearLayout
                    else k.nativeAdContainer
                if (!bd.premiumManager().isPremium() && bd.networkState().isConnected()) {
                    l.visibility = View.VISIBLE;
                    bd.loadNativeAd(
                        0,
                        "KEY_FOR_BATTERY_DRAINING_NATIVE",
                        AdSettings.batteryNativeAdUnit,
                        AdSettings.batteryNativeAdBackupUnit,
                        AdSettings.batteryNativeAdFlag,
                        AdSettings.batteryNativeAdLayout,
                        l,
                        AdSettings.nativeAdPlacement,
                        AdSettings.batteryNativeAdStyle
                    );
                } else {
                    l.visibility = View.GONE;
                }
                return
            }
            15 -> {
                val dd = target as DeviceInformationActivity
                // The flag is set before the content is revealed.
                dd.adDismissed = true
                dd.binding.ll.visibility = View.GONE
                dd.binding.scrollLayout.visibility = View.VISIBLE
                return
            }

            25->{
                val lc= target as LanguageActivity

                lc.finish()
                return
            }
            else->{
            val ma = target as MainActivity
            ma.updateUI(ma.hostActivity())
            return
            }
        }
    }

}
