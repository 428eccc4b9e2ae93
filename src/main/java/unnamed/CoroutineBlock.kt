package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.core.utils.GridLayoutWrapper
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspending block whose work is selected by [kind]; [receiver] and [argument] are the values it captured,
 * and the scope passed to [invoke] is the coroutine's own receiver.
 */
class CoroutineBlock(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : suspend (Any?) -> Any? {
    private var total = 0

    /**
     * Only this constructor sets total, and it always uses kind 20. Built through the primary
     * constructor, kind 20 puts a total of 0 in the intent.
     */
    constructor(activity: LargeVideosActivity, bytes: Ref.LongRef, total: Int) : this(20, activity, bytes) {
        this.total = total
    }

    override suspend fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> loadAlbumImages(
                activity = receiver as AlbumsActivity,
                path = argument as String,
            )
            1 -> openAppLockerScreen(
                activity = receiver as AppLockerActivity,
                fragment = argument as Fragment,
            )
            2 -> updateUsageRecords(
                activity = receiver as AppReportActivity,
                source = argument as List<*>,
            )
            3 -> trackConstraint(
                controller = argument as wl,
                producer = scope as ProducerScope<Any?>,
            )
            4 -> collectMonitorUpdates(
                monitor = receiver as ActivityMonitor,
                activity = argument as Activity,
            )
            5 -> finishCleanerStates(
                holder = argument as CleanerStateHolder,
                scope = scope as CoroutineScope,
            )
            6 -> updateCompressRecord(
                activity = receiver as CompressUploadActivity,
                item = argument as CompressedImage,
            )
            // Kinds 7 and 28 behave alike: receiver is a wrapped block and argument is passed to
            // it unchanged.
            7, 28 -> (receiver as suspend (Any?) -> Any?)(argument)
            // The block gets the ref's current element at call time, not the ref itself.
            8 -> (receiver as suspend (Any?) -> Any?)((argument as Ref.ObjectRef<*>).element)
            9 -> completeTask(argument as PendingTask)
            10 -> {
                BatchRunner.run(argument as List<*>, scope as BatchScope)
                Unit
            }
            11 -> (receiver as suspend (Any?) -> Any?)((argument as ValueHolder).value)
            12 -> {
                FlowSource.collectTo(argument as FlowSource, scope as SourceScope)
                Unit
            }
            13 -> restartCollector(receiver as StateCollector, argument as Activity)
            14 -> observeSource(receiver as ActivityObserver, argument as Activity)
            15 -> observeNetworkChanges(argument as Context, scope as ProducerScope<Boolean>)
            16 -> collectDuplicates(receiver as FindDuplicateActivity, argument)
            17 -> (receiver as Flow<Any?>).collect(ChannelCollector(argument, 1))
            18 -> collectNotifications(receiver as NotificationListFragment, argument)
            19 -> AppChannels.updates.consumeAsFlow()
                .collectLatest(EventCollectBlock(argument, scope, null, 0) as suspend (Any?) -> Unit)
            20 -> openCleanedScreen(receiver as LargeVideosActivity, argument as Ref.LongRef)
            21 -> loadLargeVideos(argument as LargeVideosActivity)
            22 -> loadLockedApps(receiver as AppLockerViewModel, argument as Activity)
            23 -> {
                (receiver as UriRequest).handler.handle(argument as Uri)
                Unit
            }
            24 -> collectMediaState(receiver as MediaLoaderActivity, argument)
            25 -> reportMissingCallback(argument as ProducerScope<Any?>)
            26 -> setUpTrafficScreen(receiver as NetworkTraffic, argument as StateFlow<*>)
            27 -> loadNotificationApps(argument as NotificationBlockScreen)
            else -> startPhotoCompress(receiver as PhotoCompressBinding, argument as PhotoCompressActivity)
        }
    }

    private suspend fun loadAlbumImages(activity: AlbumsActivity, path: String) {
        val images = withContext(
            Dispatchers.IO,
            ResultBlock(path, activity, null, 0) as suspend CoroutineScope.() -> List<Any?>,
        )
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.recycler.visibility = View.VISIBLE

        val adapter = activity.imageAdapter
        adapter.items.clear()
        adapter.items.addAll(images)
        // Positions from the old list no longer apply, so any selection is cleared along with the
        // items.
        adapter.selectedPosition = RecyclerView.NO_POSITION
        adapter.notifyDataSetChanged()
    }

    private suspend fun openAppLockerScreen(activity: AppLockerActivity, fragment: Fragment) {
        // Waits 50 ms before replacing the fragment.
        delay(50L)
        activity.supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, fragment)
        }.commit()
    }

    private suspend fun updateUsageRecords(activity: AppReportActivity, source: List<*>) {
        // Records already on the activity are kept; source is mapped only when that list is empty.
        val records = activity.records.ifEmpty {
            // Usage time is converted from milliseconds to whole minutes by integer division. For
            // example, 150000 ms gives 2 and 59999 ms gives 0.
            source.mapIndexed { _, item ->
                val usage = item as AppUsage
                UsageRecord(usage.packageName, usage.usageTime / 1000L / 60L)
            }
        }
        activity.records = records

        withContext(
            activity.mainDispatcher(),
            ResultBlock(records, activity, null, 5) as suspend CoroutineScope.() -> Any?,
        )
    }

    // Registers a listener on the tracker, reports the current state at once and unregisters on close.
    private suspend fun trackConstraint(controller: wl, producer: ProducerScope<Any?>) {
        val listener = vl(controller, producer)
        val tracker = controller.a
        // The lock covers both the listener set and the initial state. Only the first listener
        // reads the state, logs it and calls tracker.c(); later listeners reuse the stored
        // tracker.e.
        synchronized(tracker.c) {
            if (tracker.d.add(listener)) {
                if (tracker.d.size == 1) {
                    tracker.e = tracker.a()
                    bo1.e().a(u30.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                    tracker.c()
                }
                val state = if (controller.e(tracker.e)) l40(controller.d()) else k40.a
                // A state is sent only when add() returned true. A listener already in the set
                // gets nothing here.
                producer.channel.trySend(state)
            }
        }
        // Suspends until the channel closes, then runs CloseAction with the same listener that was
        // added above.
        producer.awaitClose(CloseAction(0, controller, listener) as () -> Unit)
    }

    private suspend fun observeNetworkChanges(
        context: Context,
        producer: ProducerScope<Boolean>,
    ) {
        val listener = NetworkStatusCallback(producer, 0)
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .apply {
                // TRANSPORT_USB exists only from Android S, so older releases skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    addTransportType(NetworkCapabilities.TRANSPORT_USB)
                }
                // TRANSPORT_WIFI_AWARE requires Android O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                }
                // TRANSPORT_LOWPAN requires Android O_MR1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN)
                }
            }
            .build()

        // Only Wi‑Fi, cellular and Ethernet count for this initial check, even though the request
        // also covers the newer transports.
        var connected = false
        try {
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (
                    capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        )
                ) {
                    connected = true
                }
            }
        } catch (ignored: Exception) {
            // An unreadable network state counts as offline.
        }

        // Only the offline case is sent up front; nothing is sent here when a connection is found.
        if (!connected) {
            producer.trySend(false)
        }
        // Registered after the initial value, so that value always comes before anything from the
        // callback.
        manager.registerNetworkCallback(request, listener)
        // Unregisters the same callback instance when the flow's collector stops.
        producer.awaitClose {
            manager.unregisterNetworkCallback(listener)
        }
    }

    private suspend fun collectMonitorUpdates(monitor: ActivityMonitor, activity: Activity) {
        val stateFlow = callbackFlow(
            FlowBlock(monitor.source, activity, null, 1) as suspend ProducerScope<Any?>.() -> Unit,
        )
        stateFlow.collectLatest(CollectBlock(monitor, activity, null, 0) as suspend (Any?) -> Unit)
    }

    private suspend fun finishCleanerStates(holder: CleanerStateHolder, scope: CoroutineScope) {
        // Deleting is set before the items are read, so the list below is the state at that
        // moment.
        holder.mutableState.update {
            it.copy(state = CleanerStatus.Deleting)
        }
        val items = holder.state.value.items()
        val selected = items.filter { item -> item.selected }
        // Each selected item gets its own async in the caller's scope, so the items are processed
        // concurrently.
        val jobs = selected.map {
            scope.async(block = FlowBlock(holder, it, null, 2) as suspend CoroutineScope.() -> Any?)
        }
        // If any item fails, awaitAll throws, and the delay and finish() below never run.
        jobs.awaitAll()
        // The deleting state stays visible for at least 3000 ms after the last item completes.
        delay(3000L)
        holder.finish()
    }

    private suspend fun updateCompressRecord(activity: CompressUploadActivity, item: CompressedImage) {
        val dao = activity.dao
        // Locale.ROOT makes the key the same on every device locale; a Turkish locale, for
        // instance, would otherwise lowercase "I" differently.
        val key = item.name.lowercase(Locale.ROOT).trim()
        js3.E(dao.database, false, true, DaoStatement(key, 0))
    }

    private suspend fun completeTask(task: PendingTask) {
        // The callbacks run only after the deferred completes. If await throws, no callback runs
        // and status is left unchanged.
        task.deferred.await()
        when (task.type) {
            0 -> TaskCallbacks.instance.successCallback?.onSuccess()
            1 -> {
                val reportCallback = TaskCallbacks.instance.reportCallback
                if (reportCallback != null) {
                    val activity = reportCallback.activity
                    if (ReportHelper.instance == null) {
                        ReportHelper.instance = ReportHelper(13)
                    }
                    val hostActivity = activity.currentActivity()
                    val calendar = Calendar.getInstance()
                    ReportThread(calendar, hostActivity, SuccessCallback(activity, 1)).start()
                }
            }
            else -> {
                // Throws if no listener is set, and then status is not set to FINISHED.
                CompletionCallbacks.instance.listener!!.onSuccess()
                AppActions.onSuccess(MyBaseApp.appContext!!)
            }
        }
        // Set last, so FINISHED means the branch above returned normally.
        task.status = TaskStatus.FINISHED
    }

    private suspend fun restartCollector(collector: StateCollector, activity: Activity) {
        collector.mutableState.update { CollectorState() }
        // State is reset before collecting, so the first value collected is a fresh
        // CollectorState.
        collector.state.collectLatest(CollectBlock(collector, activity, null, 2) as suspend (Any?) -> Unit)
    }

    private suspend fun observeSource(observer: ActivityObserver, activity: Activity) {
        callbackFlow(FlowBlock(observer.source, activity, null, 1) as suspend ProducerScope<Any?>.() -> Unit)
            .collectLatest(CollectBlock(observer, activity, null, 3) as suspend (Any?) -> Unit)
    }

    private suspend fun collectDuplicates(activity: FindDuplicateActivity, binding: Any?) {
        // Collection stops once the lifecycle falls below CREATED and resumes if it returns there.
        val flow = activity.viewModel.state.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
        flow.collectLatest(CollectBlock(binding, activity, null, 5) as suspend (Any?) -> Unit)
    }

    private suspend fun collectNotifications(fragment: NotificationListFragment, binding: Any?) {
        val repository = fragment.repository
        val flow = rq.j(repository.dao.database, arrayOf("NotificationModel"), QueryMapper(16))
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
        flow.collectLatest(FlowBlock(fragment, binding, null, 7) as suspend (Any?) -> Unit)
    }

    private fun openCleanedScreen(activity: LargeVideosActivity, bytes: Ref.LongRef) {
        activity.startActivity(
            Intent(activity, CleanedAnimationsActivity::class.java)
                .putExtra("process", "video")
                .putExtra("bytes", bytes.element)
                .putExtra("total", total),
        )
        activity.finishCleaning()
        activity.finish()
    }

    private suspend fun loadLargeVideos(activity: LargeVideosActivity) {
        val videos = withContext(
            Dispatchers.IO,
            LoadBlock(activity, null, 3) as suspend CoroutineScope.() -> Collection<Any?>,
        )
        // The result is stored in a static list on MediaLoaderActivity, shared beyond this
        // activity; the checks below read that list.
        MediaLoaderActivity.mediaList = videos.toMutableList()

        activity.videoAdapter.listener = activity
        val binding = activity.binding
        val recyclerView = binding.recyclerView
        val selectAll = binding.selectAllCheckBox
        val emptyLayout = binding.emptyLayout
        if (MediaLoaderActivity.mediaList.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
            selectAll.visibility = View.GONE
            recyclerView.visibility = View.GONE
        } else {
            // An empty result shows the empty layout and hides both the select‑all box and the
            // list.
            emptyLayout.visibility = View.GONE
            selectAll.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        }
        activity.videoAdapter.setItems(MediaLoaderActivity.mediaList)
        activity.binding.recyclerView.adapter = activity.videoAdapter
        // The grid has 3 columns.
        activity.binding.recyclerView.layoutManager = GridLayoutWrapper(activity, 3)
        activity.binding.recyclerView.setHasFixedSize(true)
    }

    private suspend fun loadLockedApps(viewModel: AppLockerViewModel, activity: Activity) {
        viewModel.mutableState.update {
            it.copy(isLoading = true)
        }
        val lockedApps = rq.j(viewModel.dao.database, arrayOf("LockedApps"), QueryMapper(13))
        lockedApps.collectLatest(CollectBlock(viewModel, activity, null, 7) as suspend (Any?) -> Unit)
    }

    private suspend fun collectMediaState(activity: MediaLoaderActivity, binding: Any?) {
        val flow = activity.viewModel.state.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
        flow.collectLatest(CollectBlock(binding, activity, null, 8) as suspend (Any?) -> Unit)
    }

    /**
     * After 1000 ms this sends l40(7) whether or not any callback has come in; the log text
     * explains the case.
     */
    private suspend fun reportMissingCallback(producer: ProducerScope<Any?>) {
        delay(1000L)
        bo1.e().a(
            eq3.a,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms",
        )
        producer.trySend(l40(7))
    }

    private suspend fun setUpTrafficScreen(activity: NetworkTraffic, usageState: StateFlow<*>) {
        val dateSpinner = activity.binding.dateSpinner
        val dateAdapter = ArrayAdapter.createFromResource(
            activity,
            R.array.data_usage_date_options,
            R.layout.sp_item,
        )
        // The posted action runs after the spinner's pending layout, not immediately.
        dateSpinner.post(SpinnerAction(dateSpinner, 0))
        dateAdapter.setDropDownViewResource(R.layout.sp_item)
        activity.binding.dateSpinner.adapter = dateAdapter

        val networkSpinner = activity.binding.networkSpinner
        val networkAdapter = ArrayAdapter.createFromResource(
            activity,
            R.array.data_usage_network_options,
            R.layout.sp_item,
        )
        networkSpinner.post(SpinnerAction(networkSpinner, 1))
        networkAdapter.setDropDownViewResource(R.layout.sp_item)
        activity.binding.networkSpinner.adapter = networkAdapter

        // Usage is loaded before collection starts, using the activity's current date and network
        // options.
        activity.viewModel.loadUsage(activity, activity.dateOption, activity.networkOption)
        usageState.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
            .collectLatest(ResultBlock(activity, null, 25) as suspend (Any?) -> Unit)
    }

    private suspend fun loadNotificationApps(screen: NotificationBlockScreen) {
        screen.binding.progressBar.visibility = View.VISIBLE
        screen.binding.contentLayout.visibility = View.GONE
        val activity = screen.hostActivity()
        val apps = withContext(
            Dispatchers.IO,
            LoadBlock(activity, null, 1) as suspend CoroutineScope.() -> Collection<AppItem>,
        )
        screen.apps = apps.toMutableList()
        screen.binding.progressBar.visibility = View.GONE
        screen.binding.contentLayout.visibility = View.VISIBLE

        // Splits the apps by whether their package is in the stored blocked list.
        val blockedStore = screen.blockedStore()
        val blocked = ArrayList<AppItem>()
        val allowed = ArrayList<AppItem>()
        for (app in screen.apps) {
            // Semicolons are stripped before the lookup, and the copies put into both lists carry
            // the stripped name.
            val packageName = app.packageName.replace(";", "")
            if (blockedStore.storage.blockedPackages().contains(packageName)) {
                blocked.add(app.copy(packageName = packageName))
                continue
            }
            allowed.add(app.copy(packageName = packageName))
        }
        Objects.toString(allowed)
        Objects.toString(blocked)

        // This loop compares against each app's unstripped name. An app whose name contains ';'
        // matches neither list and keeps its current isBlocked.
        for (app in screen.apps) {
            // The map is rebuilt for every app, so this loop is quadratic in the number of apps.
            if (blocked.map { it.packageName }.contains(app.packageName)) {
                app.isBlocked = true
                continue
            }
            if (allowed.map { it.packageName }.contains(app.packageName)) {
                app.isBlocked = false
            }
        }

        // all() is true on an empty list, so with no apps the switch is checked and true is
        // stored.
        val allBlocked = screen.apps.all { it.isBlocked }
        screen.binding.blockAllSwitch.isChecked = allBlocked
        screen.preferences().editor.putBoolean("BLOCK_ALL_NOTIFICATIONS", allBlocked).apply()

        // With no apps the progress bar stays visible and the list is hidden.
        if (screen.apps.size > 0) {
            screen.binding.progressBar.visibility = View.GONE
            screen.binding.appsRecycler.visibility = View.VISIBLE
        } else {
            screen.binding.progressBar.visibility = View.VISIBLE
            screen.binding.appsRecycler.visibility = View.GONE
        }

        val recycler = screen.binding.appsRecycler
        recycler.layoutManager = LinearLayoutManager(screen.hostActivity())
        recycler.adapter = screen.appAdapter()
        screen.appAdapter().setItems(screen.apps)
        // The change callback is set after the items, so setItems does not trigger it.
        screen.appAdapter().onItemChanged = ItemCallback(screen, 13)
    }

    private suspend fun startPhotoCompress(binding: PhotoCompressBinding, activity: PhotoCompressActivity) {
        binding.optionsLayout.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE

        val hostActivity = activity.currentActivity()
        val color = activity.currentActivity().getColor(R.color.white)
        ViewUtils.tintStatusBar(hostActivity, color, activity.binding.statusBarView)

        // Not awaited: this block runs alongside compressPhotos below, with no ordering between
        // them.
        activity.lifecycleScope.launch(
            block = LaunchBlock(activity, null, 16) as suspend CoroutineScope.() -> Unit,
        )
        PhotoCompressActivity.compressPhotos(activity)
    }
}
