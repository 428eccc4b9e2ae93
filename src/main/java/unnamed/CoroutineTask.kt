/*
 * Runs one of many unrelated coroutine bodies, picked by the integer mode given at construction,
 * so one class can be handed to launch, flow collection or similar callers as a suspend block. A
 * caller invokes it with a value and a continuation. invoke asks create for a fresh copy bound to
 * that continuation, and the copy's invokeSuspend switches on mode and casts receiver and argument
 * to the types that branch needs. receiver and argument are the only state, so their runtime types
 * must match the mode or a ClassCastException follows. Branches bind state to views, update state
 * flows, and query MediaStore and usage events.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ParametersBuilder
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.data.services.NotificationCleanerService
import com.torteren.junk.cleaner.appszone.domain.models.DeviceInfoMainModel
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationManageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.home_fragment.components.LockerState
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryScreenState
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTrafficState
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import com.torteren.junk.cleaner.appszone.presentation.fragments.home.HomeState

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CoroutineTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks both how create fills receiver and which branch of invokeSuspend runs. create passes
     * it to each copy unchanged, except that a value outside create's two lists becomes 29.
     */
    val mode: Int
    /**
     * The second input of every branch, usually the activity, fragment or view model being
     * updated. create hands it to each copy as is.
     */
    val argument: Any?
    var receiver: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, mode: Int) : super(2, completion) {
        // This constructor keeps the given receiver, so it suits modes whose receiver is fixed
        // when the task is built, such as mode 9 launched from mode 8.
        this.mode = mode
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null. create uses this form for modes that read the value passed to invoke
     * and assigns receiver right after construction.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, mode: Int) : super(2, completion) {
        this.mode = mode
        this.argument = argument
        this.receiver = null
    }

    /**
     * Example: a mode 1 task collecting LockerState is invoked with a state. create builds a new
     * task whose receiver is that state, and branch 1 then casts it back to LockerState.
     * Receiver-carrying modes such as 9 ignore value and reuse the creator's receiver. Any other
     * mode number is rewritten to 29, which reaches the final else branch of invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The continuation type is unchecked here. The cast only widens the generic parameter so
        // that both constructors accept it.
        val continuation = completion as Continuation<Any?>
        val task = when (mode) {
            // These modes carry their receiver over from the creating task
            0, 2, 3, 4, 5, 7, 9, 10, 11, 13, 15, 16, 18, 21, 24, 26, 27 ->
                CoroutineTask(receiver, argument, continuation, mode)

            // These modes take the emitted value as their receiver
            1, 6, 8, 12, 14, 17, 19, 20, 22, 23, 25, 28 ->
                CoroutineTask(argument, continuation, mode).also { it.receiver = value }

            else -> CoroutineTask(argument, continuation, 29).also { it.receiver = value }
        }
        // The cast is unchecked and only satisfies the Continuation<Unit> return type of create.
        // No check happens at runtime.
        return task as Continuation<Unit>
    }

    /**
     * Each call builds a new task instead of reusing this one, so concurrent invocations do not
     * share a continuation. Mode 0 returns the image list built by invokeSuspend and mode 11
     * returns null. Mode 23's body throws from fail, so invoke never returns normally for it.
     * Every other mode returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is the value handed in by the caller, such as an emitted flow item or a
        // CoroutineScope. p2 must be a Continuation, or this cast throws.
        val task = create(p1, p2 as Continuation<*>) as CoroutineTask
        return when (mode) {
            // Mode 12 also passes through whatever invokeSuspend returns. It has no branch of its
            // own there, so it runs the final else branch.
            0, 12 -> task.invokeSuspend(Result.success(Unit))
            11 -> {
                task.invokeSuspend(Result.success(Unit))
                null
            }

            23 -> {
                task.invokeSuspend(Result.success(Unit))
                throw NullPointerException()
            }

            else -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (mode) {
            // Lists the images in the MediaStore bucket whose display name equals receiver, newest
            // first by date_added, and returns them as content URIs. A null cursor yields an empty
            // list, and use closes the cursor even if a row read throws.
            0 -> {
                ArrayList<MediaItem>().apply {
                    (argument as AlbumsActivity).contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
                        "bucket_display_name = ?",
                        arrayOf(receiver as String),
                        "date_added DESC"
                    )?.use { c ->
                        val colId =
                            c.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                        // Only the _ID column is read. For example, a row with id 42 becomes
                        // EXTERNAL_CONTENT_URI with "/42" appended.
                        while (c.moveToNext()) {
                            val uri =
                                Uri.withAppendedPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    c.getLong(colId).toString()
                                )
                            add(MediaItem(uri = uri))
                        }
                    }
                }
            }

            // While loading, only the spinner shows. Once loaded, an empty list shows the empty
            // text and a non-empty list shows the list.
            1 -> {
                // binding is read with !! throughout, so this branch must only run while the
                // fragment's view binding exists. Otherwise it throws NullPointerException.
                val a = receiver as LockerState
                val fragment = argument as AllAppsFragment
                if (a.isLoading) {
                    fragment.binding!!.tvEmpty.setGone()
                    fragment.binding!!.recyclerView.setGone()
                    fragment.binding!!.progress.setVisible()
                } else {
                    fragment.binding!!.progress.setGone()
                    val allAppsList = a.allAppsList
                    Log.d("cvv", "onViewCreated: ${allAppsList.size} ")
                    if (allAppsList.isEmpty()) {
                        fragment.binding!!.recyclerView.setGone()
                        fragment.binding!!.tvEmpty.setVisible()
                    } else {
                        fragment.binding!!.tvEmpty.setGone()
                        fragment.binding!!.recyclerView.setVisible()
                    }
                    // The list is submitted even when it is empty, so rows from an earlier
                    // non-empty state are cleared from the adapter.
                    fragment.appsAdapter.submitList(allAppsList)
                }
                Unit
            }

            // Sends a Firebase Analytics screen_view event. receiver supplies screen_name and
            // argument supplies screen_class, and both are cast to String.
            2 -> {
                val analytics = AnalyticsHelper.firebaseAnalytics
                val screenName = receiver as String
                val screenClass = argument as String
                val builder = ParametersBuilder()
                builder.param("screen_name", screenName)
                builder.param("screen_class", screenClass)
                analytics.logEvent("screen_view", builder.bundle)
                Unit
            }

            3 -> {
                val act = (receiver as AppManagerActivity)
                // Finds the first adapter row whose packageName matches the removed app. An index
                // of -1 means the app is not listed, and nothing changes.
                val index = act.appsAdapter.currentItems()
                    .indexOfFirst { it.packageName == (argument as AppEntry).packageName }
                if (index != -1) {
                    (act.appsAdapter.currentItems() as ArrayList<AppEntry>).removeAt(index)
                    // The removal is announced by position, so only that row animates out. The
                    // rest of the list is not rebound.
                    act.appsAdapter.notifyItemRemoved(index)
                }
                Unit
            }

            4 -> {
                // Scans the directory that holds the receiver's file for siblings ending in .apk.
                // When parentFile is null, the fallback File is used instead. The extension check
                // is exact and case-sensitive, so a name ending in ".APK" is skipped.
                val target = File((receiver as AppFileInfo).path).parentFile ?: File("")
                // listFiles returns null for an unreadable or missing directory, and the safe
                // calls then add nothing.
                target.listFiles()?.filter { it.extension == "apk" }?.forEach { file ->
                    if (file.exists() && file.isFile) {
                        val fileSize = file.length()
                        val fileName = file.name
                        val filePath = file.path
                        val activity = argument as AppManagerActivity
                        // formatFileSize turns the byte count into a locale-formatted string with
                        // a unit. That string is stored with the raw byte count in the AppEntry.
                        val size =
                            android.text.format.Formatter.formatFileSize(activity.currentActivity(), fileSize)
                                .toString()

                        val fileItem = AppEntry(fileName, "", null, filePath, false, ArrayList(), file.lastModified(), fileSize, size)
                        // Entries are appended to pendingInstalledList and never cleared here, so
                        // running this mode twice for the same directory adds each APK twice.
                        activity.pendingInstalledList.add(fileItem)
                    }
                }
                Unit
            }

            5 -> {
                // Builds and shows the bar chart of the report screen from the receiver's entries.
                // The palette is shuffled on every run, so bar colours differ between runs.
                val entries = receiver as List<BarEntry>
                val dataSet = BarDataSet(entries, "Bar Data")
                dataSet.colors = ChartColors.palette.shuffled()
                val barData = BarData(dataSet)
                barData.setValueTextSize(9f)
                val activity = argument as AppReportActivity
                val chart = activity.binding.chartView
                chart.data = barData
                chart.a()
                chart.b(0)
                chart.legend.isEnabled = false
                barData.setValueTextColor(activity.currentActivity().getColor(R.color.black))
                barData.setValueFormatter(ReportValueFormatter(activity, 0))
                chart.setDrawValueAboveBar(true)
                chart.xAxis.p = true
                chart.description.isEnabled = false
                chart.axisRight.q = false
                chart.axisRight.s = false
                // Touch, pinch zoom and double-tap zoom are all turned off, so the chart is
                // display-only.
                chart.setTouchEnabled(false)
                chart.setDrawBorders(false)
                chart.setPinchZoom(false)
                chart.isDoubleTapToZoomEnabled = false
                chart.setDrawBorders(false)
                chart.xAxis.C = 2
                chart.xAxis.q = false
                val xAxis = activity.binding.chartView.xAxis
                val axisLeft = activity.binding.chartView.axisLeft
                xAxis.textColor = activity.currentActivity().getColor(R.color.black)
                chart.axisLeft.textColor = activity.currentActivity().getColor(R.color.black)
                axisLeft.textColor = activity.currentActivity().getColor(R.color.black)
                xAxis.valueFormatter = DayAxisFormatter(activity)
                axisLeft.valueFormatter = ReportValueFormatter(activity, 1)
                chart.setFitBars(true)
                chart.b(1000)
                chart.invalidate()
                // The chart is made visible only after data, axes and formatters are set and it
                // has been invalidated.
                chart.setVisible()
                Unit
            }

            6 -> {
                val a = receiver as BatteryScreenState
                val activity = argument as BatteryDrainingAppsActivity
                val binding = activity.binding
                // The result is handled 100 ms later on the view's message queue, not at once.
                // Each emitted state posts its own runnable that captures that state, so quick
                // successive emissions are all applied in order.
                binding.drainingAppsLayout.postDelayed({
                    BatteryDrainingAppsCollector(activity, binding, 0).draingAppResult(a)
                }, 100L)
                Unit
            }

            7 -> {
                val holder = receiver as CleanerStateHolder
                val file = argument as File
                // The content resolver's type is tried first, then the extension map, using the
                // lowercased extension. For example, "photo.JPG" gives "jpg", which maps to an
                // image type. An exception or two null lookups leave "unknown".
                val mimeType = try {
                    val uri = Uri.fromFile(file)
                    holder.context.contentResolver.getType(uri) ?: MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT))
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: "unknown"
                while (true) {
                    val current = holder.categoriesState.value
                    // Types starting with image, video or audio go to their own lists, and
                    // application or text types go to documents, for example application/pdf.
                    // Anything else, including "unknown", leaves current unchanged.
                    val updated = when {
                        mimeType.startsWith("image") -> {
                            current.copy(images = current.images.toMutableList().apply {
                                add(
                                    FileItem(
                                        file.name,
                                        file.path,
                                        file.length(),
                                        FilterKind.Image,
                                        true
                                    )
                                )
                            }
                            )
                        }

                        mimeType.startsWith("video") -> {
                            current.copy(
                                videos = current.videos.toMutableList().apply {
                                    add(
                                        FileItem(
                                            file.name,
                                            file.path,
                                            file.length(),
                                            FilterKind.Video,
                                            true
                                        )
                                    )
                                }
                            )
                        }

                        mimeType.startsWith("audio") -> {
                            current.copy(
                                audios = current.audios.toMutableList().apply {
                                    add(
                                        FileItem(
                                            file.name,
                                            file.path,
                                            file.length(),
                                            FilterKind.Audio,
                                            true
                                        )
                                    )
                                }
                            )
                        }

                        mimeType.startsWith("application") ||
                                mimeType.startsWith("text") -> {
                            current.copy(
                                documents = current.documents.toMutableList().apply {
                                    add(
                                        FileItem(
                                            file.name,
                                            file.path,
                                            file.length(),
                                            FilterKind.Document,
                                            true
                                        )
                                    )
                                }
                            )
                        }

                        else -> current
                    }
                    // Compare-and-set loop. If categoriesState changed after current was read,
                    // the swap fails and updated is built again from the newer value.
                    if (holder.categoriesState.compareAndSet(current, updated)) break else continue
                }
                Unit
            }

            8 -> {
                // The state is stored on the activity even when null. Only a non-null state starts
                // a view update.
                val a = receiver as JunkLoadingState?
                val activity = argument as CleanJunksActivity
                activity.junkState = a
                // The view update runs only while no cleaning is in progress and the cleaning
                // container is not visible. This keeps scan progress from overwriting the cleaning
                // screen.
                if (a != null && !activity.isCleaning) {
                    if (activity.binding.layoutCleaning.cleaningContainer.visibility != View.VISIBLE) {
                        // A mode 9 task with this state as receiver is launched in the activity's
                        // lifecycleScope, which runs on the main dispatcher and is cancelled when
                        // the activity is destroyed.
                        activity.lifecycleScope.launch(
                            block = CoroutineTask(a, activity, null, 9) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                Unit
            }

            9 -> {
                val activity = argument as CleanJunksActivity
                val state = receiver as JunkLoadingState
                // When the scan found no junk, only the progress bar, the no-junk progress and the
                // one-time result are updated. Sizes, lists and buttons stay untouched.
                if (state.zeroJunk) {
                    activity.isZeroJunk = true
                    val binding = activity.binding
                    binding.progressBar.progress = state.percentage
                    // The resultShown check keeps showResult to one call, even though completed
                    // states can arrive more than once.
                    if (state.completed && !activity.resultShown) {
                        binding.tvCurrentPath.setGone()
                        activity.showResult(state)
                    }
                    activity.updateProgress(state.percentage, ProgressMode.NO_JUNK)
                } else {
                    val calSize = state.fileSize
                    if (activity.preferences().isJunkTrackingEnabled()) AppState.scannedJunkSize = calSize
                    // formatSize must return a value and a unit separated by a space. For example,
                    // "12.5 MB" splits into "12.5" and "MB", and a single token would make
                    // totalSize[1] throw.
                    val totalSize =
                        formatSize(calSize).trim().split(" ")
                    val totalValue =
                        totalSize[0]
                    val totalUnit =
                        totalSize[1]
                    val allFilesss = state.allFilesss
                    val binding = activity.binding
                    binding.apply {
                        tvJunkSize.text = totalValue
                        tvJunkUnit.text = totalUnit
                        btnClean.text =
                            activity.getString(R.string.clean) + " ($totalValue $totalUnit)"
                    }
                    // While sizeLocked is set, the shared total stays at its last value even as
                    // new scan states arrive.
                    if (!activity.sizeLocked) CleanJunksActivity.totalJunkSize =
                        calSize
                    // The shared list is cleared and refilled, so it always mirrors the latest
                    // state's files and never accumulates across emissions.
                    CleanJunksActivity.allFiles.apply {
                        clear()
                        addAll(allFilesss)
                    }

                    // These four lists come from the view model's current loadingState, not from
                    // the state passed in. They reflect whatever value the flow holds now.
                    activity.apkList =
                        activity.viewModel.loadingState.value.apkList
                    activity.cacheList =
                        activity.viewModel.loadingState.value.cacheList
                    activity.temporaryFilesList =
                        activity.viewModel.loadingState.value.temporaryFilesList
                    activity.emptyFoldersList =
                        activity.viewModel.loadingState.value.emptyFoldersList
                    binding.progressBar.progress = state.percentage
                    binding.tvScanning.text =
                        "Scanning ${state.percentage}%"
                    activity.updateProgress(state.percentage, ProgressMode.SCAN)
                    binding.tvCurrentPath.text =
                        if (state.completed) {
                            activity.getString(
                                R.string.clean_up_doesn_t_delete_your_personal_data
                            )
                        } else state.currentPath
                    activity.updateCategories(state)
                    // The pulsing clean button shows only when the scan is at 100, deletion has
                    // not started and some junk was found. For example, percentage 100,
                    // deleteProgress 0 and fileSize 2048 pulse, while fileSize 0 hides the button.
                    if (state.percentage == 100 && state.deleteProgress <= 0 && state.fileSize > 0L) {
                        startPulseAnimation(
                            activity.binding.layoutCleanButton,
                            3200L,
                            activity.currentActivity()
                        )
                    } else {
                        binding.layoutCleanButton.setGone()
                    }
                    // The header is recoloured white only once deletion reports exactly 100.
                    if (state.deleteProgress == 100) {
                        val host = activity.currentActivity()
                        val color = activity.currentActivity().getColor(R.color.white)
                        applyColor(
                            host,
                            color,
                            activity.binding.layoutHeader
                        )
                    }
                    if (state.completed && !activity.resultShown) {
                        // The scan time is saved before the result is shown, and only on the first
                        // completed state for this activity.
                        activity.preferences().editor
                            .putLong("LAST_JUNK_SCAN_TIME", System.currentTimeMillis()).apply()
                        activity.showResult(state)
                    }
                    binding.deleteProgressView.setCurrentValue(state.deleteProgress)
                    activity.deleteProgress = state.deleteProgress
                    // Any deletion progress of 1 or more marks the scan as no longer running in
                    // the shared flag.
                    if (activity.deleteProgress >= 1) {
                        CleanFlags.scanRunning = false
                    }
                }
                Unit
            }

            10 -> {
                val context = argument as Context
                val file = receiver as File
                // A missing file is skipped entirely, with no delete and no media scan.
                if (file.exists()) {
                    // If File.delete fails, the MediaStore row whose _data column equals the
                    // absolute path is deleted instead. Failures there are printed and swallowed.
                    if (!file.delete()) {
                        try {
                            val uri = MediaStore.Files.getContentUri("external")
                            @Suppress("DEPRECATION")
                            context.contentResolver.delete(
                                uri,
                                "_data = ?",
                                arrayOf(file.absolutePath)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The path is scanned even when deletion failed, so the media index is brought
                    // in line with whatever is on disk.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.absolutePath),
                        null,
                        ScanCompletedListener(0)
                    )
                }
                Unit
            }

            11 -> queryUsageStats()

            13 -> {
                // The repository is taken from the receiver's state and handed with the activity
                // to a mode 13 BackgroundTask.
                val repository = (receiver as DeviceInfoState).repository
                val activity = argument as Activity
                // The new scope has no parent job, so nothing here cancels the work when the
                // activity finishes.
                CoroutineScope(Dispatchers.IO).launch(
                    block = BackgroundTask(repository, activity, null, 13) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            14 -> {
                val activity = argument as DeviceInformationActivity
                val uiState = receiver as DeviceState
                val totalStorage = uiState.totalStorage
                val usedStorage = uiState.usedStorage
                // Status ordinal 0 does nothing and ordinal 1 fills the screen. Any other ordinal
                // throws NoWhenBranchMatchedException.
                when (uiState.status.ordinal) {
                    0 -> {}
                    1 -> {
                        // Every category and item title is localized through the activity, while
                        // the raw resource ids are kept next to the text.
                        val categories = uiState.categories.map { model ->
                            DeviceInfoMainModel(
                                activity.localize(model.nameResId),
                                model.nameResId,
                                model.icon,
                                model.list.map { item ->
                                    Log.d("B_Lang_code", "value: " + item.value)
                                    DeviceInfoItem(activity.localize(item.titleRes), item.titleRes, item.value)
                                }
                            )
                        }
                        activity.vpAdapter = DeviceInfoPagerAdapter(activity, categories)
                        activity.binding.vpInfo.adapter = activity.vpAdapter
                        // A new pager adapter and TabLayoutMediator are attached each time a
                        // status 1 state arrives. DelegatingHandler with mode 16 receives the
                        // categories.
                        TabLayoutMediator(
                            activity.binding.tabLayoutInfo,
                            activity.binding.vpInfo,
                            DelegatingHandler(categories, 16)
                        ).attach()
                        with(activity.binding) {
                            tvDeviceName.text = uiState.deviceName
                            tvOsName.text = "Android ${uiState.androidVersion}"
                            tvStorageCount.text = "$usedStorage/$totalStorage Used"
                            pbStorage.apply {
                                // Only the leading number of each size string is used. For
                                // example, total "64.0 GB" gives max 64 and used "23.7 GB" gives
                                // progress 23. Both strings must share a unit for the bar to show
                                // a true ratio.
                                max = totalStorage.split(" ")[0].toDouble().toInt()
                                progress = usedStorage
                                    .split(" ")[0]
                                    .toDouble().toInt()
                            }
                        }
                        activity.binding.ivSS.setOnClickListener(DeviceInfoClickListener(activity, 1))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            // Deletes the notification at index i of the hidden notifications page in the
            // background; the page follows the table, so its list updates when the row is gone.
            15 -> {
                val i = receiver as Int
                val fragment = argument as HiddenNotificationsFragment
                // i must be a valid index into notifications, and that entry must be a TaskArgs,
                // or this line throws.
                NotificationItemCallback(fragment, 1)(fragment.notifications[i] as TaskArgs)
                Unit
            }

            // Binds the hidden notifications list: the count, and the list when there are
            // notifications, else the empty view.
            16 -> {
                val binder = receiver as DialogBinding
                with(argument as HiddenNotificationsFragment) {
                    (binder.countTv as TextView).text =
                        " ${notifications.size} ${getString(R.string.notifications_available)}"
                    val root = requireView()
                    if (notifications.isNotEmpty()) {
                        root.findViewById<View>(R.id.withNotification).setVisible()
                        (binder.noNotifications as View).setGone()
                    } else {
                        root.findViewById<View>(R.id.withNotification).setGone()
                        (binder.noNotifications as View).setVisible()
                    }
                    // filterIsInstance drops entries that are not TaskArgs, so the count text
                    // above can be larger than the number of rows submitted.
                    notificationsAdapter.submit(notifications.filterIsInstance<TaskArgs>())
                }

                Unit
            }

            18 -> {
                val b = receiver as ActivityLanguageBinding
                val activity = argument as LanguageActivity
                // The adapter is attached at once. The DelayedRunnable built with mode 28 runs 100
                // ms later on the root view.
                b.rvLanguages.adapter = activity.languageAdapter
                b.root.postDelayed(DelayedRunnable(28, activity, b), 100L)
                Unit
            }

            19 -> {
                val source = receiver as CoroutineScope
                val scopeImpl = argument as LifecycleCoroutineScopeImpl
                val lifecycle = scopeImpl.lifecycle
                // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED.
                // So only an already destroyed lifecycle fails this test, and then the scope's
                // context is cancelled instead of being registered as an observer.
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0)
                    lifecycle.addObserver(scopeImpl)
                else
                    source.coroutineContext.cancel()
                Unit
            }

            20 -> {
                // Same visibility rules as mode 1, but driven by lockedAppsList and without
                // logging.
                val a = receiver as LockerState
                val fragment = argument as MediaFragmentTwo
                if (a.isLoading) {
                    fragment.binding!!.tvEmpty.setGone()
                    fragment.binding!!.recyclerView.setGone()
                    fragment.binding!!.progress.setVisible()
                } else {
                    fragment.binding!!.progress.setGone()
                    if (a.lockedAppsList.isEmpty()) {
                        fragment.binding!!.recyclerView.setGone()
                        fragment.binding!!.tvEmpty.setVisible()
                    } else {
                        fragment.binding!!.tvEmpty.setGone()
                        fragment.binding!!.recyclerView.setVisible()
                    }
                    fragment.appsAdapter.submitList(a.lockedAppsList)
                }
                Unit
            }

            21 -> {
                val act = receiver as MainActivity
                val root = act.binding.root
                // The bundle is passed on as given, possibly null, to the DelayedRunnable built
                // with mode 29, which runs 100 ms later.
                root.postDelayed(DelayedRunnable(29, act, argument as Bundle?), 100L)
                Unit
            }

            22 -> {
                val uiState = receiver as JunkLoadingState
                with(argument as HomeViewModel) {
                    // This is a compare-and-set retry loop. If homeState changed between the read
                    // and the swap, the copy is rebuilt from the newer value. Only zeroJunk,
                    // status and junksStatus are replaced, and every other HomeState field is
                    // kept.
                    while (true) {
                        val a = homeState.value
                        if (homeState.compareAndSet(
                                a,
                                a.copy(
                                    zeroJunk = uiState.zeroJunk,
                                    status = uiState.status,
                                    junksStatus = uiState.junksStatus
                                )
                            )
                        ) break
                    }
                }

                Unit
            }

            // Modes 23 to 28 delegate to the private helpers below. Mode 27 has no branch here and
            // reaches the final else.
            23 -> fail()

            24 -> setCleaningState()

            25 -> updateTrafficDisplay()

            26 -> loadBlockedApps()

            28 -> updatePatternLockState()

            else -> {
                // Modes 12, 17 and 27, the 29 that create substitutes for unknown modes, and any
                // other unlisted number all land here. receiver must then be a CoroutineScope, and
                // a ScreenTaskCoroutine with mode 17 is launched in it.
                val scope = receiver as CoroutineScope
                val owner = argument as JunkResultViewModel
                scope.launch { ScreenTaskCoroutine(owner, 17).invoke(this) }
                Unit
            }
        }
    }

    /**
     * Fills shared usage holders from UsageStatsManager events, depending on the receiver's type.
     * Type 0 totals foreground time over a range, type 1 builds six per-day summaries, and any
     * other type stores a per-app map for a range. It always returns null.
     */
    private fun queryUsageStats(): Any? {
        val task = receiver as UsageTask
        val params = argument as Array<*>
        // copyOf makes a new array, so the casts and reads below work on a copy and not on the
        // caller's array.
        val args = params.copyOf()
        // Launch counts go up only when a resume comes from a package other than the last one
        // recorded here. In type 0 a package's first resume creates its entry without recording
        // it, so that package's next resume counts again. For example, A's first resume gives 1
        // and A's second resume gives 2.
        var currentPackage = "android"
        when (task.type) {
            0 -> {
                val range = args as Array<Long?>
                try {
                    val usageStatsManager =
                        MyBaseApp.appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                    // A null bound becomes 0. The bounds are epoch milliseconds, start then end.
                    val events = usageStatsManager.queryEvents(range[0] ?: 0L, range[1] ?: 0L)
                    val event = UsageEvents.Event()
                    val appUsageMap = HashMap<String, AppUsageInfo>()
                    var currentActivity = "android"
                    var lastPauseTs = 0L
                    while (events.hasNextEvent()) {
                        events.getNextEvent(event)
                        var app = appUsageMap[event.packageName]
                        if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED || event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && app == null) {
                                app = AppUsageInfo()
                                app.firstTimeStamp = event.timeStamp
                                app.lastResumeTime = event.timeStamp
                                app.launchCount = 1
                                app.totalTime = 0L
                            } else if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && app != null) {
                                app.lastResumeTime = event.timeStamp
                                if (currentPackage != event.packageName) {
                                    currentPackage = event.packageName
                                    app.launchCount++
                                }
                            } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED && app != null) {
                                app.lastPauseTime = event.timeStamp
                                // Each pause adds the time since the same package's last resume.
                                // For example, a resume at 1000 and a pause at 4000 add 3000 ms. A
                                // pause from a package not yet resumed in the range is ignored,
                                // because its entry is still null.
                                app.totalTime = event.timeStamp - app.lastResumeTime + app.totalTime
                            }
                            if (app != null) appUsageMap[event.packageName] = app
                        }
                        var sum = 0L
                        for (appName in appUsageMap.keys) {
                            val appUsage = appUsageMap[appName]
                            if (appUsage != null) sum += appUsage.totalTime
                        }
                        // The total is recomputed from every app after each event. The value left
                        // in the holder when the loop ends is the sum for the whole range.
                        UsageStatsHolder.instance.totalUsage = sum
                        if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                            if (event.className == currentActivity) {
                                val duration = event.timeStamp - lastPauseTs
                            }
                            currentActivity = event.className
                        } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            lastPauseTs = event.timeStamp
                        }
                    }
                } catch (e: Exception) {
                    // On any exception the holder keeps the totalUsage from the last event
                    // processed.
                    e.printStackTrace()
                }
            }

            1 -> {
                try {
                    // Each day entry holds: label, start, end, total usage, open count
                    val days = ArrayList<Array<String>>()
                    val calendar = Calendar.getInstance()
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    // Subtracting the current seconds, minutes and hours moves the calendar to the
                    // start of today, to the second. For example, 14:30:15 loses 15 s, 30 min and
                    // 14 h, giving 00:00:xx.
                    calendar.add(Calendar.SECOND, calendar.get(Calendar.SECOND) * -1)
                    calendar.add(Calendar.MINUTE, minute * -1)
                    calendar.add(Calendar.HOUR, hour * -1)
                    var dayEnd = calendar.timeInMillis
                    val format: DateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
                    var i = 1
                    // i runs from 1 to 6, so six entries are built, each 86,400,000 ms long and
                    // walking backwards. The first entry ends at the start of today, so today
                    // itself is not included.
                    while (i < 7) {
                        val dayStart = dayEnd - 86400000L
                        days.add(
                            arrayOf(
                                format.format(Date(dayStart)).toString(),
                                dayStart.toString(),
                                dayEnd.toString(),
                                "0",
                                "0"
                            )
                        )
                        i++
                        dayEnd = dayStart
                    }
                    val holder = UsageStatsHolder.instance
                    // days is stored in the holder before any query. If a later step throws, the
                    // holder keeps these entries with "0" in their total and count slots, or with
                    // the values filled so far.
                    holder.days = days
                    val usageStatsManager =
                        MyBaseApp.appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                    val dailyStats = HashMap<String, HashMap<String, AppUsageInfo>>()
                    for (day in holder.days) {
                        val events = usageStatsManager.queryEvents(day[1].toLong(), day[2].toLong())
                        val event = UsageEvents.Event()
                        val dayUsageMap = HashMap<String, AppUsageInfo>()
                        var dayPackage = "android"
                        var currentActivity: String? = "android"
                        var openCount = 0
                        var lastPauseTs = 0L
                        while (events.hasNextEvent()) {
                            events.getNextEvent(event)
                            var app = dayUsageMap[event.packageName]
                            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED || event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                                if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && app == null) {
                                    app = AppUsageInfo()
                                    app.firstTimeStamp = event.timeStamp
                                    app.lastResumeTime = event.timeStamp
                                    app.launchCount = 1
                                    app.totalTime = 0L
                                } else if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && app != null) {
                                    app.lastResumeTime = event.timeStamp
                                    if (dayPackage != event.packageName) {
                                        dayPackage = event.packageName
                                        app.launchCount++
                                    }
                                } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED && app != null) {
                                    app.lastPauseTime = event.timeStamp
                                    app.totalTime = event.timeStamp - app.lastResumeTime + app.totalTime
                                }
                                if (app != null) dayUsageMap[event.packageName] = app
                            }
                            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                                // An open is counted when an activity resumes with the same class
                                // as the previous resume more than 1000 ms after the last pause.
                                // For example, a pause at 5000 then a resume at 7000 counts, but a
                                // resume at 5500 does not.
                                if (event.className == currentActivity && event.timeStamp - lastPauseTs > 1000L) {
                                    openCount++
                                }
                                currentActivity = event.className
                            } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                                lastPauseTs = event.timeStamp
                            }
                        }
                        // The per-app map is keyed by the day's "MMM dd" label, and the day's
                        // slots 4 and 3 receive the open count and total milliseconds as strings.
                        dailyStats[day[0]] = dayUsageMap
                        day[4] = "$openCount"
                        var sum = 0L
                        for (appName in dayUsageMap.keys) {
                            // Each key was put into the map by the loop above, so the lookup
                            // always finds a value.
                            sum += dayUsageMap[appName]!!.totalTime
                        }
                        day[3] = "$sum"
                    }
                    // This replaces the holder's dailyStats map with the local map that the loop
                    // just filled.
                    UsageStatsHolder.instance.dailyStats = dailyStats
                } catch (e: Exception) {
                }
            }

            else -> {
                // This branch has no try block, so a failing query or a wrongly typed array throws
                // to the caller of invokeSuspend.
                val range = args as Array<Long>
                val usageStatsManager =
                    MyBaseApp.appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val events1: UsageEvents = usageStatsManager.queryEvents(range[0], range[1])
                val event = UsageEvents.Event()
                val appUsageMap = HashMap<String, AppUsageStats>()
                var currentTs = 0L
                var currentActivity: String? = "android"
                while (events1.hasNextEvent()) {
                    events1.getNextEvent(event)
                    var app = appUsageMap[event.packageName]
                    if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED || event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                        if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && app == null) {
                            // Unlike type 0, a package's first resume is recorded as current here.
                            // So A, then B, then A again gives A a launch count of 2 and B a count
                            // of 1.
                            currentPackage = event.packageName
                            app = AppUsageStats().apply {
                                firstTimeStamp = event.timeStamp
                                lastResumeTime = event.timeStamp
                                launchCount = 1
                                totalTime = 0L
                            }
                        } else if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && app != null) {
                            app.lastResumeTime = event.timeStamp
                            if (currentPackage != event.packageName) {
                                currentPackage = event.packageName
                                app.launchCount++
                            }
                        } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED && app != null) {
                            app.lastPauseTime = event.timeStamp
                            app.totalTime += event.timeStamp - app.lastResumeTime
                        }
                        if (app != null) appUsageMap[event.packageName] = app
                    }
                    // The repository gets the same map object after every event. By the end of the
                    // loop it holds every package seen in the range.
                    AppUsageRepository.instance.usageMap = appUsageMap
                    var sum = 0L
                    for (appName in appUsageMap.keys) {
                        val appUsage = appUsageMap[appName]
                        if (appUsage != null) sum += appUsage.totalTime
                    }
                    AppUsageRepository.instance.totalUsage = sum
                    if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                        if (event.className == currentActivity) {
                            val duration = event.timeStamp - currentTs
                        }
                        currentActivity = event.className
                    } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                        currentTs = event.timeStamp
                    }
                }
            }
        }
        return null
    }

    private fun fail(): Any? {
        // This is the body for mode 23. It throws on every call.
        throw NullPointerException()
    }

    private fun setCleaningState(): Any? {
        val viewModel = receiver as IdleJob
        val selected = argument as ArrayList<MediaItem>
        // The update is atomic and sets the selected items and the Cleaning status together.
        // Cleaning is started only after that state is in place.
        viewModel.albumState.update { it.copy(selectedDataList = selected, mediaStatus = CleanStatus.Cleaning) }
        viewModel.startCleaning()
        return Unit
    }

    private fun updateTrafficDisplay(): Any? {
        val state = receiver as NetworkTrafficState
        with(argument as NetworkTraffic) {
            // While fetching, the pager is hidden and both spinners are disabled, so the user
            // cannot change the filter mid-load. The value shows "0.00".
            if (state.fetchStatus == FetchStatus.Fetching) {
                binding.progressLoading.setVisible()
                binding.vpTraffic.setGone()
                binding.tvDataValue.text = "0.00"
                binding.spDataType.isEnabled = false
                binding.spDuration.isEnabled = false
            } else {
                binding.progressLoading.setGone()
                binding.vpTraffic.setVisible()
                // formatSize must give a number and a unit separated by a space. The number and
                // unit go to separate text views.
                formatSize(state.totalDataUse).split(" ")
                    .let { list ->
                        binding.tvDataValue.text =
                            list[0]
                        binding.tvDataUnit.text = list[1]
                        binding.tvDataLabel.text =
                            when (state.dataType.ordinal) {
                                0 -> AppState.localizedString(R.string.wifi_data_used, this)

                                2 -> AppState.localizedString(R.string.all_data_used, this)

                                else -> AppState.localizedString(R.string.cellular_data_used, this)
                            }
                        // Every finished state builds a new pager adapter and attaches a new tab
                        // mediator before the spinners are enabled again.
                        AppsHosterAdapter(this).let { adapter ->
                            binding.vpTraffic.adapter = adapter
                            TabLayoutMediator(
                                binding.tabLayout,
                                binding.vpTraffic,
                                TrafficTabStrategy(16)
                            ).attach()
                            binding.spDataType.isEnabled =
                                true
                            binding.spDuration.isEnabled =
                                true
                        }
                    }
            }
        }
        return Unit
    }

    private fun loadBlockedApps(): Any? {
        val repository = (receiver as NotificationCleanerService).preferences
        val blockedApp = argument as TaskArgs
        val dao = repository.notificationBlockerDao
        // Despite the method's name, this inserts the argument's TaskArgs into the notification
        // blocker DAO reached through the service's preferences. It reads nothing back.
        dao.insert(blockedApp)
        return Unit
    }

    /**
     * Updates the pattern lock screen from the state. mode.ordinal selects the flow and
     * stage.ordinal selects the step within it, which drives the stage indicators, the message
     * and, on success, navigation. Any mode ordinal above 3 throws NoWhenBranchMatchedException.
     */
    private fun updatePatternLockState(): Any? {
        val patternLockState = receiver as PatternLockState
        with(argument as PatternLockFragment) {
            // The third indicator is hidden first on every state, so only mode ordinal 2 shows it
            // again.
            binding!!.thridView.setGone()
            binding!!.stageThreeRb.setGone()
            // The state is stored on the fragment before any branch runs, so the fragment sees it
            // even when a branch throws.
            lockState = patternLockState
            when (patternLockState.mode.ordinal) {
                0 -> {
                    // In mode ordinal 0, stage ordinals other than 0 and 1 change nothing beyond
                    // the hidden third indicator.
                    when (patternLockState.stage.ordinal) {
                        0 -> {
                            binding!!.stageOneRb.setBackgroundResource(
                                R.drawable.passsword_select_stage_ic
                            )
                            binding!!.stageTwoRb.setBackgroundResource(
                                R.drawable.password_unselect_stage_ic
                            )
                        }

                        1 -> {
                            binding!!.stageOneRb.setBackgroundResource(
                                R.drawable.passsword_select_stage_ic
                            )
                            binding!!.stageTwoRb.setBackgroundResource(
                                R.drawable.passsword_select_stage_ic
                            )
                            if (!patternLockState.success) {
                                if (patternLockState.wrongAttempts > 0) {
                                    binding!!.stageMessage.text =
                                        getString(R.string.wrong_attempt_re_draw_pattern)
                                } else {
                                    binding!!.stageMessage.text = getString(R.string.re_draw_pattern)
                                }
                            } else {
                                binding!!.resetPassword.setGone()
                                // On success the lock flag and the pattern ids are saved before
                                // the toast and navigation. The next screen is the security
                                // question setup when the state holds no questions, otherwise the
                                // lock home.
                                settings().setLockSet(true)
                                settings()
                                    .savePatternIds(patternLockState.tempIds)
                                Toast.makeText(requireActivity(), "Lock Set", Toast.LENGTH_SHORT).show()

                                if (patternLockState.securityQuestions.isEmpty()) {
                                    lockerActivity?.openScreen(SecurityQuestionFragment())
                                } else {
                                    lockerActivity?.openScreen(LockHomeFragment())
                                }
                            }
                        }
                    }
                }

                1 -> {
                    binding!!.resetPassword.setGone()
                    // INVISIBLE keeps the stage row's space in the layout, unlike the GONE used
                    // elsewhere.
                    binding!!.stageRb.visibility = View.INVISIBLE
                    if (patternLockState.stage.ordinal == 0) {
                        binding!!.stageOneRb.setBackgroundResource(R.drawable.passsword_select_stage_ic)
                        binding!!.stageTwoRb.setBackgroundResource(R.drawable.password_unselect_stage_ic)
                        binding!!.stageMessage.text = getString(R.string.draw_your_pattern)
                        // The success message replaces the prompt set just above.
                        if (patternLockState.success) {
                            binding!!.stageMessage.text = getString(R.string.success)
                            // An empty stored question means none was set up yet
                            settings().sharedPreferences.getString("isSecurityQuestion", "")?.let { question ->
                                if (question.isEmpty()) {
                                    lockerActivity?.openScreen(SecurityQuestionFragment())
                                    Unit
                                } else {
                                    lockerActivity?.let {
                                        it.openScreen(LockHomeFragment())
                                        Unit
                                    }
                                }
                            } ?: lockerActivity?.openScreen(LockHomeFragment())
                        } else if (patternLockState.wrongAttempts > 0) {
                            binding!!.stageMessage.text = getString(R.string.wrong_attempt_re_draw_pattern)
                        }
                    }
                }

                2 -> {
                    binding!!.stageRb.setVisible()
                    binding!!.thridView.setVisible()
                    binding!!.stageThreeRb.setVisible()
                    binding!!.resetPassword.setGone()
                    // Mode ordinal 2 uses three stages, marked one, two and three as each stage is
                    // reached. A wrong attempt swaps in the retry message, and a stage ordinal
                    // above 2 throws.
                    when (patternLockState.stage.ordinal) {
                        0 -> {
                            binding!!.stageOneRb.setBackgroundResource(R.drawable.passsword_select_stage_ic)
                            binding!!.stageTwoRb.setBackgroundResource(R.drawable.password_unselect_stage_ic)
                            binding!!.stageThreeRb.setBackgroundResource(R.drawable.password_unselect_stage_ic)
                            if (patternLockState.wrongAttempts > 0) {
                                binding!!.stageMessage.text = getString(R.string.wrong_attempt_re_draw_pattern)
                            } else {
                                binding!!.stageMessage.text = getString(R.string.draw_current_pattern)
                            }
                        }

                        1 -> {
                            binding!!.stageOneRb.setBackgroundResource(R.drawable.passsword_select_stage_ic)
                            binding!!.stageTwoRb.setBackgroundResource(R.drawable.passsword_select_stage_ic)
                            binding!!.stageThreeRb.setBackgroundResource(R.drawable.password_unselect_stage_ic)
                            if (patternLockState.wrongAttempts > 0) {
                                binding!!.stageMessage.text = getString(R.string.wrong_attempt_re_draw_pattern)
                            } else {
                                binding!!.stageMessage.text = getString(R.string.draw_new_pattern)
                            }
                        }

                        2 -> {
                            binding!!.stageOneRb.setBackgroundResource(R.drawable.passsword_select_stage_ic)
                            binding!!.stageTwoRb.setBackgroundResource(R.drawable.passsword_select_stage_ic)
                            binding!!.stageThreeRb.setBackgroundResource(R.drawable.passsword_select_stage_ic)
                            binding!!.stageMessage.text = getString(R.string.confirm_new_pattern)
                            // Only a successful confirm in the third stage leaves the screen. A
                            // failed one with attempts over zero shows the mismatch message.
                            if (patternLockState.success) {
                                binding!!.stageMessage.text = getString(R.string.pattern_changed)
                                lockerActivity?.openScreen(LockHomeFragment())
                            } else if (patternLockState.wrongAttempts > 0) {
                                binding!!.stageMessage.text = getString(R.string.pattern_didn_t_match)
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                3 -> {
                    // Mode ordinal 3 reacts only to stage ordinal 0, by opening the security
                    // question screen.
                    if (patternLockState.stage.ordinal == 0) {
                        lockerActivity?.openScreen(SecurityQuestionFragment())
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
            return Unit
        }
    }
}
