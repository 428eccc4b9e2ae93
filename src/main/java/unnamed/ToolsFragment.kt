/*
 * Shows a screen of tool tiles and routes each tap to that tool's activity, after checking storage
 * access or usage-stats access as the tool requires. Each storage tile sets selectedTool first.
 * When access is missing, it either shows a settings dialog or sends true into DataBaseHolder2. A
 * coroutine started in onViewCreated consumes that channel. Later permission results call
 * launchSelectedTool, which reads selectedTool again. Usage-access tiles set awaitingUsageAccess
 * and pendingTool before leaving for system settings, and the next onResume consumes them once.
 * binding comes from onCreateView and opsManager from onViewCreated, so clicks and onResume depend
 * on both having run.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import kotlinx.coroutines.launch

class ToolsFragment : AppBaseFragment(), View.OnClickListener
{
    // Set to true just before the user is sent to usage access settings. The next onResume sets it
    // back to false before checking access, so the pending launch is tried at most once, whether
    // or not access was granted.
    var awaitingUsageAccess: Boolean = false
    var hasPendingNav: Boolean = false
    // The tile tapped most recently. launchSelectedTool reads it when a permission result arrives,
    // so every storage tile assigns it before asking for access. If no tile has been tapped, the
    // default sends a granted result to LargeFileActivity.
    var selectedTool: HomeFeature = HomeFeature.LargeFiles
    var pendingIntent: Intent? = null
    // Chooses what onResume opens after returning from usage access settings. AppUsageAndScreen
    // opens AppReportActivity and AppMangerAndUninstaller opens AppManagerActivity. Any other
    // value, including NetworkTraffic, falls to the NetworkTraffic screen.
    var pendingTool: HomeFeature = HomeFeature.AppUsageAndScreen

    // Assigned only in onCreateView, and only after every required view is found. Any read before
    // that throws UninitializedPropertyAccessException.
    lateinit var binding: HomeBinding

    // Assigned in onViewCreated and used there to register batteryReceiver.
    lateinit var localBroadcastManager: LocalBroadcastManager

    // start-for-result launcher for Premium screen
    val premiumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    // Runs launchSelectedTool on every result, granted or denied. That method checks storage
    // access again, so a denial ends with nothing started. All the launchers are property
    // initializers, which registers them during construction; registerForActivityResult has to be
    // called before the fragment is created.
    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        launchSelectedTool()

    }

    // Returning from the launched screen also goes through launchSelectedTool, which checks
    // storage access rather than usage access. For AppMangerAndUninstaller, openAppManager(false)
    // then checks usage access on its own.
    val usageAccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        launchSelectedTool()

    }

    // The permission result is not read.
    val cleanLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {

    }

    // launches the currently selected tool once storage access is granted
    fun launchSelectedTool() {
        // Without storage access this returns silently, so the caller must have granted access
        // first. Only the listed tools are handled. Any other selectedTool, such as DeviceInfo,
        // does nothing here.
        if (!AppUtils.hasStorageAccess(hostActivity())) {
            return
        }

        // Most branches pass an empty adKey, while the matching click paths pass named keys.
        // startWithInterstitial starts the intent in both cases, so only the key differs between
        // the two paths.
        when (selectedTool) {
            // With false, openAppManager uses an empty ad key. It can still divert to usage access
            // settings if that access is missing.
            HomeFeature.AppMangerAndUninstaller -> openAppManager(false)
            HomeFeature.WhatsappCache -> openWhatsappCleaner(false)
            // Video and photo cleaning share MediaLoaderActivity. Only the "type" extra differs:
            // "videos" here, "photos" in the next branch.
            HomeFeature.VideoClean -> {
                val intent = Intent(hostActivity(), MediaLoaderActivity::class.java)
                    .putExtra("type", "videos")

                startWithInterstitial(
                    intent = intent,
                    adKey = ""
                )
            }

            HomeFeature.PhotoClean -> {
                val intent = Intent(hostActivity(), MediaLoaderActivity::class.java)
                    .putExtra("type", "photos")

                startWithInterstitial(
                    intent = intent,
                    adKey = ""
                )
            }

            // Builds the same intent and uses the same ad key as the photoCompressor tile,
            // including the isForCompress extra.
            HomeFeature.CompressPhoto -> startWithInterstitial(
                intent = Intent(requireActivity(), CompressUploadActivity::class.java)
                    .putExtra("type", "photos")
                    .putExtra("isForCompress", true),
                adKey = "KEY_FOR_COMPRESS_INTER"
            )

            HomeFeature.LargeFiles -> startWithInterstitial(
                intent = Intent(requireActivity(), LargeFileActivity::class.java),
                adKey = ""
            )
            // Unlike the junkCleaner tile, this path never adds the FirstJunkClean extra, even
            // when isFirstJunkClean holds.
            HomeFeature.JunkClean -> startWithInterstitial(Intent(hostActivity(), CleanJunksActivity::class.java), "")
            HomeFeature.DuplicateFiles -> startWithInterstitial(Intent(hostActivity(), DuplicateActivity::class.java), "")


            else -> {}
        }
    }

    // fromResultCallback only selects the ad key: true gives "KEY_FOR_APP_MANAGER_BTN_INTER" and
    // false gives "". The appManager tile passes true and launchSelectedTool passes false. Without
    // usage access, it records the pending tool and leaves for settings, and onResume later opens
    // AppManagerActivity with an empty key.
    fun openAppManager(fromResultCallback: Boolean) {
        // If usage access not granted, open settings for user to grant it.
        if (!AppUtils.hasUsageAccess(opsManager, hostActivity())) {
            // Both fields must be set before settings opens, because the onResume that runs on
            // return reads them.
            awaitingUsageAccess = true
            pendingTool = HomeFeature.AppMangerAndUninstaller
            openUsageAccessSettings()
            return
        }


        // startWithInterstitial already catches failures to start the activity. Anything else
        // thrown while building the intent is also swallowed here, so a failed open shows nothing
        // to the user.
        try {
            val adKey = if (fromResultCallback) "KEY_FOR_APP_MANAGER_BTN_INTER" else ""


            val intent = Intent(hostActivity(), AppManagerActivity::class.java)
            startWithInterstitial(
                intent = intent,
                adKey = adKey
            )
        } catch (e: Exception) {
        }
    }

    // Assigned in onViewCreated from the host activity's system services. Every hasUsageAccess
    // call passes it in, so it must be set before any tap or onResume reaches that check.
    lateinit var opsManager: AppOpsManager

    // Opens the system screen where usage access is granted. If no activity resolves the action,
    // nothing starts and nothing is reported. awaitingUsageAccess is already true by then, so the
    // next onResume still runs its check.
    fun openUsageAccessSettings() {
        try {

            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            // resolveActivity returns null when no installed activity handles the action. This
            // guard then skips startActivity instead of letting it throw.
            if (intent.resolveActivity(hostActivity().packageManager) != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            // fallback: start the usage access settings directly
            try {
                // The retry uses the same action without the resolve check. A second failure is
                // only printed.
                val fallback = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                startActivity(fallback)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Dispatches by comparing the clicked view's id with the ids of binding's views. A null view,
    // or an id that no branch lists, does nothing. Every branch first logs an event through
    // private_event, except appUsage and networkTraffic, which log only once usage access is
    // present.
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {

                binding.premiumIcon.id -> {
                    private_event(hostActivity(), "Tools_premium_btn_click")

                    // The premium screen opens only when online; its result callback is empty, so
                    // returning changes nothing here.
                    if (internet().isOnline()) {
                        premiumLauncher.launch(
                            Intent(
                                hostActivity(),
                                PremiumActivity::class.java
                            )
                        )
                    } else {
                        showToast(hostActivity(), getString(R.string.check_internet_connection))
                    }
                }

                // This shows the storage-tile pattern. With access, the tool starts at once. Below
                // Android R, when the system says a rationale is due, a settings dialog with an
                // empty callback is shown. In every other case, true is sent into DataBaseHolder2
                // for the coroutine started in onViewCreated.
                binding.largeFiles.id -> {

                    selectedTool = HomeFeature.LargeFiles

                    private_event(hostActivity(), "Tools_Large_Files_Click")
                    // hasStorageAccess is a getter, so this check is evaluated fresh on every tap.
                    if (hasStorageAccess) {


                        startWithInterstitial(
                            intent = Intent(requireActivity(), LargeFileActivity::class.java),
                            adKey = "KEY_FOR_LARGE_FILES_BTN_INTER"
                        )
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                        // The callback is empty, so closing the dialog does not retry or record
                        // anything.
                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            object : ActionCallback {
                                override fun invoke() {

                                }
                            })
                    } else {

                        // trySend does not suspend. Its result is ignored, so a value the channel
                        // refuses is dropped without notice.
                        DataBaseHolder2.trySend(true)
                    }
                }

                // Differs from LargeFiles in the last case. A permission dialog is shown first,
                // and the request reaches DataBaseHolder2 only if the dialog's callback runs.
                binding.duplicateFile.id -> {

                    private_event(hostActivity(), "Tools_Duplicate_Files_Click")

                    selectedTool = HomeFeature.DuplicateFiles

                    if (hasStorageAccess) {
                        startWithInterstitial(
                            intent = Intent(hostActivity(), DuplicateActivity::class.java),
                            adKey = ""
                        )
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            object : ActionCallback {
                                override fun invoke() {

                                }
                            })
                    } else {

                        // The dialog is called with true here, while the usage-access tiles pass
                        // false. Only the callback sends the access request.
                        AppUtils.showPermissionDialog(
                            hostActivity(),
                            true,
                            object : ActionCallback {
                                override fun invoke() {
                                    DataBaseHolder2.trySend(true)

                                }
                            })
                    }
                }


                // Checks access through AppUtils with requireActivity(), which throws if the
                // fragment is detached. openWhatsappCleaner(true) selects
                // "KEY_FOR_WHATSAPP_BTN_INTER".
                binding.whatsappCleaner.id -> {

                    selectedTool = HomeFeature.WhatsappCache
                    private_event(hostActivity(), "Tools_Whatsapp_Cleaner_Click")
                    if (AppUtils.hasStorageAccess(requireActivity())) {
                        openWhatsappCleaner(true)
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            object : ActionCallback {
                                override fun invoke() {

                                }
                            })
                    } else {

                        DataBaseHolder2.trySend(true)
                    }
                }


                // Uses the same pattern as the photo tile. Only the "type" extra, the event name
                // and the ad key differ.
                binding.videoClean.id -> {

                    selectedTool = HomeFeature.VideoClean

                    private_event(hostActivity(), "Tools_Video_Clean_Click")
                    if (AppUtils.hasStorageAccess(requireActivity())) {


                        startWithInterstitial(
                            intent = Intent(requireActivity(), MediaLoaderActivity::class.java)
                                .putExtra("type", "videos"),
                            adKey = "KEY_FOR_VIDEO_CLEAN_INTER"
                        )
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            object : ActionCallback {
                                override fun invoke() {

                                }
                            })
                    } else {

                        DataBaseHolder2.trySend(true)
                    }

                }

                // When access is missing, a later grant returns through launchSelectedTool. That
                // path rebuilds this intent with an empty ad key.
                binding.photoClean.id -> {

                    selectedTool = HomeFeature.PhotoClean

                    private_event(hostActivity(), "Tools_Photo_Clean_Click")
                    if (AppUtils.hasStorageAccess(requireActivity())) {


                        startWithInterstitial(
                            intent = Intent(requireActivity(), MediaLoaderActivity::class.java)
                                .putExtra("type", "photos"),
                            adKey = "KEY_FOR_PHOTO_CLEAN_INTER"
                        )
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            object : ActionCallback {
                                override fun invoke() {

                                }
                            })
                    } else {

                        DataBaseHolder2.trySend(true)
                    }

                }

                // Has no permission check and does not update selectedTool. startActivity is
                // called directly rather than through startWithInterstitial, so a failure to start
                // is not caught here.
                binding.processManager.id -> {
                    private_event(hostActivity(), "Tools_Process_Manager_Click")
                    startActivity(Intent(requireActivity(), ProcessManagerActivity::class.java))
                }

                binding.deviceInfo.id -> {

                    private_event(hostActivity(), "Tools_Device_Info_Click")
                    // launchSelectedTool has no DeviceInfo branch, so this value only affects a
                    // later permission result, which then does nothing.
                    selectedTool = HomeFeature.DeviceInfo

                    startActivity(Intent(requireActivity(), DeviceInformationActivity::class.java))

                }

                // Opens without any permission check, passing the "process" extra "battery".
                binding.batteryInfo.id -> {

                    selectedTool = HomeFeature.Battery
                    private_event(hostActivity(), "Tools_Battery_Info_Click")

                    startWithInterstitial(
                        intent = Intent(hostActivity(), BatteryDrainingAppsActivity::class.java)
                            .putExtra("process", "battery"),
                        adKey = "KEY_FOR_BATTERY_CLEAN_BTN_INTER"
                    )
                }

                // Needs usage access rather than storage access. Without it, a permission dialog
                // is shown. Only the dialog's callback records the pending tool and opens
                // settings.
                binding.appUsage.id -> {

                    selectedTool = HomeFeature.AppUsageAndScreen

                    if (!AppUtils.hasUsageAccess(opsManager, hostActivity())) {

                        AppUtils.showPermissionDialog(
                            hostActivity(),
                            false,
                            object : ActionCallback {
                                override fun invoke() {
                                    awaitingUsageAccess = true
                                    // Reads selectedTool when the callback runs, not when the tile
                                    // was tapped.
                                    pendingTool = selectedTool
                                    openUsageAccessSettings()

                                }
                            })
                        // return@let leaves only the let block. Nothing follows it in onClick, so
                        // the event is not logged and no screen opens.
                        return@let
                    }
                    private_event(hostActivity(), "Tool_App_Usage_Click")

                    // Failures are swallowed, so a tap that cannot open the report shows no error.
                    try {
                        startWithInterstitial(
                            intent = Intent(hostActivity(), AppReportActivity::class.java),

                            adKey = "KEY_FOR_APP_REPORT_BTN_INTER"
                        )

                    } catch (e: Exception) {

                    }
                }

                // A later grant returns through launchSelectedTool's CompressPhoto branch. That
                // branch uses the same intent and the same ad key.
                binding.photoCompressor.id -> {

                    selectedTool = HomeFeature.CompressPhoto

                    private_event(hostActivity(), "Tools_Compress_Photo_Click")

                    if (AppUtils.hasStorageAccess(requireActivity())) {

                        startWithInterstitial(
                            intent = Intent(requireActivity(), CompressUploadActivity::class.java)
                                .putExtra("type", "photos")
                                .putExtra("isForCompress", true),
                            adKey = "KEY_FOR_COMPRESS_INTER"
                        )


                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            object : ActionCallback {
                                override fun invoke() {

                                }
                            })
                    } else {

                        DataBaseHolder2.trySend(true)
                    }
                }

                // Needs two checks in order: storage access here, then usage access inside
                // openAppManager. If usage access is missing, the user goes to settings after the
                // storage check passes.
                binding.appManager.id -> {

                    private_event(hostActivity(), "Tool_App_Manager_Click")

                    selectedTool = HomeFeature.AppMangerAndUninstaller

                    if (AppUtils.hasStorageAccess(requireActivity())) {
                        // Set to false only on this path before opening. onResume sets it back to
                        // true after any return from usage access settings.
                        GlobalHolders.addRemoveAdsEnterFlowAdId = false
                        openAppManager(true)
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            object : ActionCallback {
                                override fun invoke() {

                                }
                            })
                    } else {

                        DataBaseHolder2.trySend(true)
                    }


                }

                binding.batteryUsage.id -> {
                    // Reuses the batteryInfo branch, so both tiles share the same selectedTool,
                    // event name, extra and ad key.
                    onClick(binding.batteryInfo)
                }

                binding.junkCleaner.id -> {

                    // This event name differs in prefix from the other tiles' names.
                    private_event(hostActivity(), "Home_Junk_Clean_Click")

                    selectedTool = HomeFeature.JunkClean

                    // On a first clean, CleanJunksActivity starts with FirstJunkClean set and no
                    // storage check. Later taps follow the dialog-then-send pattern used by the
                    // duplicate tile.
                    if (isFirstJunkClean) {
                        startWithInterstitial(
                            intent = Intent(hostActivity(), CleanJunksActivity::class.java)
                                .putExtra("FirstJunkClean", true),
                            adKey = ""
                        )

                    } else {
                        if (hasStorageAccess) {
                            startWithInterstitial(
                                intent = Intent(hostActivity(), CleanJunksActivity::class.java),
                                adKey = ""
                            )
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                            && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {

                            AppUtils.showSettingsPermissionDialog(
                                hostActivity(),
                                object : ActionCallback {
                                    override fun invoke() {

                                    }
                                })
                        } else {

                            AppUtils.showPermissionDialog(
                                hostActivity(),
                                true,
                                object : ActionCallback {
                                    override fun invoke() {
                                        DataBaseHolder2.trySend(true)

                                    }
                                })
                        }
                    }
                }

                // Opens with no permission check and leaves selectedTool unchanged.
                binding.appLocker.id -> {
                    private_event(hostActivity(), "Tools_App_Locker_Click")

                    val intent = Intent(hostActivity(), AppLockerActivity::class.java)
                    startWithInterstitial(
                        intent = intent,
                        adKey = "KEY_FOR_APP_LOCKER_BTN_INTER"
                    )
                }

                binding.notificationBlocker.id -> {

                    private_event(hostActivity(), "Tools_Notification_blocker_Click")

                    val intent = Intent(requireActivity(), NotificationBlockerActivity::class.java)
                    // Records the tool, but this branch has no permission check.
                    // launchSelectedTool does not handle NotificationBlocker either.
                    selectedTool = HomeFeature.NotificationBlocker

                    startWithInterstitial(
                        intent = intent,
                        adKey = "KEY_FOR_NOTIFICATION_BTN_INTER"
                    )


                }

                // Follows the same usage-access flow as appUsage. Here the plain return leaves
                // onClick entirely, which has the same effect because nothing follows the let
                // block.
                binding.networkTraffic.id -> {

                    selectedTool = HomeFeature.NetworkTraffic

                    if (!AppUtils.hasUsageAccess(opsManager, hostActivity())) {

                        AppUtils.showPermissionDialog(
                            hostActivity(),
                            false,
                            object : ActionCallback {
                                override fun invoke() {
                                    awaitingUsageAccess = true
                                    pendingTool = selectedTool
                                    openUsageAccessSettings()

                                }
                            })

                        return
                    }
                    private_event(hostActivity(), "Tools_Network_Traffic_Click")


                    try {
                        // Clears isNewFeature on a direct open. In contrast, onResume writes true
                        // before opening this screen after a settings round trip. apply writes
                        // asynchronously.
                        prefs().editor.putBoolean("isNewFeature", false).apply()

                        startWithInterstitial(
                            intent = Intent(hostActivity(), NetworkTraffic::class.java),
                            adKey = "KEY_FOR_NETWORK_TRAFFIC_INTER"
                        )


                    } catch (e: Exception) {

                    }
                }
            }
        }


    }

    // Resets PERM_CLICKED to false. onViewCreated also writes false, so each view creation and
    // each destroy leave it false.
    override fun onDestroy() {
        super.onDestroy()
        this.prefs().editor.putBoolean("PERM_CLICKED", false)
            .apply()
    }

    // Runs in this order: hide the premium icon, set up the native ad container, then consume the
    // pending usage-access launch. The last step runs even when isAdded is false.
    override fun onResume() {
        super.onResume()

        // the stored purchase flag is read, but the premium icon is always hidden
        prefs().preferences.getBoolean("PURCHASED_ADS_KEY", true)

        // Clears any animation still running on the icon before hiding it.
        binding.premiumIcon.clearAnimation()
        binding.premiumIcon.visibility = View.GONE

        // hostActivity and the ad calls run only while the fragment is attached.
        if (isAdded) {
            private_event(hostActivity(), "tool_landing_screen")

            // isTopAdShowKey picks either the top or the lower container. The container not picked
            // keeps whatever visibility the layout gives it.
            val nativeContainer = if (AdConfig.nativeKey.isTopAdShowKey) {
                binding.nativeAdTop
            } else {
                binding.nativeAd

            }
            // An ad is requested only when not purchased and online. INVISIBLE keeps the
            // container's layout space while the ad loads, whereas GONE in the other case removes
            // the space.
            if (!prefs().isPurchased && internet().isOnline()) {

                nativeContainer.visibility = View.INVISIBLE


                showNativeAd(
                    0,
                    "tools_native",
                    AdConfig.nativeKey.fetchNativeToolsKey,
                    AdConfig.nativeKey.toolsNativeAdId,
                    AdConfig.nativeKey.toolsNativeFallbackAdId,
                    AdConfig.nativeKey.toolsNativeLayoutKey,
                    nativeContainer,
                    AdConfig.nativeKey.isLoadingFallbackKey,
                    AdConfig.nativeKey.toolsNativeStyleKey
                )
            } else {
                nativeContainer.visibility = View.GONE
            }
        }
        // The flag is cleared before access is checked, so a denied grant is not retried on later
        // resumes.
        if (awaitingUsageAccess) {
            awaitingUsageAccess = false
            // Set to true on every return from settings, granted or not.
            GlobalHolders.addRemoveAdsEnterFlowAdId = true
            if (AppUtils.hasUsageAccess(opsManager, hostActivity())) {
                // Example: tapping networkTraffic without access sets pendingTool to
                // NetworkTraffic in the dialog callback. If access is granted, the else branch
                // then opens NetworkTraffic with an empty ad key. All three branches pass "" as
                // the key.
                when (pendingTool) {

                    HomeFeature.AppUsageAndScreen -> {
                        startWithInterstitial(
                            intent = Intent(hostActivity(), AppReportActivity::class.java),

                            adKey = ""
                        )

                    }

                    HomeFeature.AppMangerAndUninstaller -> {
                        startWithInterstitial(
                            intent = Intent(hostActivity(), AppManagerActivity::class.java),
                            adKey = ""
                        )
                    }

                    else -> {
                        // Writes true on this path, while a direct tap on the tile writes false.
                        prefs().editor.putBoolean("isNewFeature", true).apply()

                        startWithInterstitial(
                            intent = Intent(hostActivity(), NetworkTraffic::class.java),
                            adKey = ""
                        )
                    }
                }


            }
        }


    }


    // Inflates the layout and looks up each required view in a fixed order. missingId always holds
    // the id currently being looked up, so the first null lookup falls through the nesting to the
    // exception naming that id. For example, if ly_cleaning is absent, missingId is
    // R.id.ly_cleaning when the throw is reached. binding is set, and the root returned, only when
    // every lookup succeeds.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so container only supplies layout parameters. The fragment
        // manager attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_tools, container, false)
        // id of the view currently being looked up, reported if it is missing
        var missingId = R.id.ly_app_locker
        val LYAPPLOCKER = ViewFinder.find<LinearLayout>(view, R.id.ly_app_locker)
        if (LYAPPLOCKER != null) {
            missingId = R.id.ly_app_manager
            val LYAPPMANAGER = ViewFinder.find<LinearLayout>(view, R.id.ly_app_manager)
            if (LYAPPMANAGER != null) {
                missingId = R.id.ly_app_usage
                val LYAPPUSAGE = ViewFinder.find<LinearLayout>(view, R.id.ly_app_usage)
                if (LYAPPUSAGE != null) {
                    missingId = R.id.ly_battery_info
                    val LYBATTERYINFO = ViewFinder.find<LinearLayout>(view, R.id.ly_battery_info)
                    if (LYBATTERYINFO != null) {
                        missingId = R.id.ly_battery_usage
                        val LYBATTERYUSAGE = ViewFinder.find<LinearLayout>(view, R.id.ly_battery_usage)
                        if (LYBATTERYUSAGE != null) {
                            missingId = R.id.ly_cleaning
                            val LYCLEANING = ViewFinder.find<LinearLayout>(view, R.id.ly_cleaning)
                            if (LYCLEANING != null) {
                                missingId = R.id.ly_device_info
                                val LYDEVICEINFO = ViewFinder.find<LinearLayout>(view, R.id.ly_device_info)
                                if (LYDEVICEINFO != null) {
                                    missingId = R.id.ly_duplicate_file
                                    val LYDUPLICATEFILE = ViewFinder.find<LinearLayout>(view, R.id.ly_duplicate_file)
                                    if (LYDUPLICATEFILE != null) {
                                        missingId = R.id.ly_junk_cleaner
                                        val LYJUNKCLEANER = ViewFinder.find<LinearLayout>(view, R.id.ly_junk_cleaner)
                                        if (LYJUNKCLEANER != null) {
                                            missingId = R.id.ly_large_files
                                            val LYLARGEFILES = ViewFinder.find<LinearLayout>(view, R.id.ly_large_files)
                                            if (LYLARGEFILES != null) {
                                                missingId = R.id.ly_network_traffic
                                                val LYNETWORKTRAFFIC = ViewFinder.find<LinearLayout>(view, R.id.ly_network_traffic)
                                                if (LYNETWORKTRAFFIC != null) {
                                                    missingId = R.id.ly_notification_blocker
                                                    val LYNOTIFICATIONBLOCKER = ViewFinder.find<LinearLayout>(view, R.id.ly_notification_blocker)
                                                    if (LYNOTIFICATIONBLOCKER != null) {
                                                        missingId = R.id.ly_photo_clean
                                                        val LYPHOTOCLEAN = ViewFinder.find<LinearLayout>(view, R.id.ly_photo_clean)
                                                        if (LYPHOTOCLEAN != null) {
                                                            missingId = R.id.ly_photo_compressor
                                                            val LYPHOTOCOMPRESSOR = ViewFinder.find<LinearLayout>(view, R.id.ly_photo_compressor)
                                                            if (LYPHOTOCOMPRESSOR != null) {
                                                                missingId = R.id.ly_process_manager
                                                                val LYPROCESSMANAGER = ViewFinder.find<LinearLayout>(view, R.id.ly_process_manager)
                                                                if (LYPROCESSMANAGER != null) {
                                                                    missingId = R.id.ly_security
                                                                    val LYSECURITY = ViewFinder.find<LinearLayout>(view, R.id.ly_security)
                                                                    if (LYSECURITY != null) {
                                                                        missingId = R.id.ly_top
                                                                        val LYTOP = ViewFinder.find<ConstraintLayout>(view, R.id.ly_top)
                                                                        if (LYTOP != null) {
                                                                            missingId = R.id.ly_utilities
                                                                            val LYUTILITIES = ViewFinder.find<LinearLayout>(view, R.id.ly_utilities)
                                                                            if (LYUTILITIES != null) {
                                                                                missingId = R.id.ly_video_clean
                                                                                val LYVIDEOCLEAN = ViewFinder.find<LinearLayout>(view, R.id.ly_video_clean)
                                                                                if (LYVIDEOCLEAN != null) {
                                                                                    missingId = R.id.ly_whatsapp_cleaner
                                                                                    val LYWHATSAPPCLEANER = ViewFinder.find<LinearLayout>(view, R.id.ly_whatsapp_cleaner)
                                                                                    if (LYWHATSAPPCLEANER != null) {
                                                                                        // The cast throws ClassCastException if the layout's
                                                                                        // root is not a ConstraintLayout.
                                                                                        val root = view as ConstraintLayout
                                                                                        missingId = R.id.nativeAd
                                                                                        val nativeAd = ViewFinder.find<LinearLayout>(view, R.id.nativeAd)
                                                                                        if (nativeAd != null) {
                                                                                            missingId = R.id.nativeAdTop
                                                                                            val nativeAdTop = ViewFinder.find<LinearLayout>(view, R.id.nativeAdTop)
                                                                                            if (nativeAdTop != null) {
                                                                                                missingId = R.id.premiumIcon
                                                                                                val premiumIcon = ViewFinder.find<ImageView>(view, R.id.premiumIcon)
                                                                                                if (premiumIcon != null) {
                                                                                                    missingId = R.id.toolbarLayout
                                                                                                    val toolbarLayout = ViewFinder.find<ConstraintLayout>(view, R.id.toolbarLayout)
                                                                                                    if (toolbarLayout != null) {
                                                                                                        missingId = R.id.tvAdvanceCleaning
                                                                                                        val tvAdvanceCleaning = ViewFinder.find<TextView>(view, R.id.tvAdvanceCleaning)
                                                                                                        if (tvAdvanceCleaning != null) {
                                                                                                            missingId = R.id.tvSecurity
                                                                                                            val tvSecurity = ViewFinder.find<TextView>(view, R.id.tvSecurity)
                                                                                                            if (tvSecurity != null) {
                                                                                                                missingId = R.id.tvTools
                                                                                                                val tvTools = ViewFinder.find<TextView>(view, R.id.tvTools)
                                                                                                                if (tvTools != null) {
                                                                                                                    missingId = R.id.tvUtilities
                                                                                                                    val tvUtilities = ViewFinder.find<TextView>(view, R.id.tvUtilities)
                                                                                                                    if (tvUtilities != null) {
                                                                                                                        // Arguments are positional, so their order must
                                                                                                                        // match HomeBinding's constructor.
                                                                                                                        binding =
                                                                                                                            HomeBinding(
                                                                                                                                root,
                                                                                                                                LYAPPLOCKER,
                                                                                                                                LYAPPMANAGER,
                                                                                                                                LYAPPUSAGE,
                                                                                                                                LYBATTERYINFO,
                                                                                                                                LYBATTERYUSAGE,
                                                                                                                                LYDEVICEINFO,
                                                                                                                                LYDUPLICATEFILE,
                                                                                                                                LYJUNKCLEANER,
                                                                                                                                LYLARGEFILES,
                                                                                                                                LYNETWORKTRAFFIC,
                                                                                                                                LYNOTIFICATIONBLOCKER,
                                                                                                                                LYPHOTOCLEAN,
                                                                                                                                LYPHOTOCOMPRESSOR,
                                                                                                                                LYPROCESSMANAGER,
                                                                                                                                LYVIDEOCLEAN,
                                                                                                                                LYWHATSAPPCLEANER,
                                                                                                                                nativeAd,
                                                                                                                                nativeAdTop,
                                                                                                                                premiumIcon
                                                                                                                            )
                                                                                                                        return root
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, type and entry included, so the message identifies
        // the missing view.
        val resName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

    // Assigns opsManager and localBroadcastManager, then routes every tile's click to onClick
    // through this. It also starts the coroutine that turns DataBaseHolder2 requests into access
    // prompts.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        opsManager = hostActivity().getSystemService(AppOpsManager::class.java)
        localBroadcastManager = LocalBroadcastManager.getInstance(hostActivity())

        binding.premiumIcon.setOnClickListener(this)
        binding.largeFiles.setOnClickListener(this)
        binding.duplicateFile.setOnClickListener(this)
        binding.whatsappCleaner.setOnClickListener(this)
        binding.videoClean.setOnClickListener(this)
        binding.photoClean.setOnClickListener(this)
        binding.processManager.setOnClickListener(this)
        binding.deviceInfo.setOnClickListener(this)
        binding.batteryInfo.setOnClickListener(this)
        binding.appUsage.setOnClickListener(this)
        binding.photoCompressor.setOnClickListener(this)
        binding.appManager.setOnClickListener(this)
        binding.batteryUsage.setOnClickListener(this)
        binding.appLocker.setOnClickListener(this)
        binding.notificationBlocker.setOnClickListener(this)
        binding.networkTraffic.setOnClickListener(this)
        binding.junkCleaner.setOnClickListener(this)

        // The receiver is registered with the in-process LocalBroadcastManager, so it only sees
        // ACTION_BATTERY_CHANGED intents sent through that manager.
        localBroadcastManager.registerReceiver(
            batteryReceiver,

            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )


        // Writes PERM_CLICKED as false each time a view is created.
        this.prefs().editor.putBoolean("PERM_CLICKED", false).apply()

        // Coroutines in this scope are cancelled when the view is destroyed. A new consumer starts
        // on the next onViewCreated. The for loop suspends until each value arrives and builds a
        // fresh DispatchLambda for every one.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // A storage tool's request asks for all-files access (DispatchLambda kind 12).
            for (request in DataBaseHolder2) DispatchLambda(12, scope, this@ToolsFragment).invoke(1)
        }
        scope.launch {
        }

        // onResume hides the icon and clears its animation, so this animation does not stay
        // visible once the fragment resumes.
        ToastUtils.startAnimation(binding.premiumIcon, hostActivity())


    }

    // Although declared after onViewCreated, this property is initialized during construction, so
    // it is non-null when registration runs. onReceive is empty, so delivered intents have no
    // effect.
    private val batteryReceiver = object : BroadcastReceiver() {


        override fun onReceive(bContext: Context?, intent: Intent?) {
        }
    }

    // fromResultCallback only selects the ad key. The tile passes true, giving
    // "KEY_FOR_WHATSAPP_BTN_INTER", and launchSelectedTool passes false, giving "".
    fun openWhatsappCleaner(fromResultCallback: Boolean) {
        val intent = Intent(hostActivity(), WACleanActivity::class.java)
            .putExtra("type", "whatsapp")

        startWithInterstitial(
            intent = intent,
            adKey = if (fromResultCallback) "KEY_FOR_WHATSAPP_BTN_INTER" else ""
        )
    }


    // Whatever adKey holds, both branches start the intent exactly once. Any exception from
    // startActivity, such as ActivityNotFoundException, is swallowed, so callers never learn
    // whether the screen opened.
    fun startWithInterstitial(intent: Intent, adKey: String) {


        val shouldShowAd = StringUtils.isEmptyString(adKey)

        if (!shouldShowAd) {

            try {
                startActivity(intent)
            } catch (_: Exception) {
            }
            return
        }


        try {
            startActivity(intent)


        } catch (_: Exception) {
        }
    }


    // A getter, so every read queries AppUtils again instead of caching one result.
    private val hasStorageAccess: Boolean get() = AppUtils.hasStorageAccess(hostActivity())
}
