/*
 * Drives the home screen: it shows RAM, storage and junk figures and routes each feature tile to
 * its activity. The figures come from HomeViewModel's state flow and the AppEvents live data, with
 * the view held in `binding` between onCreateView and onDestroyView. onClick records the tapped
 * tile in `currentFeature` and checks storage or usage access first for the tiles that need it.
 * When access is missing it shows a permission dialog or sends to the
 * AppUtils.permissionRequests/permissionResults channels, which the coroutines started in
 * onViewCreated drain. The result launchers and onResume re-check access and finish the launch
 * through launchCurrentFeature, `pendingIntent` or `lastFeature`.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import com.torteren.junk.cleaner.appszone.presentation.fragments.home.HomeState
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the view tree
     * alive; every `binding!!` below assumes it runs while the view exists and would throw outside
     * that window.
     */
    var binding: HomeBinding? = null
    /**
     * Scoped to this fragment, so the same HomeViewModel and its state survive configuration
     * changes.
     */
    private val viewModel by viewModels<HomeViewModel>()
    /**
     * Feature to continue after the user comes back from the usage access settings screen;
     * onResume acts on it only when it is AppMangerAndUninstaller.
     */
    private var lastFeature = HomeFeature.AppMangerAndUninstaller
    /**
     * Tile last tapped, read by launchCurrentFeature once a storage-access result arrives, so it
     * must be set before the permission flow starts.
     */
    private var currentFeature = lastFeature
    @JvmField var pendingLaunch = false
    /**
     * Never reset once true, so onResume replays `pendingIntent` at most once for this fragment
     * instance.
     */
    private var launchedPending = false
    /**
     * Activity to start once storage access is granted; while null, the `?.let` calls that replay
     * it do nothing.
     */
    private var pendingIntent: Intent? = null

    //app manager
    private lateinit var opsManager: AppOpsManager
    /**
     * Set by openAppManager when it sends the user to usage access settings and consumed once by
     * the next onResume.
     */
    private var usageAccessRequested = false

    /**
     * The contract's result value is ignored; access is read again with hasStorageAccess because
     * the answer comes from the system setting, not the returned value.
     */
    private val manageStorageLauncher = registerForActivityResult(
        ManageStorage()
    ) {
        if (pendingLaunch) {
            pendingLaunch = false
            if (AppUtils.hasStorageAccess(hostActivity())) {
                pendingIntent?.let { launchWithInterstitial(it, "") }
            }
        }
    }

    /**
     * Each delay is 1200 ms and is written to preferences in onViewCreated for screens that read
     * those keys.
     */
    private val junkDelayMillis: Long = 1200L
    private val batteryDelayMillis: Long = 1200L
    private val duplicateBoostDelayMillis: Long = 1200L
    private val phoneBoostDelayMillis: Long = 1200L


    companion object {
        /**
         * Written under LAST_POSITION each time the home view is created, resetting that stored
         * position to 0.
         */
        const val DEFAULT_VALUE = 0

        init {
            try {
                (3100000000L..4100000000L).random()
            } catch (_: Exception) {
            }
        }

    }

    /**
     * Inflates without attaching to `container`, because the fragment manager adds the returned
     * root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            HomeBinding.inflate(inflater, container, false).also { binding = it }.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so listeners and collectors tied to the view lifecycle are already
        // stopped before the reference goes away.
        binding = null
    }

    /**
     * Runs on every return to the screen: it refreshes the scan label and ad, then finishes any
     * flow that sent the user to a settings screen.
     */
    override fun onResume() {
        super.onResume()
        val b = binding!!

        // Recomputed on each resume so the relative time (for example "5 minutes ago") stays
        // current.
        b.tvLastScan.text = "Last scan: ${getLastScanTimeText()}"

        // isVisible is false when the fragment is hidden or its view is not shown, so a hidden
        // home screen neither logs a landing nor loads an ad.
        if (isVisible) {
            hostActivity().logHomeLandingScreen()
            val container = b.nativeContainer
            // The ad is loaded only for non-premium users with a connection; otherwise the
            // container is set GONE so it takes no space.
            if (!appPreferences().isPremium() && internetController().isConnected()) {

                container.visibility = View.VISIBLE
                // Placement "main_native" with the ids, layouts, style, callback and colour taken
                // from AdConfig.
                loadNativeAd(
                    0,
                    "main_native",
                    AdConfig.nativeAdId,
                    AdConfig.nativeAdLayout,
                    AdConfig.nativeAdLayoutSmall,
                    AdConfig.nativeAdStyle,
                    container,
                    AdConfig.nativeAdCallback,
                    AdConfig.nativeAdColor
                    )
            } else {
                container.isVisible = false
            }
        }

        // Resume app manager check
        if (usageAccessRequested) {
            // Cleared before the check, so a later resume does not retry; if the user returned
            // without granting access nothing is launched and they must tap the tile again.
            usageAccessRequested = false
            if (AppUtils.hasUsageAccess(opsManager,hostActivity())) {
                // Only the app manager path is resumed here; any other recorded feature is
                // ignored.
                when (lastFeature) {
                    HomeFeature.AppMangerAndUninstaller -> {
                        launchWithInterstitial(
                            Intent(
                                hostActivity(),
                                AppManagerActivity::class.java
                            ), ""
                        )

                    }

                    else -> {}
                }
            }
        }

        val isPremium =
            appPreferences().sharedPreferences.getBoolean("PURCHASED_ADS_KEY", false)

        if (isPremium || true) {
            // Stops the shake animation started in onViewCreated before hiding the icon.
            b.premiumIcon.clearAnimation()
            b.premiumIcon.visibility = View.GONE
        }
        try {
            // Replays the stored intent once access exists and it has not been launched yet; any
            // exception from the check or the launch is swallowed so resume always completes.
            if (pendingLaunch) {
                pendingLaunch = false
                if (AppUtils.hasStorageAccess(hostActivity()) && !launchedPending) {
                    launchedPending = true
                    pendingIntent?.let { launchWithInterstitial(it, "") }
                }
            }
        } catch (_: Exception) {
        }
        when (viewModel.state.value.status) {
            HomeState.Status.IDLE -> Unit
            HomeState.Status.ACTION_DONE -> Unit
            HomeState.Status.ERROR -> Unit
        }
    }

    /**
     * Turns LAST_JUNK_SCAN_TIME into a relative label; 0 means no scan was ever stored. Integer
     * division truncates each unit, so 90 s gives 1 minute ("1 minute ago"), 7,200 s gives 2 hours
     * ("2 hours ago") and 30 s gives "Just now". A stored time later than now yields negative
     * seconds, which also reads as "Just now".
     */
    private fun getLastScanTimeText(): String {
        val lastScanTime =
            appPreferences().sharedPreferences.getLong("LAST_JUNK_SCAN_TIME", 0L)
        if (lastScanTime == 0L) return "Not yet"
        val seconds = (System.currentTimeMillis() - lastScanTime) / 1000L
        val minutes = seconds / 60L
        val hours = minutes / 60L
        val days = hours / 24L
        return when {
            seconds < 60L -> "Just now"
            // This branch is reached only when seconds is at least 60, so minutes is at least 1
            // and the singular form covers exactly 1.
            minutes < 60L -> "$minutes minute${if (minutes <= 1L) "" else "s"} ago"
            hours < 24L -> "$hours hour${if (hours <= 1L) "" else "s"} ago"
            else -> "$days day${if (days <= 1L) "" else "s"} ago"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before onResume or openAppManager call hasUsageAccess, since reading the
        // lateinit field earlier throws.
        opsManager = hostActivity().getSystemService(AppOpsManager::class.java)
        // Observed with viewLifecycleOwner, so the observer is removed with the view and its
        // `binding!!` calls only run while the view exists. The "scanning_job_done" event switches
        // the button to its clean state and shows AppState.cleanedJunkSize with its unit.
        AppEvents.appEvents.observe(viewLifecycleOwner, Observer { event ->
            if (event == "scanning_job_done") {
                binding!!.btnScanNow.alpha = 1f
                binding!!.btnScanNow.isEnabled = true
                binding!!.btnScanNow.text = getString(R.string.clean)
                binding!!.btnScanNow.setBackgroundResource(R.drawable.bg_btn_regular)
                binding!!.tvJunkSize.setTextColor(
                    requireContext().getColor(R.color.black)
                )
                binding!!.tvJunkSize.text =
                    AppUtils.formatBytes(AppState.cleanedJunkSize) + " " + AppUtils.getSizeUnit(
                        AppState.cleanedJunkSize,
                        requireContext()
                    )

            }
        })
        binding!!.helpIcon.setOnClickListener {
            // The help icon shares the app link instead of opening a help screen.
            hostActivity().shareAppLink()
        }

        val scope = viewLifecycleOwner.lifecycleScope
        // Active only while STARTED and restarted on each start; safe calls tolerate a cleared
        // binding. The scan button stays disabled for as long as state.isScanning is true.
        scope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding?.btnScanNow?.isEnabled = !state.isScanning
                }
            }
        }
        scope.launch {
            // Collected from CREATED, so the figures keep updating while the screen is stopped and
            // stop only when the view is destroyed. Updates are skipped while quickBoost is true,
            // leaving the ring and labels as they were.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect {
                    if (!it.quickBoost) {
                        animateRing(
                            binding!!.wholeCircle,
                            it.ramPercent.toFloat(),

                            )
                        val ramPercent = "${it.ramPercent}%"
                        binding!!.tvMemoryPercent.text = ramPercent

                        val storagePercent = "${it.storagePercent}%"
                        binding!!.tvStorage.text = storagePercent
                        // Above 75% the RAM figure gets the highlight colour: 76 is highlighted,
                        // 75 stays white.
                        binding!!.tvMemoryPercent
                            .setTextColor(if (it.ramPercent > 75) Color.parseColor("#FFF23A3A") else Color.WHITE)

                        // Once junk has been cleaned the cleaned size shown elsewhere must not be
                        // overwritten by the scanned size.
                        if (!AppState.junkCleaned) {
                            binding!!.tvJunkSize.text = AppUtils.formatBytes(it.junkSize) + " "
                        }
                    }

                }
            }
        }
        // AppState outlives this view, so a recreated view restores the green "cleaned" state
        // straight away instead of waiting for an event.
        if (AppState.junkCleaned) {
            binding!!.btnScanNow.text = getString(R.string.cleaned)
            binding!!.btnScanNow.setBackgroundResource(R.drawable.bg_btn_green)
            binding!!.tvJunkSize.setTextColor(hostActivity().getColor(R.color.new_green))
            binding!!.tvJunkSize.text =
                AppUtils.formatBytes(AppState.cleanedJunkSize) + " " + AppUtils.getSizeUnit(
                    AppState.cleanedJunkSize,
                    hostActivity()
                )
        }

        // Each apply writes asynchronously; these keys are reset to the same fixed values every
        // time the home view is created.
        val shared = appPreferences().editor
        shared.putLong("JUNK_DELAY", junkDelayMillis).apply()
        shared.putLong("BATTERY_DELAY", batteryDelayMillis).apply()
        shared.putLong("PHONE_BOOST_DELAY", phoneBoostDelayMillis).apply()
        shared.putLong("PHONE_BOOST_DELAY", duplicateBoostDelayMillis).apply()
        shared.putBoolean("FORCE_STOP_STATUS", false).apply()
        shared.putInt("LAST_POSITION", DEFAULT_VALUE).apply()
        // All these views share one listener, and onClick tells them apart by view id.
        binding!!.apply {
            btnScanNow.setOnClickListener(this@HomeFragment)
            premiumIcon.setOnClickListener(this@HomeFragment)
            wholeCircle.setOnClickListener(this@HomeFragment)
            settingsIcon.setOnClickListener(this@HomeFragment)
            lyJunkCleaner.setOnClickListener(this@HomeFragment)
            lyAppManager.setOnClickListener(this@HomeFragment)
            lyAppLocker.setOnClickListener(this@HomeFragment)
            lyWaCleaner.setOnClickListener(this@HomeFragment)
            lyPhotoClean.setOnClickListener(this@HomeFragment)
            lyBatteryInfo.setOnClickListener(this@HomeFragment)
            lyVideoClean.setOnClickListener(this@HomeFragment)
            lyDuplicateFile.setOnClickListener(this@HomeFragment)
        }

        // premium button
        val shake = AnimationUtils.loadAnimation(hostActivity(), R.anim.shake)
        binding!!.premiumIcon.startAnimation(shake)
        val isPremium =
            appPreferences().sharedPreferences.getBoolean("PURCHASED_ADS_KEY", false)

        if (isPremium || true) {
            binding!!.premiumIcon.visibility = View.GONE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both loops suspend until a value arrives and run only while STARTED; each received
            // item, whatever its value, triggers the same DispatchLambda call.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Both signals ask for all-files access (DispatchLambda kind 5 through junkLauncher;
                // below Android 11 through storagePermissionLauncher).
                launch { for (request in AppUtils.permissionRequests) DispatchLambda(5, this, this@HomeFragment).invoke(1) }
                // The results channel is handled exactly like the requests channel, so a tile may
                // signal either one and reach the same access request.
                launch { for (result in AppUtils.permissionResults) DispatchLambda(5, this, this@HomeFragment).invoke(1) }
            }
        }
        ToastUtils.setupPremiumIcon(binding!!.premiumIcon, hostActivity())
    }

    /**
     * Starts `intent`; the key becomes null when StringUtils2.isEmptyKey reports it empty, and any
     * exception from startActivity is swallowed, so a launch that fails does nothing.
     */
    private fun launchWithInterstitial(intent: Intent, key: String) {
        val ad: String? = if (StringUtils2.isEmptyKey(key)) null else key
        try {
            if (ad == null) {
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * With storage access it launches the cleaner right away. Otherwise it records JunkClean as
     * the feature to resume. On Android 11+, or when no rationale is due, a permission dialog is
     * shown and a positive answer goes to permissionRequests for the collector. Below Android 11
     * with a rationale due (the user already declined), it points the user to the settings dialog
     * instead.
     */
    private fun openJunkClean() {
        if (AppUtils.hasStorageAccess(hostActivity())) {
            pendingLaunch = false
            launchWithInterstitial(
                Intent(hostActivity(), CleanJunksActivity::class.java),
                ""
            )
        } else {
            currentFeature = HomeFeature.JunkClean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                AppUtils.showPermissionDialog(
                    hostActivity(),
                    true,
                    PermissionCallback2 { grantedPermissions ->
                        if (grantedPermissions)
                            AppUtils.permissionRequests.trySend(true)

                    })


            } else {
                AppUtils.showSettingsPermissionDialog(hostActivity(), PermissionCallback {})

            }
        }
    }

    /**
     * Same access flow as openJunkClean, but it leaves `currentFeature` alone, so callers set
     * DuplicateFiles before calling.
     */
    private fun openDuplicateFiles() {
        if (AppUtils.hasStorageAccess(hostActivity())) {
            pendingLaunch = false
            launchWithInterstitial(
                Intent(hostActivity(), DuplicateActivity::class.java),
                "KEY_FOR_APP_DUPLICATE_BTN_INTER"
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                AppUtils.showPermissionDialog(
                    hostActivity(),
                    true,
                    PermissionCallback2 { grantedPermissions ->
                        if (grantedPermissions)
                            AppUtils.permissionRequests.trySend(true)

                    })

            } else {
                AppUtils.showSettingsPermissionDialog(hostActivity(), PermissionCallback {})

            }
        }
    }


    private fun openWhatsappClean(isInterShow: Boolean) {
        // The "type" extra tells WACleanActivity which cleaning mode to open.
        val gotoWAClean = Intent(hostActivity(), WACleanActivity::class.java).also {
            it.putExtra("type", "whatsapp")
        }
        // An interstitial key is passed only when asked for; the resume path in
        // launchCurrentFeature passes false.
        launchWithInterstitial(
            gotoWAClean, if (isInterShow)
                "KEY_FOR_WHATSAPP_BTN_INTER" else ""
        )
    }

    /**
     * With usage access it opens the app manager. Otherwise it stores usageAccessRequested and
     * lastFeature, so onResume can continue after the user returns, then opens the usage access
     * settings screen.
     */
    private fun openAppManager(showInter: Boolean) {
        if (AppUtils.hasUsageAccess(opsManager,hostActivity())) {
            try {
                launchWithInterstitial(
                    Intent(hostActivity(), AppManagerActivity::class.java),
                    if (showInter) "KEY_FOR_APP_MANAGER_BTN_INTER" else ""
                )
            } catch (_: Exception) {
            }
        } else {
            usageAccessRequested = true
            lastFeature = HomeFeature.AppMangerAndUninstaller
            try {
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                    // Starts settings only if some activity resolves the action; if none does,
                    // nothing opens, but the flag stays set and the next onResume still checks
                    // access.
                    if (resolveActivity(hostActivity().packageManager) != null) {
                        startActivity(this)
                    }
                }
            } catch (_: Exception) {
                try {
                    // fall back to starting the usage access settings without the resolve check
                    startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }

    /**
     * Called from the storage result launchers after a grant. It returns early without storage
     * access, so even the app manager branch here needs storage before its usage check. Battery
     * and AppLocker fall into `else` and do nothing.
     */
    private fun launchCurrentFeature() {

        if (!AppUtils.hasStorageAccess(hostActivity())) return
        when (currentFeature) {
            HomeFeature.AppMangerAndUninstaller -> openAppManager(false)
            HomeFeature.PhotoClean -> {
                launchWithInterstitial(
                    Intent(hostActivity(), MediaLoaderActivity::class.java).putExtra(
                        "type", "photos"
                    ),
                    ""
                )
            }

            HomeFeature.WhatsappCache -> openWhatsappClean(false)
            HomeFeature.JunkClean -> openJunkClean()
            HomeFeature.DuplicateFiles -> openDuplicateFiles()
            HomeFeature.VideoClean -> launchWithInterstitial(Intent(hostActivity(), MediaLoaderActivity::class.java).putExtra("type", "videos"), "")
            else -> Unit
        }
    }
    /**
     * Registered as a property initializer because result launchers have to be registered before
     * the fragment is created; the callback body runs only for RESULT_OK.
     */
    private val premiumLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val isPremiumAfterPurchase =
                appPreferences().sharedPreferences.getBoolean("PURCHASED_ADS_KEY", false)
        }
    }
    @JvmField val junkLauncher = registerForActivityResult(
        ManageStorage()
    ) { granted ->
        if (pendingLaunch) {
            pendingLaunch = false
            if (AppUtils.hasStorageAccess(hostActivity())) {
                launchCurrentFeature()
            }
        }
    }
    /** Below Android 11 the storage permission is asked for instead, with the same re-check. */
    @JvmField val storagePermissionLauncher = registerForActivityResult(
        RequestPermission()
    ) {
        if (pendingLaunch) {
            pendingLaunch = false
            if (AppUtils.hasStorageAccess(hostActivity())) {
                launchCurrentFeature()
            }
        }
    }
    /**
     * The result code is ignored; like the storage launchers, it acts only when pendingLaunch is
     * set and access is now granted.
     */
    private val duplicateLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (pendingLaunch) {
            pendingLaunch = false
            if (AppUtils.hasStorageAccess(hostActivity())) {
                launchCurrentFeature()
            }
        }
    }

    /**
     * Dispatches on the view id compared against the binding's views; the `return`s inside `let`
     * leave onClick entirely, because `let` is inline.
     */
    override fun onClick(view: View?) {
        view?.let { v ->
            when (v.id) {
                // When junk was already cleaned, CleanJunksActivity opens with FirstJunkClean=true
                // without any access check. Otherwise openJunkClean handles access and sets
                // currentFeature itself when access is missing.
                binding!!.btnScanNow.id -> {
                    hostActivity().logHomeJunkCleanEvent()
                    if (AppState.junkCleaned) {
                        launchWithInterstitial(
                            Intent(hostActivity(), CleanJunksActivity::class.java)
                                .putExtra("FirstJunkClean", true),
                            ""
                        )
                        return
                    }
                    openJunkClean()
                }

                // The ring behaves exactly like the scan button.
                binding!!.wholeCircle.id -> {
                    hostActivity().logHomeJunkCleanEvent()
                    if (AppState.junkCleaned) {
                        launchWithInterstitial(
                            Intent(hostActivity(), CleanJunksActivity::class.java)
                                .putExtra("FirstJunkClean", true),
                            ""
                        )
                        return
                    }
                    openJunkClean()
                }

                // Settings opens directly, with no interstitial key and no access check.
                binding!!.settingsIcon.id -> {
                    hostActivity().logHomeSettingsEvent()
                    startActivity(
                        Intent(
                            hostActivity(),
                            SettingsActivity::class.java
                        )
                    )
                }
                binding!!.premiumIcon.id -> {

                    hostActivity().logHomePremiumEvent()
                    // The premium screen opens only with a connection and through premiumLauncher,
                    // so its result comes back to that callback; otherwise a toast is shown.
                    if (internetController().isConnected()) {
                        premiumLauncher.launch(
                            Intent(hostActivity(), PremiumActivity::class.java),

                            )
                    } else {
                        ToastUtils.showToast(hostActivity(), getString(R.string.check_internet_connection))
                    }
                }
                binding!!.lyJunkCleaner.id -> {
                    // Set before the junkCleaned shortcut, so a later storage result resumes the
                    // junk cleaner.
                    currentFeature = HomeFeature.JunkClean
                    hostActivity().logHomeJunkCleanEvent()
                    if (AppState.junkCleaned) {
                        launchWithInterstitial(
                            Intent(hostActivity(), CleanJunksActivity::class.java)
                                .putExtra("FirstJunkClean", true),
                            ""
                        )
                        return
                    }
                    openJunkClean()
                }

                binding!!.lyAppManager.id -> {
                    hostActivity().logHomeAppManagerEvent()
                    currentFeature = HomeFeature.AppMangerAndUninstaller
                    // Storage access is checked first; openAppManager then checks usage access and
                    // may still send the user to settings.
                    if (AppUtils.hasStorageAccess(requireActivity())) {
                        // Reset before the app manager is opened, on this path only.
                        AppManagerFlags.isLoaded = false
                        openAppManager(true)


                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // Below Android 11 with a rationale due, the user is directed to settings;
                        // the callback ignores the answer.
                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            PermissionCallback { granted ->

                            })
                    } else {
                        // Otherwise the request goes through the channel collected in
                        // onViewCreated, and launchCurrentFeature later resumes the app manager.
                        AppUtils.permissionResults.trySend(true)

                    }
                }

                binding!!.lyAppLocker.id -> {
                    // App locker needs no storage access and opens directly with its interstitial
                    // key.
                    currentFeature = HomeFeature.AppLocker
                    hostActivity().logHomeAppLockerEvent()
                    launchWithInterstitial(
                        Intent(hostActivity(), AppLockerActivity::class.java),
                        "KEY_FOR_APP_LOCKER_BTN_INTER"
                    )

                }

                binding!!.lyWaCleaner.id -> {
                    currentFeature = HomeFeature.WhatsappCache
                    hostActivity().logHomeWhatsappCleanerEvent()
                    // Same three-way access check as the app manager tile; after a grant,
                    // launchCurrentFeature reopens the WhatsApp cleaner without an interstitial.
                    if (AppUtils.hasStorageAccess(requireActivity())) {


                        openWhatsappClean(true)

                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            PermissionCallback { granted ->

                            })
                    } else {
                        AppUtils.permissionResults.trySend(true)

                    }
                }

                binding!!.lyPhotoClean.id -> {
                    currentFeature = HomeFeature.PhotoClean
                    hostActivity().logHomePhotoCleanEvent()
                    // With access, photos open with the interstitial key; after a later grant,
                    // launchCurrentFeature opens them without one.
                    if (AppUtils.hasStorageAccess(requireActivity())) {

                        launchWithInterstitial(
                            Intent(
                                requireActivity(),
                                MediaLoaderActivity::class.java
                            ).putExtra("type", "photos"),
                            "KEY_FOR_PHOTO_CLEAN_INTER"
                        )
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            PermissionCallback { granted ->

                            })
                    } else {
                        AppUtils.permissionResults.trySend(true)

                    }
                }

                binding!!.lyBatteryInfo.id -> {
                    // Battery needs no storage access; the "process" extra selects the battery
                    // mode of BatteryDrainingAppsActivity.
                    currentFeature = HomeFeature.Battery
                    hostActivity().logHomeBatteryInfoEvent()
                    launchWithInterstitial(
                        Intent(hostActivity(), BatteryDrainingAppsActivity::class.java)
                            .putExtra("process", "battery"),
                        "KEY_FOR_BATTERY_CLEAN_BTN_INTER"
                    )
                }

                binding!!.lyDuplicateFile.id -> {
                    hostActivity().logToolsDuplicateFilesEvent()
                    // Set before openDuplicateFiles, which does not set it, so a later grant
                    // resumes duplicate finding.
                    currentFeature = HomeFeature.DuplicateFiles
                    openDuplicateFiles()
                }

                binding!!.lyVideoClean.id -> {
                    currentFeature = HomeFeature.VideoClean
                    hostActivity().logToolsVideoCleanEvent()
                    // Same access pattern as the photo tile, but the fallback sends to
                    // permissionRequests instead of permissionResults; both channels are handled
                    // the same way.
                    if (AppUtils.hasStorageAccess(requireActivity())) {

                        launchWithInterstitial(
                            Intent(
                                requireActivity(),
                                MediaLoaderActivity::class.java
                            ).putExtra("type", "videos"),
                            "KEY_FOR_VIDEO_CLEAN_INTER"
                        )
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        AppUtils.showSettingsPermissionDialog(
                            hostActivity(),
                            PermissionCallback { granted ->

                            })

                    } else {
                        AppUtils.permissionRequests.trySend(true)

                    }
                }

            }

        }
    }
}
