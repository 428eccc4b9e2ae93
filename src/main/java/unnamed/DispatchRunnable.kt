package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.itsxtt.patternlock.PatternLockView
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

    override fun run() {
        when (kind) {
            5 -> {
                val homeFragment = payload as HomeFragment
                val binding = homeFragment.binding!!
                (binding.ivHeaderToolIcon as ImageView).clearAnimation()
                val binding2 = homeFragment.binding!!
                val ivHeaderToolIcon = binding2.ivHeaderToolIcon as ImageView
                val debugEnabled = DebugFlags.enabled
                ivHeaderToolIcon.visibility = View.GONE
            }
            6 -> {
                val job = payload as Job?
                job?.cancel()
            }
            11 -> {
                val activity = payload as MediaLoaderActivity
                // The item lists are shared statics, so they are cleared before each setup.
                // Otherwise results from an earlier screen would remain.
                MediaLoaderActivity.deletedItems.clear()
                MediaLoaderActivity.selectedItems.clear()
                MediaLoaderActivity.displayedItems.clear()
                // toString() on a missing extra gives the text "null", so type then matches
                // neither "photos" nor "videos".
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
                val gridLayoutWrapper = GridLayoutWrapper(activity, 3)
                rvPhotoVideo.layoutManager = gridLayoutWrapper
                rvPhotoVideo.setHasFixedSize(true)
                val binding2 = activity.binding
                val tvFix = binding2.tvFix as TextView
                val tvActivityTitle = binding2.tvActivityTitle as TextView
                val currentType = activity.type
                // Only the "photos" type sets isPhotoCleanFlow. Every other type, including an
                // unknown one, gets the video title.
                val title = if (currentType == "photos") {
                    activity.isPhotoCleanFlow = true
                    activity.getString(R.string.photo_clean)
                } else {
                    activity.getString(R.string.video_clean)
                }
                tvActivityTitle.text = title
                val isCompressFlow = activity.isCompressFlow
                // The compress flow replaces the button style and the title set just above, so
                // this step must come after the title assignment.
                if (isCompressFlow) {
                    val btnFix = binding2.btnFix as MaterialCardView
                    btnFix.setCardBackgroundColor(activity.getColor(R.color.blue))
                    tvFix.setTextColor(activity.getColor(R.color.white))
                    tvFix.text = activity.getString(R.string.continue_btn)
                    tvActivityTitle.text = activity.getString(R.string.compress_photo)
                }
                val ivBackAllGroup = binding2.ivBackAllGroup as ImageView
                ivBackAllGroup.setOnClickListener(MediaLoaderClickListener(activity, 3))
                val llAllItemHeader = binding2.llAllItemHeader as ConstraintLayout
                llAllItemHeader.setOnClickListener(MediaLoaderClickListener(activity, 4))
                val ivAllDone = binding2.ivAllDone as AppCompatImageView
                ivAllDone.setOnClickListener(ActionClickListener(12, activity, binding2))
                val permissionChannel = AppUtils.permissionRequests
                val hasStorageAccess = AppUtils.hasStorageAccess(activity)
                // Without storage access no scan starts and the permission dialog is shown. A type
                // other than "photos" or "videos" starts no scan even with access.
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
                        activity.viewModel.scanMedia(activity, MediaKind.PHOTO)
                    } else {
                        val mediaType3 = activity.type
                        if (mediaType3 == "videos") {
                            textBox.text = activity.getString(R.string.scanning_videos)
                            val binding5 = activity.binding
                            val videosAnim1 = binding5.scanningAnim as LottieAnimationView
                            videosAnim1.setAnimation(R.raw.videos_scanning_anim)
                            videosAnim1.playAnimation()
                            activity.viewModel.scanMedia(activity, MediaKind.VIDEO)
                        }
                    }
                } else {
                    val permissionResult = PermissionResultHandler(activity, 0)
                    AppUtils.showPermissionDialog(activity, true, permissionResult)
                }
                val binding6 = activity.binding
                val lifecycleScope = activity.lifecycleScope
                val onDone = ScreenTaskCoroutine(activity, 12)
                lifecycleScope.launch { onDone(this) }
                val onDone2 = CoroutineBlock(24, activity, binding6)
                lifecycleScope.launch { onDone2(this) }
                val binding7 = activity.binding
                (binding7.cbSelectAll as CheckBox).setOnClickListener(MediaLoaderClickListener(activity, 0))
                (binding7.btnFix as MaterialCardView).setOnClickListener(MediaLoaderClickListener(activity, 1))
                ((binding7.layoutAction as EmptyLayoutBinding).cardView as MaterialCardView).setOnClickListener(MediaLoaderClickListener(activity, 2))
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
                controller.views?.patternLockView?.reset()
                controller.state = PatternLockState()
                val executor = controller.listener
                if (executor != null) {
                    executor.initAndPostUpdate()
                }
            }
            17 -> {
                val runner = payload as ActionRunner
                runner.invoke()
            }
            // This only decrements the counter. Nothing here checks that it stays above zero.
            20 -> (payload as DoubleTapPlayerView).invalidate()
            26 -> {
                val toolsFragment = payload as ToolsFragment
                val binding = toolsFragment.binding
                (binding.ivToolTab as ImageView).clearAnimation()
                val binding2 = toolsFragment.binding
                val ivToolTab = binding2.ivToolTab as ImageView
                val debugEnabled = DebugFlags.enabled
                ivToolTab.visibility = View.GONE
            }
            else -> {
                val handler = payload as WhatsappActionHandler
                val progress = handler.position
                val progressListener = handler.viewModel
                // Progress grows by step and the runnable reposts itself on the main looper every
                // delayMs. For example, step 10 from 0 gives 10, 20 and so on up to 100, where the
                // final branch reports 100 and switches phase. A step that overshoots 100 is
                // reported as is once before the final branch runs.
                if (progress < 100) {
                    val nextProgress = progress + handler.loadStep
                    handler.position = nextProgress
                    progressListener.updateProgress(nextProgress)
                    // The repost uses kind 29. Any kind above 28 reaches this branch.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(payload = handler, kind = 29), handler.delayMillis)
                } else {
                    progressListener.updateProgress(100)
                    progressListener.updateAnimationType(com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.ScanState.LOADED)
                }
            }
        }
    }
}
