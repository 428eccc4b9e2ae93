/*
 * Bundles several unrelated suspend jobs behind one function type. The private constructor stores
 * an integer kind, three untyped slots (holder, subject, target) and a filterMode, and invoke
 * casts those slots and its input according to kind. The secondary constructors fix the kind for
 * jobs 12, 17 and 18 and leave it to the caller for the rest. The jobs drive Android views, state
 * flows and a battery broadcast, and kind 18 builds kind 17 instances itself to process items in
 * parallel.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.InputEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTrafficState
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update

/**
 * A set of suspend blocks sharing one class; [kind] selects the block that [invoke] runs.
 */
class CoroutineTask2 private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val subject: Any?,
    private val target: Any?,
    private val filterMode: Int
) : suspend (Any?) -> Any? {

    // filterMode 0 shows user apps, any other value shows system apps
    constructor(page: CleanerFragment, filterMode: Int, adapter: FileGroup) :
        this(12, null, page, adapter, filterMode)


    /**
     * What input holds depends on kind: a ProducerScope for 1, a CoroutineScope for 3, 14 and 18,
     * and a NetworkTrafficState for 12; other kinds ignore it. Every branch returns Unit except
     * 17, which returns a Result. A slot holding the wrong type fails with ClassCastException.
     */
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The shared analytics instance is created lazily from holder, so holder must be a
                // Context on the first call; later calls skip this step.
                if (AnalyticsHelper.firebaseAnalytics == null) {
                    AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(holder as Context)
                }
                // The work then continues on the main dispatcher through CoroutineTask1 kind 2,
                // with subject and target passed as strings, and this coroutine suspends until it
                // finishes.
                withContext(Dispatchers.Main, CoroutineTask1(subject as String, target as String, null, 2))
                return Unit
            }
            1 -> {
                val activity = target as Activity
                val producer = input as ProducerScope<*>
                (subject as BatteryViewModel).state.update {
                    it.copy(
                        it.component1(), it.component2(), it.component3(), it.component4(),
                        it.component5(), it.component6(), it.component7(), FetchStatus.Fetching
                    )
                }
                val receiver = BatteryReceiver(producer, 2)
                activity.registerReceiver(receiver, IntentFilter("android.intent.action.BATTERY_CHANGED"))
                // awaitClose keeps this block suspended while the producer stays open, so the
                // receiver stays registered. When the producer closes, UnregisterAction kind 1
                // runs with the activity and the receiver.
                producer.awaitClose(UnregisterAction(1, activity, receiver))
                return Unit
            }
            3 -> {
                val binding = subject as CleanedAnimationsBinding
                val animationView = binding.animationView as LottieAnimationView
                val statusText = binding.statusText as TextView
                val activity = target as CleanedAnimationsActivity
                val scope = input as CoroutineScope
                // Stops any animation already playing before switching the asset, and playback
                // restarts from progress 0.
                animationView.cancelAnimation()
                NotificationHelper.clearNotifications(activity.activityContext())
                animationView.setAnimation(R.raw.notifications)
                animationView.progress = 0.0f
                // A totalCount of -1 slows the animation to 0.7 speed; any other count keeps the
                // current speed.
                if (activity.totalCount == -1) {
                    animationView.speed = 0.7f
                }
                animationView.playAnimation()
                (activity.viewBinding().percentText as TextView).text = "10"
                delay(1000L)
                (activity.viewBinding().percentText as TextView).text = "50"
                statusText.visibility = View.VISIBLE
                statusText.text = activity.getString(R.string.cleaning_notifications)
                delay(2000L)
                // The completion steps run only while the scope is active, so a cancelled screen
                // neither shows done nor finishes.
                if (scope.isActive) {
                    (activity.viewBinding().percentText as TextView).text = "100"
                    // Any error from loading or playing the done animation is swallowed, so the
                    // status text and finishCleaning still run.
                    try {
                        animationView.setAnimation(R.raw.done)
                        animationView.playAnimation()
                        animationView.loop(false)
                    } catch (ignored: Throwable) {
                    }
                    statusText.text = activity.getString(R.string.process_complete)
                    delay(3000L)
                    CleanedAnimationsActivity.finishCleaning(activity)
                }
                return Unit
            }
            6 -> {
                val viewModel = subject as DuplicateViewModel
                // Resets to Scanning with an empty list before the query, so earlier results are
                // cleared.
                viewModel.state.update { it.copy(CleanedStatus.Scanning, emptyList()) }
                // TaskDispatcher kind 27 runs on the main thread after progressDelay. It is posted
                // to a Handler, so cancelling this coroutine does not remove it.
                Handler(Looper.getMainLooper()).postDelayed(TaskDispatcher(viewModel, 27), viewModel.progressDelay)
                val repository = viewModel.repository
                // Ordinals 0 to 3 map to image, video, audio or PDF queries with their MIME
                // string; any other ordinal throws NoWhenBranchMatchedException.
                val files = when ((target as DuplicateScanRequest).fileType.ordinal) {
                    0 -> repository.getFiles(FilterKind.Image, "image/")
                    1 -> repository.getFiles(FilterKind.Video, "video/")
                    2 -> repository.getFiles(FilterKind.Audio, "audio/")
                    3 -> repository.getFiles(FilterKind.Document, "application/pdf")
                    else -> throw NoWhenBranchMatchedException()
                }
                // Scanning stays visible for at least 2 s after the query returns.
                delay(2000L)
                // Publishes the files with progress 100 and keeps the first component as it was.
                // The view model's progress field is also set to 100 inside the update lambda.
                viewModel.state.update { state ->
                    viewModel.progress = 100
                    state.copy(state.component1(), files, 100)
                }
                return Unit
            }
            8 -> {
                val activity = holder as LargeFileActivity
                // A single Glide request manager on the application context is shared by all four
                // adapters. Each adapter gets a LargeFileEventHandler with its own kind: 0 video,
                // 1 audio, 2 document, 3 image.
                val requestManager = Glide.with(activity.activityContext().applicationContext)
                activity.videoAdapter = MixedContentAdapter(activity.activityContext(), requestManager, LargeFileEventHandler(activity, 0))
                activity.audioAdapter = MixedContentAdapter(activity.activityContext(), requestManager, LargeFileEventHandler(activity, 1))
                activity.documentAdapter = MixedContentAdapter(activity.activityContext(), requestManager, LargeFileEventHandler(activity, 2))
                activity.imageAdapter = MixedContentAdapter(activity.activityContext(), requestManager, LargeFileEventHandler(activity, 3))
                val binding = activity.binding
                val imageRecycler = binding.imageRecycler
                val documentRecycler = binding.documentRecycler
                val audioRecycler = binding.audioRecycler
                val videoRecycler = binding.videoRecycler
                // Each recycler gets a LinearLayoutManager and the adapter of its type, assigned
                // to the activity fields above.
                videoRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                videoRecycler.adapter = activity.videoAdapter
                audioRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                audioRecycler.adapter = activity.audioAdapter
                documentRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                documentRecycler.adapter = activity.documentAdapter
                imageRecycler.layoutManager = LinearLayoutManager(activity.activityContext())
                imageRecycler.adapter = activity.imageAdapter
                (subject as StateFlow<Any?>).collectLatest(CollectBlock(target, activity, null, 6))
                return Unit
            }
            12 -> {
                val adapter = target as FileGroup
                val page = subject as CleanerFragment
                val state = input as NetworkTrafficState
                // While Fetching, only the progress bar shows; any other status hides it and shows
                // the list.
                if (state.fetchStatus == FetchStatus.Fetching) {
                    (page.binding!!.progress as ProgressBar).visibility = View.VISIBLE
                    (page.binding!!.recAppsDataUsage as RecyclerView).visibility = View.GONE
                } else {
                    // For example, filterMode 0 keeps apps whose isSystemApp is false, while 1 or
                    // 2 keeps only system apps.
                    val list = if (filterMode == 0) {
                        state.appsUsageList.filter { !it.isSystemApp }
                    } else {
                        state.appsUsageList.filter { it.isSystemApp }
                    }
                    // Items and totalDataUse are both set before refresh, so the redraw uses both.
                    adapter.setItems(list)
                    adapter.totalDataUse = state.totalDataUse
                    adapter.refresh()
                    (page.binding!!.progress as ProgressBar).visibility = View.GONE
                    (page.binding!!.recAppsDataUsage as RecyclerView).visibility = View.VISIBLE
                }
                return Unit
            }
            14 -> {
                val activity = target as ProcessManagerActivity
                val scope = input as CoroutineScope
                (activity.binding.layoutScanning as ConstraintLayout).visibility = View.VISIBLE
                (activity.binding.dataLayout as ConstraintLayout).visibility = View.GONE
                // Animates from 0 to 100 over 3000 ms. ProgressUpdateListener kind 10 and
                // ProgressEndListener kind 5 both receive the activity, and the animator is stored
                // on the activity.
                val animator = ValueAnimator.ofFloat(0.0f, 100.0f)
                animator.duration = 3000L
                animator.addUpdateListener(ProgressUpdateListener(activity, 10))
                animator.addListener(ProgressEndListener(activity, 5))
                animator.start()
                activity.progressAnimator = animator
                // Processes load on Dispatchers.IO as a child of the given scope while the
                // animation runs. await suspends until the load ends, so processes is assigned
                // only afterwards, and any load failure is rethrown here.
                val deferred = scope.async(Dispatchers.IO, block = ProcessLoadTask(activity, null, 0))
                activity.processes = deferred.await()
                return Unit
            }
            17 -> {
                val context = holder as Context
                val item = target as FileItem
                // runCatching turns any exception into a failed Result instead of throwing, so a
                // failing item does not make awaitAll in kind 18 throw.
                return runCatching {
                    val file = File(item.path)
                    // The work on the file runs on Dispatchers.IO through CoroutineTask1 kind 10,
                    // given the file and the context.
                    withContext(Dispatchers.IO, CoroutineTask1(file, context, null, 10))
                    Unit
                }
            }
            18 -> {
                val viewModel = target as WhatsappActionHandler
                val scope = input as CoroutineScope
                // The selection is read once, so items selected after this point are not
                // processed.
                val selectedFiles = viewModel.state.value.totalFiles.filter { it.isSelected }
                val context = holder as Context
                // Delete the selected files in parallel.
                val deletions = selectedFiles.map { scope.async(block = CoroutineTask2(context, it)) }
                // Suspends until every job finishes; the Result each job returns is discarded.
                deletions.awaitAll()
                // Afterwards sets the eleventh component to true and keeps the first ten as they
                // were.
                viewModel.mutableState.update {
                    it.copy(
                        it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
                        it.component6(), it.component7(), it.component8(), it.component9(), it.component10(),
                        true
                    )
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No task of kind $kind")
        }
    }

    /**
     * Kind 18 puts the context in holder and the handler in target.
     */
    constructor(viewModel: WhatsappActionHandler, context: Context) : this(18, context, null, viewModel, 0)

    /**
     * Kind 17 is the per-item task that kind 18 creates for each selected file.
     */
    constructor(context: Context, item: FileItem) : this(17, context, null, item, 0)

    /**
     * The generic constructors leave kind to the caller, fill the slots they don't take with null
     * and set filterMode to 0.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, null, target, 0)

    constructor(subject: Any?, target: Any?, kind: Int) : this(kind, null, subject, target, 0)

    /**
     * Only kinds 0, 1, 3, 6, 8 and 14 have branches besides the fixed ones; other kinds throw when
     * invoked.
     */
    constructor(holder: Any?, subject: Any?, target: Any?, kind: Int) : this(kind, holder, subject, target, 0)
}
