/*
 * Runs several coroutine-style task bodies from one class, choosing the body by resumeLabel. The
 * bodies cover screen updates for the large-file, duplicate and media screens, a device-info
 * collector, a duplicate-file finder, a locked-app list builder, a MIME sorter that files one file
 * into a scanned-file state, and an intent forwarder. Each instance carries three untyped slots,
 * owner, host and state, whose real types depend on the label and are cast back inside each
 * branch. invoke builds a fresh instance through create, which copies the slots and for most
 * labels stores the incoming value as state, then calls invokeSuspend at once with a success
 * result. invokeSuspend returns Unit, except for the duplicate finder, which returns its list of
 * groups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Size
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.models.DeviceInfoMainModel
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryScreenState
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateState
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.components.AlbumScreenState
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.roundToInt

/**
 * Several suspend lambdas sharing one class; [resumeLabel] selects the body that runs.
 */
internal class CoroutineTaskHandler : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses which body create, invoke and invokeSuspend run. It is fixed at construction, and
     * create builds copies that carry the label of their branch.
     */
    val resumeLabel: Int

    /**
     * The three slots hold label-specific objects. Under label 6, owner is the large-file binding,
     * host is the LargeFileActivity and state is the FileScanResult. Under label 4 they hold the
     * MIME prefix, the FilterKind and the ContextHelper instead.
     */
    val owner: Any?
    val host: Any?
    var state: Any? = null

    /**
     * Used for labels whose input arrives later: state stays null until create assigns the value
     * passed to it. Arity 2 is passed to SuspendLambda to match the two-argument invoke.
     */
    constructor(owner: Any?, activity: Activity, completion: Continuation<Any?>?, resumeLabel: Int) : super(2, completion) {
        this.resumeLabel = resumeLabel
        this.owner = owner
        host = activity
    }

    /**
     * Used when all three slots are known up front, as create does for label 4 and for its
     * fallback branch. In those branches the existing state is carried over rather than replaced
     * by the incoming value.
     */
    constructor(state: Any?, owner: Any?, host: Any?, completion: Continuation<Any?>?, resumeLabel: Int) : super(2, completion) {
        this.resumeLabel = resumeLabel
        this.state = state
        this.owner = owner
        this.host = host
    }

    /**
     * Body for label 6: it reacts to one FileScanResult by switching the large-file screen's
     * layouts according to the ordinal of its status. getOrThrow runs first, so a failed
     * resumption throws before any view is touched.
     */
    private fun updateLargeFileUi(response: Result<Any?>): Any? {
        val activity = host as LargeFileActivity
        val views = owner as ActivityLargeFileBinding
        val uiState = state as FileScanResult
        response.getOrThrow()
        uiState.toString()
        // The branch is picked by the enum's ordinal rather than by its constants, so reordering
        // that enum's entries would send states to different branches.
        when (uiState.status.ordinal) {
            // Ordinal 0 hides every other panel, the empty-state include among them, and leaves
            // only the loading layout visible.
            0 -> {
                views.cleaningLayout.visibility = View.GONE
                views.contentLayout.visibility = View.GONE
                views.bottomLayout.visibility = View.GONE
                (views.emptyInclude.container as ConstraintLayout).visibility = View.GONE
                views.loadingLayout.visibility = View.VISIBLE
            }

            // Ordinal 1 recolours the status bar blue, then either shows an interstitial first or
            // binds the results directly.
            1 -> {
                UiUtils.tintStatusBar(
                    activity.currentActivity(),
                    activity.currentActivity().getColor(R.color.blue),
                    activity.binding.rootLayout
                )

                // isInitialized is set before showInterstitial, so a later emission with the same
                // status takes the else path instead of requesting the ad again. MultiStateHolder
                // receives the activity, the state and the binding.
                if (!activity.isInitialized) {
                    activity.isInitialized = true
                    activity.adManager().showInterstitial(
                        activity.currentActivity(),
                        AdPlacements.largeFilesInter,
                        "KEY_FOR_LARGE_FILES_BTN_INTER",
                        MultiStateHolder(
                            activity,
                            uiState,
                            views,
                            7
                        )
                    )
                } else {
                    // Loading mode follows whether any bytes were found, so a totalSize of 0
                    // passes false. The cleaning and loading panels are hidden before bindState
                    // fills the screen from the state.
                    activity.setLoading(uiState.totalSize > 0L)
                    views.cleaningLayout.visibility = View.GONE
                    views.loadingLayout.visibility = View.GONE
                    LargeFileActivity.bindState(activity, uiState)
                }
            }

            // Ordinal 2 starts the cleaning view on a white status bar. Resume ads are switched
            // off through AppState and isDeleting is raised before the panels swap.
            2 -> {
                UiUtils.tintStatusBar(
                    activity.currentActivity(),
                    activity.currentActivity().getColor(R.color.white),
                    activity.binding.rootLayout
                )
                AppState.resumeAdEnabled = false
                activity.isDeleting = true
                views.contentLayout.visibility = View.GONE
                views.bottomLayout.visibility = View.GONE
                (views.emptyInclude.container as ConstraintLayout).visibility = View.GONE
                views.loadingLayout.visibility = View.GONE
                views.cleaningLayout.visibility = View.VISIBLE
                // tvJunkSizeText is split on spaces, so a text such as "12 MB" puts "12" and "MB"
                // in separate views. The text is expected to contain at least one space.
                val cleanedText = activity.tvJunkSizeText
                views.cleanedSizeText.text = cleanedText.split(" ")[0]
                views.cleanedUnitText.text = cleanedText.split(" ")[1]
            }

            // Ordinal 3 clears isDeleting. The attemptGuardEnabled flag stops a repeated status
            // from opening the result screen a second time. The cleaned size text travels under
            // the Cleaned key, and this activity then finishes.
            3 -> {
                activity.isDeleting = false
                if (!activity.attemptGuardEnabled) {
                    activity.attemptGuardEnabled = true
                    val intent = Intent(activity.currentActivity(), TaskResultActivity::class.java)
                    intent.putExtra("From", "FromLargeFileClean")
                    intent.putExtra("Cleaned", activity.tvJunkSizeText)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Body for label 8: it maps the ordinal of an AlbumScreenState's mediaStatus onto the media
     * screen. The binding's views are cast to their concrete layout types before their visibility
     * is changed.
     */
    private fun updateMediaLoaderUi(response: Result<Any?>): Any? {
        val activity = host as MediaLoaderActivity
        val views = owner as ScreenBinding
        val uiState = state as AlbumScreenState
        response.getOrThrow()
        when (uiState.mediaStatus.ordinal) {
            // Ordinal 0 shows only the loading layout.
            0 -> {
                (views.headerLayout as ConstraintLayout).visibility = View.GONE
                (views.selectionBar as RelativeLayout).visibility = View.GONE
                (views.scanningLayout as ConstraintLayout).visibility = View.GONE
                (views.mediaRecycler as RecyclerView).visibility = View.GONE
                (views.loadingLayout as ConstraintLayout).visibility = View.VISIBLE
            }

            // Ordinal 1 tints both system bars to the app background. It then shows the empty
            // state when allDataList has no items, or the media list otherwise.
            1 -> {
                UiUtils.tintSystemBars(
                    activity,
                    activity.getColor(R.color.newAppBg),
                    activity.binding.rootLayout as ConstraintLayout
                )

                if (uiState.allDataList.isEmpty()) {
                    activity.toggleContent(true)
                } else {
                    MediaLoaderActivity.showMedia(activity, uiState.allDataList)
                }
            }

            // Ordinal 2 raises the deletion and photo-clean flags and disables resume ads. It then
            // hides every content view, leaving a white-tinted screen while the deletion runs.
            2 -> {
                AppState.resumeAdEnabled = false
                activity.isDeletionInProgress = true
                activity.isPhotoCleanFlow = true

                UiUtils.tintSystemBars(
                    activity,
                    activity.getColor(R.color.white),
                    activity.binding.rootLayout as ConstraintLayout
                )

                (views.topBar as LinearLayout).visibility = View.GONE
                (views.bottomBar as LinearLayout).visibility = View.GONE
                (views.headerLayout as ConstraintLayout).visibility = View.GONE
                (views.selectionBar as RelativeLayout).visibility = View.GONE
                (views.loadingLayout as ConstraintLayout).visibility = View.GONE
                (views.actionLayout as ConstraintLayout).visibility = View.GONE
                (views.mediaRecycler as RecyclerView).visibility = View.GONE
                // Deletion runs on the IO dispatcher in a new CoroutineScope, so it is not a child
                // of this coroutine and is not cancelled with it. This branch returns without
                // waiting for it.
                CoroutineScope(Dispatchers.IO).launch { deleteSelectedMedia(activity) }
            }

            // Ordinal 3 only clears the deletion flag and hides the scanning layout; the list is
            // not redrawn here.
            3 -> {
                activity.isDeletionInProgress = false
                (views.scanningLayout as ConstraintLayout).visibility = View.GONE
            }

            // Ordinal 4 hides the progress card and scanning layout, then redraws from allDataList
            // the same way as ordinal 1, without retinting the bars.
            4 -> {
                (views.progressCard as MaterialCardView).visibility = View.GONE
                (views.scanningLayout as ConstraintLayout).visibility = View.GONE
                if (uiState.allDataList.isEmpty()) {
                    activity.toggleContent(true)
                } else {
                    MediaLoaderActivity.showMedia(activity, uiState.allDataList)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Builds the coroutine instance for one call. Each branch casts the slots back to the types
     * its label expects, so a slot holding another type fails here with ClassCastException. For
     * most labels the incoming value becomes state. Label 4 and the fallback ignore value and keep
     * the existing state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (this.resumeLabel) {
            0 -> {
                // Label 0 keeps the BatteryJob and the activity and stores the incoming Intent as
                // state.
                val handler = CoroutineTaskHandler(
                    owner as BatteryJob,
                    host as Activity,
                    completion as Continuation<Any?>,
                    0
                )
                handler.state = value
                return handler as Continuation<Unit>
            }

            2 -> {
                // Label 2 keeps the DeviceInfoRepository and the activity. The value stored here
                // is read back as a BatteryScreenState.
                val handler = CoroutineTaskHandler(
                    owner as DeviceInfoRepository,
                    host as Activity,
                    completion as Continuation<Any?>,
                    2
                )
                handler.state = value
                return handler as Continuation<Unit>
            }

            4 -> {
                // Label 4 reuses its ContextHelper, MIME prefix and FilterKind; the coroutine
                // scope passed as value is not kept.
                return CoroutineTaskHandler(
                    state as ContextHelper,
                    owner as String,
                    host as FilterKind,
                    completion as Continuation<Any?>,
                    4
                ) as Continuation<Unit>
            }

            5 -> {
                // Label 5 pairs the duplicate-screen binding and activity with the incoming
                // DuplicateState.
                val handler = CoroutineTaskHandler(
                    owner as DuplicateBinding,
                    host as FindDuplicateActivity,
                    completion as Continuation<Any?>,
                    5
                )
                handler.state = value
                return handler as Continuation<Unit>
            }

            6 -> {
                // Label 6 pairs the large-file binding and activity with the incoming
                // FileScanResult.
                val handler = CoroutineTaskHandler(
                    owner as ActivityLargeFileBinding,
                    host as LargeFileActivity,
                    completion as Continuation<Any?>,
                    6
                )
                handler.state = value
                return handler as Continuation<Unit>
            }

            7 -> {
                // Label 7 stores the incoming package-name list beside the AppLockerViewModel.
                val handler = CoroutineTaskHandler(
                    owner as AppLockerViewModel,
                    host as Activity,
                    completion as Continuation<Any?>,
                    7
                )
                handler.state = value
                return handler as Continuation<Unit>
            }

            8 -> {
                // Label 8 pairs the media binding and activity with the incoming AlbumScreenState.
                val handler = CoroutineTaskHandler(
                    owner as ScreenBinding,
                    host as MediaLoaderActivity,
                    completion as Continuation<Any?>,
                    8
                )
                handler.state = value
                return handler as Continuation<Unit>
            }

            else -> {
                // Every other label builds a label-9 instance that reuses the scanner state, the
                // context and the file, so the MIME-sorting body is the one that runs.
                return CoroutineTaskHandler(
                    state as WhatsappScanner,
                    owner as Context,
                    host as File,
                    completion as Continuation<Any?>,
                    9
                ) as Continuation<Unit>
            }
        }
    }


    /**
     * Entry point when the lambda is called with its input and a continuation. The input is cast
     * to the type its label expects, a fresh instance is created, and its body runs at once with a
     * success result. The casts match what create stores as state, such as an Intent for label 0
     * or a DuplicateState for label 5.
     */
    override fun invoke(input: Any?, continuation: Any?): Any? {
        when (this.resumeLabel) {
            0 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as Intent,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            // Labels 1 and 4 hand back whatever invokeSuspend returned, which for label 4 is the
            // list of duplicate groups. The other branches discard the body's result and return
            // Unit.
            1 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as CoroutineScope,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                return coroutine.invokeSuspend(Result.success(Unit))
            }

            2 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as BatteryScreenState,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            3 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as Intent,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            4 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as CoroutineScope,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                return coroutine.invokeSuspend(Result.success(Unit))
            }

            5 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as DuplicateState,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            6 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as FileScanResult,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            7 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as List<*>,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            8 -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as AlbumScreenState,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            else -> {
                val coroutine: CoroutineTaskHandler = create(
                    input as CoroutineScope,
                    continuation as Continuation<*>
                ) as CoroutineTaskHandler
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    /**
     * Runs the body for this instance's label. No body here suspends, so each finishes in a single
     * call. Every branch calls getOrThrow on the result before doing its work, so an exception
     * carried in the result is rethrown to the caller.
     */
    public override fun invokeSuspend(response: Result<Any?>): Any? {
        when (this.resumeLabel) {
            // Label 0 forwards the stored Intent, together with the activity, to the BatteryJob's
            // intent handler.
            0 -> {
                val intent = state as Intent
                response.getOrThrow()
                (owner as BatteryJob).intentHandler.handle(intent, host as Activity)
                return Unit
            }

            // Label 2 gathers device details into eight titled groups, each a DeviceInfoMainModel
            // with its string id and icon. It publishes them, with summary fields, into the
            // repository's uiState. Battery values come from the BatteryScreenState passed in, not
            // from a fresh reading.
            2 -> {
                val batteryState = state as BatteryScreenState
                response.getOrThrow()
                val viewModel = owner as DeviceInfoRepository
                val activity = host as Activity

                // Each row stores the displayed title, the string id it came from and a value
                // text, so the same id appears twice in every DeviceInfoItem.
                val screenTitle = activity.getString(R.string.screen)
                val screenItems = ArrayList<DeviceInfoItem>()
                // Resolution comes from the repository as a width and height pair. It is shown as,
                // for example, "1080*2400" followed by the localized pixels word.
                val resolution = viewModel.getScreenResolution()
                val resolutionTitle = activity.getString(R.string.screenResoultion)
                val resolutionWidth = resolution.first
                val resolutionHeight = resolution.second
                val pixels = viewModel.localizedString(R.string.pixels, activity)
                screenItems.add(
                    DeviceInfoItem(
                        resolutionTitle,
                        R.string.screenResoultion,
                        "$resolutionWidth*$resolutionHeight $pixels"
                    )
                )
                val screenSizeTitle = activity.getString(R.string.screenSize)
                val windowManager = viewModel.windowManager
                // Physical size uses the maximum window bounds on API 30 and later, and the
                // display's real size below that, both in pixels.
                val realSize = if (Build.VERSION.SDK_INT >= 30) {
                    Pair(
                        windowManager.maximumWindowMetrics.bounds.width(),
                        windowManager.maximumWindowMetrics.bounds.height()
                    )
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getRealSize(point)
                    Pair(point.x, point.y)
                }
                // Pixel counts divided by the horizontal and vertical densities give inches. For
                // example, 1080 px at 400 dpi is 2.7 in and 2400 px at 400 dpi is 6.0 in, whose
                // diagonal sqrt(2.7² + 6.0²) is about 6.5795.
                val widthInches = realSize.first / activity.resources.displayMetrics.xdpi
                val heightInches = (realSize.second / activity.resources.displayMetrics.ydpi).toDouble()
                val widthSquared = Math.pow(widthInches.toDouble(), 2.0)
                val diagonal = Math.sqrt(Math.pow(heightInches, 2.0) + widthSquared).toString()
                // The diagonal is cut to its first four characters, so 6.5795 becomes "6.57"; a
                // shorter string such as "7.0" is kept whole.
                val screenSize = if (diagonal.length >= 4) diagonal.substring(0, 4) else diagonal
                screenItems.add(DeviceInfoItem(screenSizeTitle, R.string.screenSize, screenSize))
                val androidIdTitle = activity.getString(R.string.androidId)
                // Reads the Settings.Secure android_id value through this activity's content
                // resolver.
                val androidId = Settings.Secure.getString(activity.contentResolver, "android_id")
                screenItems.add(DeviceInfoItem(androidIdTitle, R.string.androidId, androidId))
                val hardwareTitle = activity.getString(R.string.hardware)
                val hardware = Build.HARDWARE
                screenItems.add(DeviceInfoItem(hardwareTitle, R.string.hardware, hardware))
                val screenModel = DeviceInfoMainModel(
                    screenTitle, R.string.screen,
                    R.drawable.ic_screen_info, screenItems
                )

                val processorTitle = activity.getString(R.string.processor)
                val processorItems = ArrayList<DeviceInfoItem>()
                val processorLabel = activity.getString(R.string.processor)
                // The processor line joins Build.HARDWARE, the repository's core count and the
                // localized cores word with single spaces.
                val processor = hardware + " " + DeviceInfoRepository.getCoreCount() + " " +
                        viewModel.localizedString(R.string.cores, activity)
                processorItems.add(DeviceInfoItem(processorLabel, R.string.processor, processor))
                val coresTitle = activity.getString(R.string.coresNumber)
                processorItems.add(DeviceInfoItem(coresTitle, R.string.coresNumber, DeviceInfoRepository.getCoreCount()))
                val cpuSpeedTitle = activity.getString(R.string.cpu_speed)
                // maxFrequency stays -1 if the cpufreq file is missing, unreadable or not an
                // integer, so the row then reads "-1 Mhz".
                var maxFrequency = -1
                try {
                    val reader = BufferedReader(FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))
                    val line = reader.readLine()
                    // cpuinfo_max_freq holds kHz, so dividing by 1000 gives MHz; for example,
                    // 2400000 becomes 2400.
                    maxFrequency = line.toInt() / 1000
                    reader.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                processorItems.add(DeviceInfoItem(cpuSpeedTitle, R.string.cpu_speed, "$maxFrequency Mhz"))
                val processorModel = DeviceInfoMainModel(
                    processorTitle, R.string.processor,
                    R.drawable.ic_cpu_info, processorItems
                )

                val batteryTitle = activity.getString(R.string.battery_info_title)
                val batteryItems = ArrayList<DeviceInfoItem>()
                val healthTitle = activity.getString(R.string.healthStatus)
                // The five battery rows copy fields of the BatteryScreenState; only the plug
                // status is turned into localized text here.
                batteryItems.add(DeviceInfoItem(healthTitle, R.string.healthStatus, batteryState.batteryHealth))
                val levelTitle = activity.getString(R.string.batteryLevel)
                batteryItems.add(DeviceInfoItem(levelTitle, R.string.batteryLevel, "${batteryState.batteryPercent}%"))
                val capacityTitle = activity.getString(R.string.batteryCapacity)
                batteryItems.add(DeviceInfoItem(capacityTitle, R.string.batteryCapacity, batteryState.batteryCapacity))
                val voltageTitle = activity.getString(R.string.voltage)
                batteryItems.add(DeviceInfoItem(voltageTitle, R.string.voltage, batteryState.batteryVoltage))
                val statusTitle = activity.getString(R.string.batteryStatus)
                val plugStatus = if (batteryState.batteryPlugged) viewModel.localizedString(R.string.plugged_in, activity)
                else viewModel.localizedString(R.string.plug_out, activity)
                batteryItems.add(DeviceInfoItem(statusTitle, R.string.batteryStatus, plugStatus))
                val batteryModel = DeviceInfoMainModel(
                    batteryTitle, R.string.battery_info_title,
                    R.drawable.ic_battery_device_info, batteryItems
                )

                val wifiTitle = activity.getString(R.string.wifi_info_title)
                val wifiItems = ArrayList<DeviceInfoItem>()
                val ipTitle = activity.getString(R.string.ip_address)
                val connectionInfo = viewModel.wifiManager.connectionInfo
                val ipAddress = connectionInfo?.ipAddress ?: 0
                // The int holds the IPv4 octets lowest byte first, so each octet is masked out in
                // that order; for example, 0x0101A8C0 prints as 192.168.1.1.
                val ip = "${ipAddress and 0xff}.${ipAddress shr 8 and 0xff}.${ipAddress shr 16 and 0xff}.${ipAddress shr 24 and 0xff}"
                wifiItems.add(DeviceInfoItem(ipTitle, R.string.ip_address, ip))
                val ssidTitle = activity.getString(R.string.ssid)
                // The SSID and MAC rows each fetch a WifiManager from the application context
                // rather than using the repository's instance.
                val ssidManager = activity.applicationContext.getSystemService("wifi") as WifiManager
                val ssid = ssidManager.connectionInfo?.ssid ?: ""
                // Angle brackets are stripped, so the platform's <unknown ssid> placeholder shows
                // as unknown ssid. Quotes around a real SSID are left in place.
                wifiItems.add(DeviceInfoItem(ssidTitle, R.string.ssid, ssid.replace("<", "").replace(">", "")))
                val macTitle = activity.getString(R.string.mac_address)
                val macManager = activity.applicationContext.getSystemService("wifi") as WifiManager
                val macAddress = macManager.connectionInfo?.macAddress ?: ""
                wifiItems.add(DeviceInfoItem(macTitle, R.string.mac_address, macAddress))
                val wifiModel = DeviceInfoMainModel(
                    wifiTitle, R.string.wifi_info_title,
                    R.drawable.ic_wifi_info, wifiItems
                )

                val displayTitle = activity.getString(R.string.display_info_title)
                val displayItems = ArrayList<DeviceInfoItem>()
                val refreshTitle = activity.getString(R.string.refresh_rate) + " FPS"
                val defaultDisplay = windowManager.defaultDisplay
                // Refresh rate comes from the display mode on API 28 and later and from the
                // display itself below that. It is rounded to a whole number, so 59.94 becomes
                // "60".
                val refreshRate = (if (Build.VERSION.SDK_INT >= 28) defaultDisplay.mode.refreshRate
                else defaultDisplay.refreshRate).roundToInt().toString()
                displayItems.add(DeviceInfoItem(refreshTitle, R.string.refresh_rate, refreshRate))
                val orientationTitle = activity.getString(R.string.default_orientation)
                // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT; any other value,
                // including undefined, shows as landscape.
                val orientation = if (activity.resources.configuration.orientation == 1)
                    viewModel.localizedString(R.string.portait, activity)
                else viewModel.localizedString(R.string.landscape, activity)
                displayItems.add(DeviceInfoItem(orientationTitle, R.string.default_orientation, orientation))
                val widthTitle = activity.getString(R.string.width)
                // The width and height rows call getScreenResolution again rather than reusing the
                // pair read for the screen group.
                displayItems.add(DeviceInfoItem(widthTitle, R.string.width, "${viewModel.getScreenResolution().first} px"))
                val heightTitle = activity.getString(R.string.height)
                displayItems.add(DeviceInfoItem(heightTitle, R.string.height, "${viewModel.getScreenResolution().second} px"))
                val displayModel = DeviceInfoMainModel(
                    displayTitle, R.string.display_info_title,
                    R.drawable.ic_display_info, displayItems
                )

                val ramTitle = activity.getString(R.string.ram_info_title)
                val ramItems = ArrayList<DeviceInfoItem>()
                val freeRamTitle = activity.getString(R.string.freeRam)
                // Each RAM row fills its own MemoryInfo. If getMemoryInfo throws, that object
                // keeps its zero defaults and the row is formatted from zero.
                val activityManager = viewModel.memoryInfoProvider.activityManager
                val freeInfo = ActivityManager.MemoryInfo()
                try {
                    activityManager.getMemoryInfo(freeInfo)
                } catch (e: Exception) {
                }
                ramItems.add(DeviceInfoItem(freeRamTitle, R.string.freeRam, FormatUtils.formatBytes(freeInfo.availMem)))
                val usedRamTitle = activity.getString(R.string.usedRam)
                val usedInfo = ActivityManager.MemoryInfo()
                try {
                    activityManager.getMemoryInfo(usedInfo)
                } catch (e: Exception) {
                }
                val availMem = usedInfo.availMem
                // Used RAM is total minus available; for example, 8 GB total with 3 GB available
                // shows 5 GB.
                ramItems.add(DeviceInfoItem(usedRamTitle, R.string.usedRam, FormatUtils.formatBytes(usedInfo.totalMem - availMem)))
                val totalRamTitle = activity.getString(R.string.totalRam)
                val totalInfo = ActivityManager.MemoryInfo()
                try {
                    activityManager.getMemoryInfo(totalInfo)
                } catch (e: Exception) {
                }
                ramItems.add(DeviceInfoItem(totalRamTitle, R.string.totalRam, FormatUtils.formatBytes(totalInfo.totalMem)))
                val ramPercentTitle = activity.getString(R.string.percentage)
                val percentInfo = ActivityManager.MemoryInfo()
                try {
                    activityManager.getMemoryInfo(percentInfo)
                } catch (e: Exception) {
                }
                // The percentage is available memory over total in whole percent, truncated by
                // long division; for example, 3 GB of 8 GB gives 37%.
                val ramPercent = (percentInfo.availMem * 100L / percentInfo.totalMem).toString() + "%"
                ramItems.add(DeviceInfoItem(ramPercentTitle, R.string.percentage, ramPercent))
                val ramModel = DeviceInfoMainModel(
                    ramTitle, R.string.ram_info_title,
                    R.drawable.ic_ram_info, ramItems
                )

                val romTitle = activity.getString(R.string.rom_info_title)
                val romItems = ArrayList<DeviceInfoItem>()
                val freeRomTitle = activity.getString(R.string.freeRom)
                // Free storage is the free space of the partition holding the app's files
                // directory. Used, total and percent come from DeviceUtils.
                val filesPath = activity.filesDir.absoluteFile.toString()
                romItems.add(DeviceInfoItem(freeRomTitle, R.string.freeRom, FormatUtils.formatBytes(File(filesPath).freeSpace)))
                val usedRomTitle = activity.getString(R.string.usedROM)
                romItems.add(DeviceInfoItem(usedRomTitle, R.string.usedROM, FormatUtils.formatBytes(DeviceUtils.getUsedStorage(activity))))
                val totalRomTitle = activity.getString(R.string.totalROM)
                romItems.add(DeviceInfoItem(totalRomTitle, R.string.totalROM, FormatUtils.formatBytes(DeviceUtils.getTotalStorage(activity))))
                val romPercentTitle = activity.getString(R.string.percentage)
                romItems.add(DeviceInfoItem(romPercentTitle, R.string.percentage, "${DeviceUtils.getStoragePercent(activity)}%"))
                val romModel = DeviceInfoMainModel(
                    romTitle, R.string.rom_info_title,
                    R.drawable.ic_rom_info, romItems
                )

                val cameraTitle = activity.getString(R.string.camera_info_title)
                // The whole camera group sits in one try, so any failure in the camera queries or
                // casts yields an empty row list. The camera card itself is still added.
                val cameraItems: ArrayList<DeviceInfoItem> = try {
                    val cameraInfo = viewModel.getCameraInfo()
                    val items = ArrayList<DeviceInfoItem>()
                    val cameraResolutionTitle = activity.getString(R.string.resolution)
                    // The second element of getCameraResolution is cast to Size, and its width and
                    // height appear in parentheses, for example "(4000*3000)".
                    val cameraSize = viewModel.getCameraResolution().second as Size
                    items.add(
                        DeviceInfoItem(
                            cameraResolutionTitle,
                            R.string.resolution,
                            "(" + cameraSize.width + "*" + cameraSize.height + ")"
                        )
                    )
                    val frontTitle = activity.getString(R.string.frontCamera)
                    // The first and second elements of getCameraInfo fill the front and rear rows,
                    // each cast to String.
                    items.add(DeviceInfoItem(frontTitle, R.string.frontCamera, cameraInfo.first as String))
                    val rearTitle = activity.getString(R.string.rearCamera)
                    items.add(DeviceInfoItem(rearTitle, R.string.rearCamera, cameraInfo.second as String))
                    items
                } catch (e: Exception) {
                    ArrayList()
                }
                val cameraModel = DeviceInfoMainModel(
                    cameraTitle, R.string.camera_info_title,
                    R.drawable.ic_camera_info, cameraItems
                )
                // The groups are published in the order of this list.
                val infoList = listOf(
                    screenModel,
                    processorModel,
                    batteryModel,
                    wifiModel,
                    displayModel,
                    ramModel,
                    romModel,
                    cameraModel
                )
                // update replaces the whole state with a completed DeviceState, so nothing from
                // the previous value is carried over.
                viewModel.uiState.update {
                    val deviceModel = Build.MODEL
                    // Maps SDK_INT to a release name; levels without an entry fall through to the
                    // fallback text.
                    val androidVersion = when (Build.VERSION.SDK_INT) {
                        24 -> "7.0"
                        25 -> "7.1"
                        26 -> "8.0"
                        27 -> "8.1"
                        28 -> "9"
                        29 -> "10"
                        30 -> "11"
                        31 -> "12"
                        33 -> "13"
                        else -> "Unknown Android version"
                    }
                    val totalStorage = FormatUtils.formatBytes(DeviceUtils.getTotalStorage(activity))
                    val usedStorage = FormatUtils.formatBytes(DeviceUtils.getUsedStorage(activity))
                    // The storage percent becomes a 0 to 1 progress fraction, so 45 gives 0.45.
                    val storageProgress = DeviceUtils.getStoragePercent(activity) / 100.0f
                    DeviceState(
                        LoadStatus.Complete,
                        storageProgress,
                        deviceModel,
                        androidVersion,
                        totalStorage,
                        usedStorage,
                        infoList
                    )
                }
                return Unit
            }

            // Label 4 lists media files whose MIME type begins with the owner's prefix. It hashes
            // each existing file with ContextHelper.computeHash and returns the groups of files
            // that share a hash.
            4 -> {
                val dispatcher = state as ContextHelper
                val context = dispatcher.context
                response.getOrThrow()
                val matchedItems = ArrayList<DuplicateSet>()
                try {
                    val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME)
                    // On API 29 and later, the first external volume name is queried, with the
                    // plain external volume as a fallback. Earlier versions use the external
                    // volume.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val externalVolumeNames = MediaStore.getExternalVolumeNames(context)
                        if (externalVolumeNames.isNotEmpty()) {
                            val primaryVolume = externalVolumeNames.firstOrNull()
                            if (primaryVolume != null) {
                                MediaStore.Files.getContentUri(primaryVolume)
                            } else {
                                MediaStore.Files.getContentUri("external")
                            }
                        } else {
                            MediaStore.Files.getContentUri("external")
                        }
                    } else {
                        MediaStore.Files.getContentUri("external")
                    }
                    val mimePrefix = owner as String
                    // MEDIA_TYPE != 0 skips rows with MEDIA_TYPE_NONE. The LIKE argument appends
                    // %, so a prefix such as "image/" matches "image/png".
                    val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} != 0 AND ${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ?"
                    // A null cursor returns the still-empty list straight away.
                    val cursor = context.contentResolver.query(uri, projection, selection, arrayOf("$mimePrefix%"), null)
                        ?: return matchedItems
                    val mediaType = host as FilterKind
                    cursor.use {
                        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        val displayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                        // LinkedHashMap keeps hashes in the order their first file was met, which
                        // fixes the numbering of the groups below.
                        val hashToFilesMap = LinkedHashMap<String, MutableList<DuplicateFile>>()
                        while (cursor.moveToNext()) {
                            val path = cursor.getString(dataIndex)
                            val name = cursor.getString(displayNameIndex)
                            val file = File(path)
                            // Rows whose path no longer exists on disk are skipped, so they are
                            // neither hashed nor grouped.
                            if (file.exists()) {
                                val hash = ContextHelper.computeHash(dispatcher, file)
                                // Each item is stamped with the current time and carries the
                                // FilterKind from host, the file's length and a file Uri.
                                val item = DuplicateFile(
                                    System.currentTimeMillis(),
                                    path,
                                    name,
                                    mediaType,
                                    file.length(),
                                    Uri.fromFile(file)
                                )
                                item.toString()
                                // The first file with a given hash opens a new bucket; later files
                                // with that hash are appended to it.
                                if (!hashToFilesMap.containsKey(hash)) {
                                    hashToFilesMap[hash] = mutableListOf(item)
                                } else {
                                    hashToFilesMap[hash]?.add(item)
                                }
                            }
                        }
                        // Only hashes shared by more than one file form a duplicate group.
                        hashToFilesMap.values.filter { it.size > 1 }.forEachIndexed { index, bucket ->
                            if (bucket.size > 1) {
                                // Within a group, files are ordered by path, so a group's order
                                // does not depend on cursor order.
                                bucket.sortBy { it.path }
                            }
                            // Groups are numbered from 1 in map order. For example, buckets for
                            // hash A with two files, B with one and C with three become groups 1
                            // and 2, for A and C.
                            matchedItems.add(
                                DuplicateSet(
                                    mediaType,
                                    index + 1,
                                    bucket
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                } catch (e: OutOfMemoryError) {
                }
                // Exceptions and OutOfMemoryError are swallowed. Groups are only added after the
                // cursor loop ends, so a failure during the scan returns an empty list.
                return matchedItems
            }

            // Label 5 drives the duplicate screen from a DuplicateState, again chosen by the
            // status ordinal.
            5 -> {
                val views = owner as DuplicateBinding
                val activity = host as FindDuplicateActivity
                val duplicateState = state as DuplicateState
                response.getOrThrow()
                when (duplicateState.status.ordinal) {
                    // Ordinal 0 shows the progress layout with the percent; a progress of 42 reads
                    // "42%".
                    0 -> {
                        views.progressLayout.visibility = View.VISIBLE
                        views.progressText.text = "${duplicateState.progress}%"
                    }

                    // Ordinal 1 hides the progress. With at least one duplicate set, it turns the
                    // bars and toolbar blue with a white icon and title, then shows an
                    // interstitial whose AdCallback holds the activity, binding and state. With
                    // none, it shows the empty layout.
                    1 -> {
                        views.progressLayout.visibility = View.GONE

                        if (duplicateState.duplicateSetFile.isNotEmpty()) {
                            UiUtils.tintStatusBar(
                                activity.currentActivity(),
                                activity.currentActivity().getColor(R.color.blue),
                                activity.binding.rootLayout
                            )

                            views.toolbar.setBackgroundColor(
                                activity.currentActivity().getColor(R.color.blue)
                            )

                            views.backIcon.setColorFilter(
                                activity.currentActivity().getColor(R.color.white)
                            )

                            views.titleText.setTextColor(
                                activity.currentActivity().getColor(R.color.white)
                            )
                            activity.adManager().showInterstitial(
                                activity.currentActivity(),
                                AdPlacements.duplicateInter,
                                "KEY_FOR_DUPLICATE_CLICK_INTER",
                                AdCallback(
                                    activity,
                                    views,
                                    duplicateState,
                                    25
                                )
                            )

                        } else {
                            views.contentLayout.visibility = View.GONE
                            views.emptyLayout.visibility = View.VISIBLE
                        }
                        duplicateState.duplicateSetFile.toString()
                    }

                    // Ordinal 2 switches to the cleaning view and marks the activity as injected
                    // and cleaning. It shows the selected total as separate number and unit, then
                    // deletes the selected files.
                    2 -> {
                        UiUtils.tintSystemBars(
                            activity.currentActivity(),
                            activity.currentActivity().getColor(R.color.white),
                            activity.binding.rootLayout
                        )
                        views.toolbar.visibility = View.GONE
                        activity.isInjected = true
                        AppState.resumeAdEnabled = false
                        views.contentLayout.visibility = View.GONE
                        activity.isCleaning = true
                        views.cleaningLayout.visibility = View.VISIBLE
                        views.bottomLayout.visibility = View.GONE
                        // The formatted size is split on spaces as on the large-file screen, so
                        // formatSize's text is expected to contain a space between number and
                        // unit.
                        val cleanedText = ContinuationKeys.formatSize(activity.totalSelectedSize)
                        views.cleanedSizeText.text = cleanedText.split(" ")[0]
                        views.cleanedUnitText.text = cleanedText.split(" ")[1]
                        activity.resetSelection()
                        // Only files that exist and are writable are deleted. A false return from
                        // delete or a thrown exception is not reported.
                        for (item in FindDuplicateActivity.selectedFiles) {
                            val file = File((item as DuplicateFile).path)
                            if (file.exists() && file.canWrite()) {
                                try {
                                    file.delete()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    // Ordinal 3 only clears the injected and cleaning flags.
                    3 -> {
                        activity.isInjected = false
                        activity.isCleaning = false
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            6 -> return updateLargeFileUi(response)

            // Label 7 turns the stored package names into AppInfo entries with a label and icon,
            // each marked true. The rest of the current locker state is kept through copy.
            7 -> {
                val packages = state as List<String>
                response.getOrThrow()
                val lockerFlow = (owner as AppLockerViewModel).lockerState
                val activity = host as Activity
                lockerFlow.update { current ->
                    val apps = packages.map { packageName ->
                        val appName = AppUtils.getAppLabel(activity, packageName)
                        val icon = AppUtils.getAppIcon(activity, packageName)
                        AppInfo(appName, packageName, icon, true)
                    }
                    // sortedBy is stable, so two apps with the same name keep the order of the
                    // package list. isLoading is cleared in the same update.
                    current.copy(lockedAppsList = apps.sortedBy { it.appName }, isLoading = false)
                }
                return Unit
            }

            8 -> return updateMediaLoaderUi(response)

            else -> {
                // The fallback label appends one file to whichever list of the scanner's uiState
                // matches the file's MIME type.
                response.getOrThrow()
                val flow = (state as WhatsappScanner).uiState
                val context = owner as Context
                val file = host as File
                var mimeType: String? = null
                try {
                    // The content resolver is asked first. When it gives null, the extension
                    // lookup is used, lowercased with Locale.ROOT, so "clip.MP4" looks up "mp4".
                    val uri = Uri.fromFile(file)
                    mimeType = context.contentResolver.getType(uri)
                        ?: MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Any failure or unknown extension leaves mimeType null. It is then replaced by a
                // placeholder that matches none of the prefixes below.
                if (mimeType == null) {
                    mimeType = "UnKnown"
                }

                // Only the first matching top-level type counts. "application/pdf" goes to
                // documentList, while "text/plain" matches nothing and leaves the state unchanged.
                val updatedState = when {
                    mimeType.startsWith("image") -> {
                        // Each list is extended with + into a new list holding a FileItem with the
                        // file's name, path, length, the matching FilterKind and true.
                        flow.value.copy(
                            imageList = flow.value.imageList + FileItem(
                                file.name,
                                file.path,
                                file.length(),
                                FilterKind.Image,
                                true
                            )
                        )
                    }

                    mimeType.startsWith("video") -> {
                        flow.value.copy(
                            videoList = flow.value.videoList + FileItem(
                                file.name,
                                file.path,
                                file.length(),
                                FilterKind.Video,
                                true
                            )
                        )
                    }

                    mimeType.startsWith("audio") -> {
                        flow.value.copy(
                            audioList = flow.value.audioList + FileItem(
                                file.name,
                                file.path,
                                file.length(),
                                FilterKind.Audio,
                                true
                            )
                        )
                    }

                    mimeType.startsWith("application") -> {
                        flow.value.copy(
                            documentList = flow.value.documentList + FileItem(
                                file.name,
                                file.path,
                                file.length(),
                                FilterKind.Document,
                                true
                            )
                        )
                    }

                    else -> flow.value
                }
                // The new value is computed from flow.value before update runs, so the lambda
                // ignores the value update passes in and installs the precomputed state.
                flow.update { updatedState }
                return Unit
            }
        }
    }
}
