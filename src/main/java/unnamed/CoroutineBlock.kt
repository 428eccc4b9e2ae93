/*
 * A single suspending function object runs one of many screen and data tasks, chosen by an integer
 * kind, and casts its two captured values and the coroutine receiver to whatever types that task
 * needs. Each branch of invoke hands off to one private method. That method usually does its heavy
 * work on Dispatchers.IO or through another block object, then writes the result into an
 * activity's binding, adapter or state flow. Several branches do not return until their scope
 * ends, because they collect a lifecycle-bound flow or wait in awaitClose. The count read by the
 * large-video branch is set only through the secondary constructor.
 */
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
import kotlinx.coroutines.coroutineScope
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
    /**
     * Stays 0 unless the object is built with the LargeVideosActivity constructor; only
     * openCleanedScreen reads it, sending it as the "total" extra.
     */
    private var total = 0

    /**
     * Fixes kind to 20 and passes bytes as the argument, so invoke always routes this instance to
     * openCleanedScreen together with the given total.
     */
    constructor(activity: LargeVideosActivity, bytes: Ref.LongRef, total: Int) : this(20, activity, bytes) {
        this.total = total
    }

    /**
     * Only kinds 5 and 15 read scope. A value of the wrong type fails with ClassCastException at
     * the cast. Any kind not listed, such as 3 or 30, falls into the else branch and is treated as
     * a photo-compress start rather than ignored. Most branches yield Unit, while kinds 7 and 28
     * yield whatever the wrapped block returns.
     */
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
            5 -> finishCleanerStates(
                holder = argument as CleanerStateHolder,
                scope = scope as CoroutineScope,
            )
            6 -> updateCompressRecord(
                activity = receiver as CompressUploadActivity,
                item = argument as CompressedImage,
            )
            // Here receiver is itself a suspending function; argument is forwarded to it unchanged
            // and its result is returned as is.
            7, 28 -> (receiver as suspend (Any?) -> Any?)(argument)
            9 -> completeTask(argument as ExecutableTask)
            15 -> observeNetworkChanges(argument as Context, scope as ProducerScope<Boolean>)
            16 -> collectDuplicates(receiver as FindDuplicateActivity, argument)
            18 -> collectNotifications(receiver as HiddenNotificationsFragment, argument)
            20 -> openCleanedScreen(receiver as LargeVideosActivity, argument as Ref.LongRef)
            21 -> loadLargeVideos(argument as LargeVideosActivity)
            22 -> loadLockedApps(receiver as AppLockerViewModel, argument as Activity)
            24 -> collectMediaState(receiver as MediaLoaderActivity, argument)
            26 -> setUpTrafficScreen(receiver as NetworkTraffic, argument as StateFlow<*>)
            27 -> loadNotificationApps(argument as NotificationBlockerFragment)
            else -> startPhotoCompress(receiver as ExpandToggle, argument as PhotoCompressActivity)
        }
    }

    /**
     * The image list is produced on Dispatchers.IO by ResultBlock with kind 0 and the album path;
     * execution resumes in the caller's context before any view is touched.
     */
    private suspend fun loadAlbumImages(activity: AlbumsActivity, path: String) {
        val images = withContext(
            Dispatchers.IO,
            ResultBlock(path, activity, null, 0) as suspend CoroutineScope.() -> List<Any?>,
        )
        // The spinner is hidden and the list shown before the adapter is filled, so an album with
        // no images shows an empty list rather than a progress bar.
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.rvImages.visibility = View.VISIBLE

        val adapter = activity.imageAdapter
        adapter.items.clear()
        adapter.items.addAll(images.filterNotNull())
        // Selected positions index the previous list, so they are cleared when the items are
        // replaced; otherwise they would mark unrelated images.
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
    }

    private suspend fun openAppLockerScreen(activity: AppLockerActivity, fragment: Fragment) {
        // Waits 50 ms before replacing whatever sits in fragmentContainer. commit only schedules
        // the transaction, so the fragment is attached after this method returns.
        delay(50L)
        activity.supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, fragment)
        }.commit()
    }

    private suspend fun updateUsageRecords(activity: AppReportActivity, source: List<*>) {
        // The source list is converted only when the activity holds no records yet; records
        // already present are kept and source is ignored.
        val records = activity.records.ifEmpty {
            source.mapIndexed { _, item ->
                val usage = item as AppUsage
                // Milliseconds become whole minutes by integer division: 5_400_000 ms gives 5400 s
                // and then 90 min, and anything under 60_000 ms gives 0.
                UsageRecord(usage.packageName, usage.usageTime / 1000L / 60L)
            }
        }
        activity.records = records

        // The day-by-day chart is drawn again on the main thread.
        withContext(Dispatchers.Main) { activity.setupChart() }
    }

    private suspend fun observeNetworkChanges(
        context: Context,
        producer: ProducerScope<Boolean>,
    ) {
        // NetworkStatusCallback with kind 0 writes into the same producer, so later connectivity
        // changes reach the flow through it.
        val listener = NetworkStatusCallback(producer, 0)
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With several transport types on one request, a network that has any of them matches, and
        // the newer types are added only on API levels that define them.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    addTransportType(NetworkCapabilities.TRANSPORT_USB)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN)
                }
            }
            .build()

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

        // Only the offline case is sent up front; when a Wi-Fi, cellular or Ethernet network is
        // already active, the first value comes from the callback after registration.
        if (!connected) {
            producer.trySend(false)
        }
        // awaitClose keeps this coroutine suspended until the channel closes or the collector
        // cancels, and only then removes the callback, so the listener lives exactly as long as
        // the flow.
        manager.registerNetworkCallback(request, listener)
        producer.awaitClose {
            manager.unregisterNetworkCallback(listener)
        }
    }

    private suspend fun finishCleanerStates(holder: CleanerStateHolder, scope: CoroutineScope) {
        // The status becomes Cleaning before any file work starts, so observers of mutableState
        // see it first.
        holder.mutableState.update {
            it.copy(status = ScanStatus.Cleaning)
        }
        val items = holder.state.value.collectResultFiles()
        val selected = items.filter { item -> item.isSelected }
        // One async per selected file, all started in the caller's scope. awaitAll waits for every
        // one, and if any fails it throws, so finish is not reached.
        val jobs = selected.map {
            scope.async(block = FlowBlock(holder, it, null, 2) as suspend CoroutineScope.() -> Any?)
        }
        jobs.awaitAll()
        // The 3-second pause also applies when nothing was selected and awaitAll returned at once.
        delay(3000L)
        holder.finish()
    }

    private suspend fun updateCompressRecord(activity: CompressUploadActivity, item: CompressedImage) {
        val dao = activity.dao
        val key = item.name.lowercase(Locale.ROOT).trim()
        // The record of that image leaves the recent list.
        withContext(Dispatchers.IO) { dao.delete(item) }
    }

    private suspend fun completeTask(task: ExecutableTask) {
        // The task is marked finished only after its deferred completes. If await throws, it is
        // left running. The callbacks this used to notify (success, report refresh, completion)
        // have no listeners in this version of the app.
        task.result?.await()
        // When result is null the task is finished at once without waiting.
        task.finish()
    }

    private suspend fun collectDuplicates(activity: FindDuplicateActivity, binding: Any?) {
        // flowWithLifecycle with CREATED stops collecting when the lifecycle falls below CREATED.
        // collectLatest cancels the handling of a state as soon as a newer one arrives, and each
        // state goes to CollectBlock kind 5 with the binding.
        val flow = activity.viewModel.state.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
        flow.collectLatest(CollectBlock(binding, activity, null, 5) as suspend (Any?) -> Unit)
    }

    /**
     * coroutineScope suspends until every child started in it has finished, so this call lasts as
     * long as the collection does.
     */
    private suspend fun collectNotifications(fragment: HiddenNotificationsFragment, binding: Any?) {
        // Follows the NotificationModel table while the page's view exists.
        coroutineScope { NotificationListCollector(fragment, binding).invoke(this) }
    }

    /**
     * bytes.element is read at the moment the intent is built, so the screen gets the byte count
     * accumulated so far; the activity then ends cleaning and closes itself.
     */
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
            FileListLoader(activity, null, 3) as suspend CoroutineScope.() -> Collection<Any?>,
        )
        // The shared static cache is replaced wholesale, and every loaded entry must be a
        // VideoItem or the cast throws.
        MediaLoaderActivity.cachedVideos = ArrayList(videos.map { it as VideoItem })

        activity.videoAdapter.listener = activity
        val binding = activity.binding
        val recyclerView = binding.recyclerView
        val selectAll = binding.selectAllCheckBox
        val emptyLayout = binding.emptyLayout
        // An empty result shows only the empty layout; otherwise the select-all box and the list
        // are shown and the empty layout is hidden.
        if (MediaLoaderActivity.cachedVideos.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
            selectAll.visibility = View.GONE
            recyclerView.visibility = View.GONE
        } else {
            emptyLayout.visibility = View.GONE
            selectAll.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        }
        // Items are given to the adapter before it is attached, and the list uses a three-column
        // grid.
        activity.videoAdapter.setItems(MediaLoaderActivity.cachedVideos)
        activity.binding.recyclerView.adapter = activity.videoAdapter
        activity.binding.recyclerView.layoutManager = GridLayoutWrapper(activity, 3)
        activity.binding.recyclerView.setHasFixedSize(true)
    }

    private suspend fun loadLockedApps(viewModel: AppLockerViewModel, activity: Activity) {
        // isLoading is raised before initializeLockedApp runs, so the screen shows loading while
        // the table is read.
        viewModel.mutableState.update {
            it.copy(isLoading = true)
        }
        // Follows the LockedApps table into the locked list.
        viewModel.initializeLockedApp(activity)
    }

    private suspend fun collectMediaState(activity: MediaLoaderActivity, binding: Any?) {
        val flow = activity.viewModel.state.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
        flow.collectLatest(CollectBlock(binding, activity, null, 8) as suspend (Any?) -> Unit)
    }

    private suspend fun setUpTrafficScreen(activity: NetworkTraffic, usageState: StateFlow<*>) {
        val dateSpinner = activity.binding.spDuration
        val dateAdapter = ArrayAdapter.createFromResource(
            activity,
            R.array.data_usage_date_options,
            R.layout.sp_item,
        )
        // Posting defers SpinnerAction to the spinner's message queue, so it runs after this
        // method has attached the adapter below instead of during this call.
        dateSpinner.post(SpinnerAction(dateSpinner, 0))
        dateAdapter.setDropDownViewResource(R.layout.sp_item)
        activity.binding.spDuration.adapter = dateAdapter

        val networkSpinner = activity.binding.spDataType
        val networkAdapter = ArrayAdapter.createFromResource(
            activity,
            R.array.data_usage_network_options,
            R.layout.sp_item,
        )
        networkSpinner.post(SpinnerAction(networkSpinner, 1))
        networkAdapter.setDropDownViewResource(R.layout.sp_item)
        activity.binding.spDataType.adapter = networkAdapter

        // Usage loading starts with the activity's current duration and data type. The collection
        // that follows does not return while the lifecycle stays at or above CREATED.
        activity.viewModel.loadUsage(activity, activity.durationType, activity.dataType)
        usageState.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
            .collectLatest(ResultBlock(activity, null, 25) as suspend (Any?) -> Unit)
    }

    private suspend fun loadNotificationApps(screen: NotificationBlockerFragment) {
        // The launcher apps, each marked blocked when its package is stored as blocked.
        coroutineScope { NotificationAppsLoader(screen).invoke(this) }
    }

    /**
     * The package-qualified name is needed because an unqualified call would resolve to this
     * member and recurse forever.
     */
    private suspend fun startPhotoCompress(binding: ExpandToggle, activity: PhotoCompressActivity) {
        // Compresses the chosen photos behind the compressing animation, then shows the result.
        unnamed.startPhotoCompress(binding, activity)
    }
}
