/*
 * Runs one of many small deferred tasks, chosen by the integer kind, so one Runnable class can
 * carry unrelated jobs. run() casts the payload to the type that its kind expects and acts on it;
 * a payload of another type fails with ClassCastException. Kinds with no branch of their own,
 * including 29, fall to the last branch. That branch advances a progress counter and re-posts
 * itself as kind 29 until the counter reaches 100. Emoji font metadata loading (kind 2) lives in
 * its own method because of its locking and tracing.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.installations.FirebaseInstallations
import com.itsxtt.patternlock.PatternLockView
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.core.utils.GridLayoutWrapper
import com.torteren.junk.cleaner.appszone.core.utils.seekbar.RangeSeekBarView
import com.torteren.junk.cleaner.appszone.domain.dtpv.DoubleTapPlayerView
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

// The kind selects which task is run on the payload.
class DispatchRunnable(val payload: Any?, val kind: Int) : Runnable {

    /**
     * Secondary form for queued messages: the message becomes the payload with kind 0, so run()
     * delivers it to its target.
     */
    constructor(playerInternals: PlayerInternals, message: QueuedMessage) : this(message, 0)

    /**
     * Loads emoji font metadata for the loader payload and reports the outcome to the loader's
     * callback. On success it calls onLoaded with the built metadata; on any throw, including a
     * non-zero fetch result, it calls onFailed. Every read of the callback is made while holding
     * loader.lock, and cleanUp runs after either report.
     */
    private fun loadEmojiMetadata() {
        val loader = payload as FontMetadataLoader
        synchronized(loader.lock) {
            // With no callback there is nothing to report to, so the fetch is skipped entirely.
            if (loader.callback == null) return
        }
        try {
            val res = loader.retrieveFontInfo()
            val resultCode = res.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any code other than 0 becomes an exception here, so it reaches the outer catch and
            // is reported through onFailed.
            if (resultCode != 0) throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            val metadata = try {
                val traceLevel = TraceConfig.level
                // This section stays open through the typeface and metadata build. It is closed
                // after the build on success or in the catch below on failure, so begin and end
                // calls stay paired.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fontInfos = arrayOf(res)
                val typefaceFactory = TypefaceFactory.impl
                Trace.beginSection(TraceLabels.truncateLabel("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    typefaceFactory.createFromFontInfo(context, fontInfos, 0)
                } finally {
                    Trace.endSection()
                }
                // The font file is mapped into a buffer for the metadata reader; a null buffer or
                // a null typeface aborts with an exception.
                val buffer = CommonExtensions.mapFile(loader.context, res.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } catch (e: Throwable) {
                val traceLevel = TraceConfig.level
                Trace.endSection()
                throw e
            }
            Trace.endSection()
            synchronized(loader.lock) {
                val existingCallback = loader.callback
                // The null-checked call means a callback cleared after the first check makes the
                // result go unreported.
                existingCallback?.onLoaded(metadata)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                val existingCallback = loader.callback
                existingCallback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val message = payload as QueuedMessage
                try {
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // markProcessed runs in finally, so the message is marked processed even
                        // when handleMessage throws.
                        message.markProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    LogHelper.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    DispatchListener.throwRuntime(e)
                }
            }
            2 -> loadEmojiMetadata()
            4 -> {
                val host = payload as androidx.fragment.app.u
                val fragment = host.n.iterator()
                if (fragment.hasNext()) throw HashCodes.iterationError(fragment)
            }
            5 -> {
                val homeFragment = payload as HomeFragment
                // binding!! throws NullPointerException if the fragment's binding is already null
                // when this runs.
                val binding = homeFragment.binding!!
                (binding.ivHeaderToolIcon as ImageView).clearAnimation()
                val binding2 = homeFragment.binding!!
                val ivHeaderToolIcon = binding2.ivHeaderToolIcon as ImageView
                val debugEnabled = DebugFlags.enabled
                // The animation is cleared first, so no view animation is left attached to the
                // icon once it is set to GONE.
                ivHeaderToolIcon.visibility = View.GONE
            }
            6 -> {
                // A null payload is allowed and does nothing.
                val job = payload as Job?
                job?.cancel()
            }
            7 -> StreamUtils.closeQuietly(payload as InputStream)
            8 -> StreamUtils.closeQuietly(payload as ZipInputStream)
            11 -> {
                val activity = payload as MediaLoaderActivity
                // The shared static lists are emptied first, so items from an earlier use of the
                // screen are not carried into this one.
                MediaLoaderActivity.deletedItems.clear()
                MediaLoaderActivity.selectedItems.clear()
                MediaLoaderActivity.displayedItems.clear()
                // toString() on a missing extra gives the text "null". Such an intent gets the
                // video title, and no scan starts in either branch below.
                val mediaType = activity.intent.getStringExtra("type").toString()
                activity.type = mediaType
                val isForCompress = activity.intent.getBooleanExtra("isForCompress", false)
                activity.isCompressFlow = isForCompress
                val debugEnabled = DebugFlags.enabled
                MediaLoaderActivity.cachedPhotos = ArrayList()
                MediaLoaderActivity.cachedVideos = ArrayList()
                activity.mediaAdapter = MixedContentAdapter(activity.preferences(), activity)
                activity.setupMediaRecycler()
                val binding = activity.binding
                val rvPhotoVideo = binding.rvPhotoVideo as RecyclerView
                val adapter = activity.photoVideoAdapter
                rvPhotoVideo.adapter = adapter
                // Three columns. setHasFixedSize tells the RecyclerView that its own size does not
                // depend on the adapter contents.
                val gridLayoutWrapper = GridLayoutWrapper(activity, 3)
                rvPhotoVideo.layoutManager = gridLayoutWrapper
                rvPhotoVideo.setHasFixedSize(true)
                val binding2 = activity.binding
                val tvFix = binding2.tvFix as TextView
                val tvActivityTitle = binding2.tvActivityTitle as TextView
                val currentType = activity.type
                // Only the photos type sets the photo-clean flag; every other value, including
                // videos, gets the video title.
                val title = if (currentType == "photos") {
                    activity.isPhotoCleanFlow = true
                    activity.getString(R.string.photo_clean)
                } else {
                    activity.getString(R.string.video_clean)
                }
                tvActivityTitle.text = title
                val isCompressFlow = activity.isCompressFlow
                // The compress flow restyles the fix button and replaces the title chosen just
                // above, so these two steps must stay in this order.
                if (isCompressFlow) {
                    val btnFix = binding2.btnFix as MaterialCardView
                    btnFix.setCardBackgroundColor(activity.getColor(R.color.blue))
                    tvFix.setTextColor(activity.getColor(R.color.white))
                    tvFix.text = activity.getString(R.string.continue_btn)
                    tvActivityTitle.text = activity.getString(R.string.compress_photo)
                }
                val ivBackAllGroup = binding2.ivBackAllGroup as ImageView
                // The same listener class serves several controls, each with its own number: 3
                // here, 4 for the header, and 0 to 2 further down.
                ivBackAllGroup.setOnClickListener(MediaLoaderClickListener(activity, 3))
                val llAllItemHeader = binding2.llAllItemHeader as ConstraintLayout
                llAllItemHeader.setOnClickListener(MediaLoaderClickListener(activity, 4))
                val ivAllDone = binding2.ivAllDone as AppCompatImageView
                ivAllDone.setOnClickListener(ActionClickListener(12, activity, binding2))
                val permissionChannel = AppUtils.permissionRequests
                val hasStorageAccess = AppUtils.hasStorageAccess(activity)
                // With storage access the scan starts at once. Without it, a permission dialog is
                // shown and no scan starts here.
                if (hasStorageAccess) {
                    val binding3 = activity.binding
                    val textBox = binding3.tvScanning as TextView
                    activity.isLeaving = true
                    (binding3.rangeSeekBar as RangeSeekBarView).setCurrentValue(10)
                    val mediaType2 = activity.type
                    if (mediaType2 == "photos") {
                        textBox.text = activity.getString(R.string.scanning_photos)
                        val binding4 = activity.binding
                        val photosAnim = binding4.scanningAnim as LottieAnimationView
                        photosAnim.setAnimation(R.raw.photos_scanning_anim)
                        photosAnim.playAnimation()
                        // The text and animation are set before the scan starts, so the screen
                        // already shows scanning when it begins.
                        activity.viewModel.scanMedia(activity, MediaKind.PHOTO)
                    } else {
                        val mediaType3 = activity.type
                        // Any type other than photos or videos leaves the scanning text, the
                        // animation and the scan untouched.
                        if (mediaType3 == "videos") {
                            textBox.text = activity.getString(R.string.scanning_videos)
                            val binding5 = activity.binding
                            val videosAnim1 = binding5.scanningAnim as LottieAnimationView
                            videosAnim1.setAnimation(R.raw.videos_scanning_anim)
                            videosAnim1.playAnimation()
                            activity.viewModel.scanMedia(activity, MediaKind.VIDEO)
                            // The videos type shows the bar that opens the large videos (kind 4).
                            (binding5.llAllItemHeader as ConstraintLayout).visibility = View.VISIBLE
                        }
                    }
                } else {
                    val permissionResult = PermissionResultHandler(activity, 0)
                    AppUtils.showPermissionDialog(activity, true, permissionResult)
                }
                val binding6 = activity.binding
                val lifecycleScope = activity.lifecycleScope
                val onDone = ScreenTaskCoroutine(activity, 12)
                // Both coroutines run in the activity's lifecycleScope, so they are cancelled when
                // the activity is destroyed.
                lifecycleScope.launch { onDone(this) }
                val onDone2 = CoroutineBlock(24, activity, binding6)
                lifecycleScope.launch { onDone2(this) }
                // The remaining controls get their listeners last, after the adapter, layout
                // manager and title are set up.
                val binding7 = activity.binding
                (binding7.cbSelectAll as CheckBox).setOnClickListener(MediaLoaderClickListener(activity, 0))
                (binding7.btnFix as MaterialCardView).setOnClickListener(MediaLoaderClickListener(activity, 1))
                ((binding7.layoutAction as EmptyLayoutBinding).cardView as MaterialCardView).setOnClickListener(MediaLoaderClickListener(activity, 2))
            }
            12 -> MoreOfferContainerView.b(payload as MoreOfferContainerView)
            13 -> {
                // Handles a network type change for the bandwidth tracker of the callback's
                // listener. A listener reference that reads null means there is nothing to update.
                val networkCallback = payload as NetworkTypeCallback
                val listener = networkCallback.listenerRef.get() as BandwidthListener?
                if (listener != null) {
                    val networkType = networkCallback.observer.getNetworkType()
                    val tracker = listener.tracker
                    synchronized(tracker) {
                        val existingNetworkType = tracker.networkType
                        val resetOnChange = tracker.resetOnNetworkChange
                        // Skips when a type is already known and resets are off, or when the type
                        // is unchanged and the country is known. Example: known type 2,
                        // resetOnNetworkChange false, new type 3 gives no change at all.
                        if ((existingNetworkType != 0 && !resetOnChange) || (existingNetworkType == networkType && tracker.countryCode != null)) return@synchronized
                        tracker.networkType = networkType
                        // For types 0, 1 and 8 only the new type is stored; the estimate, counters
                        // and sample window stay as they were.
                        if (networkType == 1 || networkType == 0 || networkType == 8) return@synchronized
                        val existingCountryCode = tracker.countryCode
                        if (existingCountryCode == null) {
                            val context = tracker.context
                            val platformLabel = PlatformInfo.label
                            // The country comes from the telephony network ISO when present and
                            // non-empty, otherwise from the default locale, upper-cased either
                            // way. It is looked up once and then kept.
                            val networkCountry = if (context != null) {
                                val handleUnit = context.getSystemService("phone") as TelephonyManager?
                                val networkCountryIso = handleUnit?.networkCountryIso
                                if (handleUnit != null && !TextUtils.isEmpty(networkCountryIso)) {
                                    CommonExtensions.toUpperInvariant(networkCountryIso)
                                } else {
                                    CommonExtensions.toUpperInvariant(Locale.getDefault().country)
                                }
                            } else {
                                CommonExtensions.toUpperInvariant(Locale.getDefault().country)
                            }
                            tracker.countryCode = networkCountry
                        }
                        // A starting estimate for the new type replaces the old one before it is
                        // reported.
                        tracker.bitrateEstimate = tracker.initialBitrateEstimate(networkType)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // Elapsed time counts only while transfers are active. Example: 2 active
                        // transfers, sampleStartMs 1000, now 4500 reports 3500 ms; with none
                        // active it reports 0.
                        val sampleElapsedMs = if (tracker.activeTransfers > 0) (elapsedRealtime - tracker.sampleStartMs).toInt() else 0
                        tracker.notifyBandwidthSample(sampleElapsedMs, tracker.sampleBytes, tracker.bitrateEstimate)
                        // The sample restarts now, and the byte and time totals and the sample
                        // window are zeroed, so older measurements do not mix with those of the
                        // new network.
                        tracker.sampleStartMs = elapsedRealtime
                        tracker.sampleBytes = 0L
                        tracker.totalBytesTransferred = 0L
                        tracker.totalElapsedTimeMs = 0L
                        val sampleWindow = tracker.sampleWindow
                        sampleWindow.samples.clear()
                        sampleWindow.sortOrder = -1
                        sampleWindow.nextIndex = 0
                        sampleWindow.totalWeight = 0
                    }
                }
            }
            14 -> (payload as OnBoardingScreenActivity).navigationStarted = false
            15 -> {
                // Clears a pattern view (its drawn cells and any error state).
                val lockView = payload as PatternLockView
                lockView.reset()
            }
            16 -> {
                // The lock window starts over: its pattern is cleared, its state reset and its
                // listener told.
                val controller = payload as LockOverlay
                // Null-checked calls: without views or a pattern view the reset is skipped, but
                // the state is still replaced.
                controller.views?.patternLockView?.reset()
                controller.state = PatternLockState()
                val executor = controller.listener
                if (executor != null) {
                    // The listener is told only after the new state is in place.
                    executor.initAndPostUpdate()
                }
            }
            17 -> {
                val runner = payload as ActionRunner
                runner.invoke()
            }
            18 -> (payload as RequestTracker).pendingCount--
            19 -> (payload as PlayerControls).updateControls()
            20 -> (payload as DoubleTapPlayerView).invalidate()
            21 -> {
                val lifecycleTracker = payload as ProcessLifecycleTracker
                val registry = lifecycleTracker.registry
                val resumedCount = lifecycleTracker.resumedCount
                // Pause is sent only when the resumed count is zero; pauseSent records it so that
                // stop can follow.
                if (resumedCount == 0) {
                    lifecycleTracker.pauseSent = true
                    registry.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                val startedCount = lifecycleTracker.startedCount
                // Stop needs a started count of zero and a pause already sent, so ON_PAUSE always
                // comes before ON_STOP. Example: resumed 0, started 1 sends only ON_PAUSE; resumed
                // 0, started 0 sends ON_PAUSE then ON_STOP.
                if (startedCount == 0 && lifecycleTracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP)
                    lifecycleTracker.stopSent = true
                }
            }
            23 -> {
                val holder = payload as VideoSurfaceHolder
                val surface = holder.surface
                if (surface != null) {
                    // Each listener's player drops its output surface before the surface is
                    // released below. The CopyOnWriteArrayList iterator walks a snapshot taken at
                    // this point.
                    val listeners = holder.surfaceListeners as CopyOnWriteArrayList<*>
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        val surfaceListener = iterator.next() as SurfaceListener
                        surfaceListener.player.setOutputSurface(null)
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // The fields are nulled after release, so a later run finds nothing left to
                // release.
                holder.surfaceTexture = null
                holder.surface = null
            }
            24 -> StyleCpt.g(payload as StyleCpt)
            25 -> {
                val detacher = payload as ViewDetacher
                val view = detacher.view
                val parent = view.parent
                // A view with no parent, or with a parent that is not a ViewGroup, is left where
                // it is.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            26 -> {
                val toolsFragment = payload as ToolsFragment
                // Same steps as kind 5, here for the tools tab icon, and without the null
                // assertion on the binding.
                val binding = toolsFragment.binding
                (binding.ivToolTab as ImageView).clearAnimation()
                val binding2 = toolsFragment.binding
                val ivToolTab = binding2.ivToolTab as ImageView
                val debugEnabled = DebugFlags.enabled
                ivToolTab.visibility = View.GONE
            }
            28 -> {
                val scheduler = payload as VsyncScheduler
                val choreographer = scheduler.choreographer
                // The scheduler registers itself for the next vsync callback.
                choreographer.postVsyncCallback(scheduler)
            }
            else -> {
                val handler = payload as WhatsappActionHandler
                val progress = handler.position
                val progressListener = handler.viewModel
                // Example: position 90 with loadStep 5 reports 95, then 100 on the next run, and
                // the run after that reports the final 100 with LOADED. With loadStep 20, position
                // 90 reports 110, and the next run finishes.
                if (progress < 100) {
                    val nextProgress = progress + handler.loadStep
                    handler.position = nextProgress
                    progressListener.updateProgress(nextProgress)
                    // The repost goes to the main looper as kind 29 after delayMillis, so every
                    // step runs on the main thread until the check above sees 100 or more.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(payload = handler, kind = 29), handler.delayMillis)
                } else {
                    // The final report is always exactly 100, followed by the switch to LOADED.
                    progressListener.updateProgress(100)
                    progressListener.updateAnimationType(com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.ScanState.LOADED)
                }
            }
        }
    }
}
