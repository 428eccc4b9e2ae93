/*
 * Shows scanned photos or videos in a selectable grid, runs deletion behind a cleaning layout, and
 * leaves either for the result screen or back out, sometimes through an interstitial ad. Static
 * lists in the companion hold the cached, selected, deleted and displayed media, so they are
 * shared across instances and outlive each one. showMedia groups items under folder headers and
 * passes them to populateMedia, which refreshes displayedItems and the adapter. onCreate binds
 * every view by id and fails on the first one missing, then posts the rest of the setup 50 ms
 * later. The exit path in btnBackButtonHandling picks a toast, a stop dialog, an interstitial or a
 * plain exit from the flags, while onPause and onResume pause and restart the view model's
 * progress job.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.core.utils.seekbar.RangeSeekBarView
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.content.Intent
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import unnamed.ActionClickListener
import unnamed.ActivityEvents
import unnamed.BaseActivity
import unnamed.ContextListener
import unnamed.DispatchRunnable
import unnamed.DependencyInjector
import unnamed.DialogBinding
import unnamed.DialogClickListener
import unnamed.EmptyLayoutBinding
import unnamed.FunctionObserver
import unnamed.IdleJob
import unnamed.LoaderCallback
import unnamed.MixedContentAdapter
import unnamed.MediaItemClickHandler
import unnamed.MediaLoaderSpanSizeLookup
import unnamed.PhotoVideoAdapter
import unnamed.RemoteValues
import unnamed.ActivityResultListener
import unnamed.MediaItem
import unnamed.VideoItem
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ScreenBinding
import unnamed.StopAction
import unnamed.ThrowingHelper
import unnamed.ToastUtils
import unnamed.ViewLookup
import unnamed.WindowInsetsPadder
import unnamed.WindowInsetsUtils

@AndroidEntryPoint
class MediaLoaderActivity : BaseActivity() {
    /**
     * Static state: exitScreen clears selectedItems and deletedItems, but the cached lists and
     * displayedItems keep their contents until other code replaces them.
     */
    companion object {
        @JvmField var cachedPhotos: ArrayList<MediaItem> = ArrayList()
        @JvmField var cachedVideos: ArrayList<VideoItem> = ArrayList()
        /**
         * Cleared in exitScreen together with selectedItems, so a new screen starts with no
         * leftover deletions.
         */
        @JvmField val deletedItems: ArrayList<MediaItem> = ArrayList()
        /**
         * openResults sums the sizes in this list but does not clear it; only exitScreen does.
         */
        @JvmField val selectedItems: ArrayList<MediaItem> = ArrayList()
        /**
         * Mirrors the list last passed to populateMedia; toggleContent(true) empties it when the
         * empty state is shown.
         */
        @JvmField val displayedItems = ArrayList<MediaItem>()

        @JvmStatic
        fun populateMedia(
            activity: MediaLoaderActivity,
            data: List<MediaItem>,
        ) {
            // toggleContent(false) recolours the title and back arrow and calls
            // showInterstitialWithFrequency, so every call of populateMedia also makes that ad
            // request.
            activity.apply {
                toggleContent(false)

                // Clear before addAll so the list matches data exactly, including when data is
                // empty.
                displayedItems.apply {
                    clear()
                    addAll(data)
                }

                // Three columns; the span of each position comes from MediaLoaderSpanSizeLookup.
                val customLayoutManager =
                    GridLayoutManager(this, 3)
                customLayoutManager.spanSizeLookup = MediaLoaderSpanSizeLookup(this)
                // The click handler is replaced on every call, so it never stacks.
                photoVideoAdapter.onItemClick = MediaItemClickHandler(this, 1)

                (binding.recycler as RecyclerView).layoutManager = customLayoutManager

                photoVideoAdapter.submitList(data)
            }
        }

        /**
         * Shows the scanned media folder by folder: each folder's items follow a header row with
         * the folder's name.
         */
        @JvmStatic
        fun showMedia(activity: MediaLoaderActivity, items: List<MediaItem>) {
            val grouped = ArrayList<MediaItem>()
            // Existing headers are dropped first, so feeding grouped output back in does not
            // double them; groupBy keeps folders in first-seen order. Example: items A1, B1, A2
            // give header "A" with id -1, A1, A2, then header "B" with id -2, B1.
            items.filter { !it.isHeader }.groupBy { it.folder }.entries.forEachIndexed { index, entry ->
                grouped.add(MediaItem(id = -(index + 1L), name = entry.key, folder = entry.key, isHeader = true))
                grouped.addAll(entry.value)
            }
            // Loading and empty layouts are hidden and the list layouts shown before the data
            // arrives; populateMedia's toggleContent(false) leaves these visibilities as they are.
            with(activity.binding) {
                (loadingLayout as View).visibility = View.GONE
                (toolbarLayout as View).visibility = View.VISIBLE
                (mediaShowLayout as View).visibility = View.VISIBLE
                (secondLayout as View).visibility = View.VISIBLE
                (selectAllLy as View).visibility = View.VISIBLE
                (firstLayout as View).visibility = View.VISIBLE
                (recycler as View).visibility = View.VISIBLE
                ((emptyLayout as EmptyLayoutBinding).container as View).visibility = View.GONE
            }
            populateMedia(activity, grouped)
        }
    }

    /**
     * Checked first in showInterstitialAd, so it wins over isPhotoCleanFlow when choosing the ad
     * key.
     */
    @JvmField var isCompressFlow = false

    lateinit var binding: ScreenBinding
    lateinit var type: String
    lateinit var mediaAdapter: MixedContentAdapter
    /**
     * Set by exitScreen and reset in onPause; the interstitial callback checks it so it does not
     * exit a second time.
     */
    var isLeaving = false

    var deleteDialog: Dialog? = null

    /**
     * Set by showProgressDialog. While true, the exit path shows the stop dialog, onPause cancels
     * the progress job and onResume may restart it.
     */
    var isDeleteDialogNeeded = false
    var isPhotoCleanFlow = false
    /**
     * When true, the exit path only shows a "please wait" toast and never leaves.
     */
    var isDeletionInProgress = false
    /**
     * Set when the empty state is shown, which sends the next exit through showInterstitialAd.
     */
    var hasPendingAdFlow = false

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var photoVideoAdapter: PhotoVideoAdapter

    init {
        // Registered in the constructor so the screen's own fields are injected inside
        // super.onCreate, before the binding and the delayed setup use them.
        addOnContextAvailableListener(ContextListener(this, 16))
    }

    /**
     * After the base step, the scope and adapter are assigned directly: a Main-dispatcher scope
     * and an adapter built from this activity.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        coroutineScope = CoroutineScope(Dispatchers.Main)
        photoVideoAdapter = PhotoVideoAdapter(this)
    }

    /**
     * Shows the cleaning layout while the selected media are deleted; back then asks before
     * stopping.
     */
    fun showProgressDialog() {
        // Must be set before the layouts switch so that an exit attempt during cleaning reaches
        // the dialog branch.
        isDeleteDialogNeeded = true
        (binding.cleanAnimLayout as View).visibility = View.VISIBLE
        (binding.deleteCard as View).visibility = View.GONE
    }

    /** Opens the result hub with the size of the media just deleted. */
    fun openResults() {
        // Read before finish(); because the list is static it stays filled after this screen
        // closes.
        val cleaned = selectedItems.sumOf { it.size }
        val intent = Intent(hostActivity(), TaskResultActivity::class.java)
        // Only the exact value "photos" gives FromPhotoClean; any other type, including videos,
        // gives FromVideoClean.
        intent.putExtra("From", if (type == "photos") "FromPhotoClean" else "FromVideoClean")
        intent.putExtra("Cleaned", cleaned)
        startActivity(intent)
        finish()
    }

    /**
     * Registered as a property initializer, i.e. during construction, which the Activity Result
     * API requires before the activity reaches STARTED.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { ActivityResultListener(this, 1).onActivityResult(it) }

    /**
     * Lazily created and scoped to this activity, so the progress job and value survive
     * configuration changes.
     */
    val viewModel: IdleJob by viewModels()

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultListener(this, 0).onActivityResult(it) }

    fun exitScreen() {
        if (!isLeaving) {
            isLeaving = true
        }
        // Order: reset the main screen's exit flag, run the shared finish helper, clear the shared
        // selections, then finish.
        MainActivity.exitDialogVisible = false
        ToastUtils.finishScreen(hostActivity(), isTaskRoot, 1)
        selectedItems.clear()
        deletedItems.clear()
        finish()
    }

    /**
     * Keeps checkbox, label and adapter in step: true shows "unselect all" with the box checked,
     * false shows "select all" with it unchecked.
     */
    fun updateSelectAll(isSelectAllState: Boolean) {
        if (isSelectAllState) {
            binding.apply {
                (selectAllTxt as TextView).text = getString(R.string.unselect_all)
                (selectAll as CheckBox).isChecked = true
                photoVideoAdapter.setPreSelectAll(true)
            }
        } else {
            (binding.selectAll as CheckBox).isChecked = false
            (binding.selectAllTxt as TextView).text = getString(R.string.select_all)
            photoVideoAdapter.setPreSelectAll(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so the injection registered in init has already run by then.
        DependencyInjector.injectDependencies(this)

        val view = layoutInflater.inflate(R.layout.activity_media_loader, null, false)
        var missingId = 0

        // Remembers the id being looked up so that a missing view can be reported by name.
        fun findView(id: Int): View? {
            missingId = id
            return ViewLookup.findChildViewById(view, id)
        }

        // Returns null at the first missing view, leaving missingId on that id; for example, a
        // missing R.id.tool yields a message naming tool. Some ids are only checked for presence
        // and are not stored in the binding.
        val newBinding = run bind@{
            findView(R.id.animJunkCleaning) as LottieAnimationView? ?: return@bind null
            val animationView = findView(R.id.animationView) as LottieAnimationView? ?: return@bind null
            val backArrow = findView(R.id.backArrow) as ImageView? ?: return@bind null
            findView(R.id.bannerTop) as LinearLayout? ?: return@bind null
            val cleanAnimLayout = findView(R.id.cleanAnimLayout) as ConstraintLayout? ?: return@bind null
            val deleteCard = findView(R.id.deleteCard) as MaterialCardView? ?: return@bind null
            val emptyView = findView(R.id.emptyLayout) ?: return@bind null
            val emptyLayout = EmptyLayoutBinding.bind(emptyView)
            val firstLayout = findView(R.id.firstLayout) as ConstraintLayout? ?: return@bind null
            val gridListView = findView(R.id.gridListView) as AppCompatImageView? ?: return@bind null
            findView(R.id.linearLayout4) as LinearLayout? ?: return@bind null
            findView(R.id.linearLayout5) as LinearLayout? ?: return@bind null
            val lyTopAds = findView(R.id.ly_top_ads) as LinearLayout? ?: return@bind null
            // The root is the inflated view itself, not a lookup; it is stored both as root and as
            // mainLayout.
            val rootLayout = view as ConstraintLayout
            val mediaRecycler = findView(R.id.media_recycler) as RecyclerView? ?: return@bind null
            findView(R.id.media_scanning_layout) as ConstraintLayout? ?: return@bind null
            val mediaShowLayout = findView(R.id.mediaShowLayout) as ConstraintLayout? ?: return@bind null
            val nativeAd = findView(R.id.nativeAd) as LinearLayout? ?: return@bind null
            findView(R.id.nativeAdTop) as LinearLayout? ?: return@bind null
            findView(R.id.optimizeAnimation) as LottieAnimationView? ?: return@bind null
            findView(R.id.optimizeBtnText) as TextView? ?: return@bind null
            val optimizeNow = findView(R.id.optimizeNow) as ConstraintLayout? ?: return@bind null
            val rangeSeekbar = findView(R.id.range_seekbar) as RangeSeekBarView? ?: return@bind null
            val recycler = findView(R.id.recycler) as RecyclerView? ?: return@bind null
            val screenTitle = findView(R.id.screenTitle) as TextView? ?: return@bind null
            val secondLayout = findView(R.id.secondLayout) as RelativeLayout? ?: return@bind null
            val selectAll = findView(R.id.selectAll) as CheckBox? ?: return@bind null
            val selectAllLy = findView(R.id.selectAllLy) as ConstraintLayout? ?: return@bind null
            val selectAllTxt = findView(R.id.selectAllTxt) as TextView? ?: return@bind null
            val titleTv = findView(R.id.titleTv) as TextView? ?: return@bind null
            findView(R.id.tool) as RelativeLayout? ?: return@bind null
            val toolbarLayout = findView(R.id.toolbarLayout) as ConstraintLayout? ?: return@bind null
            val tvBtnCleanJunk = findView(R.id.tvBtnCleanJunk) as TextView? ?: return@bind null
            val txtUnit = findView(R.id.txtUnit) as TextView? ?: return@bind null
            val txtValue = findView(R.id.txtValue) as TextView? ?: return@bind null

            ScreenBinding().apply {
                this.root = rootLayout
                this.animationView = animationView
                this.backArrow = backArrow
                this.cleanAnimLayout = cleanAnimLayout
                this.deleteCard = deleteCard
                this.emptyLayout = emptyLayout
                this.firstLayout = firstLayout
                this.gridListView = gridListView
                this.lyTopAds = lyTopAds
                this.mainLayout = rootLayout
                this.mediaRecycler = mediaRecycler
                this.mediaShowLayout = mediaShowLayout
                this.nativeAd = nativeAd
                this.optimizeNow = optimizeNow
                this.rangeSeekbar = rangeSeekbar
                this.recycler = recycler
                this.screenTitle = screenTitle
                this.secondLayout = secondLayout
                this.selectAll = selectAll
                this.selectAllLy = selectAllLy
                this.selectAllTxt = selectAllTxt
                this.titleTv = titleTv
                this.toolbarLayout = toolbarLayout
                this.tvBtnCleanJunk = tvBtnCleanJunk
                this.txtUnit = txtUnit
                this.txtValue = txtValue
            }
        }

        if (newBinding == null) {
            // The return stops onCreate before binding is assigned.
            ThrowingHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return
        }

        // Every later method reads binding, so none of them may run unless this line has been
        // reached.
        binding = newBinding

        setContentView(binding.root as ConstraintLayout)

        WindowInsetsUtils.setInsetsListener(binding.root as ConstraintLayout, WindowInsetsPadder(6))

        // The observer is registered with this activity as its owner.
        ToastUtils.stateEvents.observe(this, FunctionObserver(7, LoaderCallback(this, 2)))

        (binding.root as ConstraintLayout).postDelayed(DispatchRunnable(payload = this, kind = 11), 50L)
    }

    fun setupMediaRecycler() {
        // The preference defaults to false, which gives a vertical list; true gives a three-column
        // grid. mediaAdapter is lateinit and must be set before this runs.
        val isGridView = preferences().sharedPrefs.getBoolean("gridViewVideosFolder", false)

        if (!isGridView) {
            (binding.mediaRecycler as RecyclerView).layoutManager =
                LinearLayoutManager(hostActivity(), RecyclerView.VERTICAL, false)
        } else {
            (binding.mediaRecycler as RecyclerView).layoutManager =
                GridLayoutManager(hostActivity(), 3, RecyclerView.VERTICAL, false)
        }

        (binding.mediaRecycler as RecyclerView).adapter = mediaAdapter
    }

    override fun onPause() {
        super.onPause()
        // Cancels the job only while the cleaning layout is up and the job is still running;
        // onResume restarts it if progress is below 100.
        if (isDeleteDialogNeeded && viewModel.progressJob?.isActive == true) {
            viewModel.progressJob?.cancel()
        }
        // Cleared so that, after returning, the interstitial callback can still exit the screen.
        isLeaving = false
    }

    override fun onResume() {
        super.onResume()
        if (isDeleteDialogNeeded) {
            // No restart while the stop dialog is showing, because showing it cancels the job; at
            // progress 100 or more nothing is restarted.
            if (deleteDialog == null || deleteDialog?.isShowing == false) {
                val viewModel = this.viewModel
                if (viewModel.progress < 100) {
                    viewModel.startProgress()
                    return
                }
            }
        }
    }

    override fun initialize() {
        // Setup from the base class runs the same exit path.
        btnBackButtonHandling()
    }

    fun btnBackButtonHandling() {
        // Checks run in order: deletion in progress, then the cleaning dialog, then the pending
        // ad, then a plain exit.
        if (isDeletionInProgress) {
            ToastUtils.showToast(hostActivity(), getString(R.string.deletion_in_progress_please_wait))
            return
        }

        if (isDeleteDialogNeeded) {
            val context = hostActivity()
            val message = getString(R.string.delete_in_progress_desc)
            val string = getString(R.string.deleting_in_progress)
            val stopAction = StopAction(this, 0)
            val string12 = getString(R.string.continue_btn)

            // Any failure while building or showing the dialog is swallowed, and the method still
            // returns without exiting.
            try {
                val dialog = Dialog(context)
                deleteDialog = dialog
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                val ly = DialogBinding.inflate(layoutInflater)
                dialog.setContentView(ly.root as ConstraintLayout)

                try {
                    // 95% of the screen width; for example, 1080 px gives a dialog 1026 px wide.
                    val width = (context.resources.displayMetrics.widthPixels * 0.95)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(width.toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
                } catch (e: Exception) {
                    // Do Nothing
                }

                (ly.tvTitle as TextView).text = string
                (ly.tvDescription as TextView).text = message
                (ly.tvCancelSmallRipple as TextView).text = getString(R.string.stop)
                (ly.tvOkRedSmall as TextView).text = string12

                (ly.vRemoveLayout as MaterialCardView).setOnClickListener(DialogClickListener(13, this, dialog))
                (ly.tvCancelSmallRipple as TextView).setOnClickListener { dialog.dismiss(); stopAction() }

                // Shown only on a live activity. The progress job is cancelled first, so progress
                // stays paused while the user decides between stop and continue.
                if (!isFinishing && !isDestroyed && !dialog.isShowing) {
                    val job = viewModel.progressJob
                    if (job != null && job.isActive) {
                        job.cancel()
                    }

                    dialog.show()
                }
            } catch (e: Exception) {
                // Ignore Error in safe mode
            }
            // Returns whether or not the dialog appeared, so this branch never exits the screen.
            return
        }

        if (hasPendingAdFlow) {
            showInterstitialAd()
            return
        }
        exitScreen()
    }

    /**
     * true shows the empty state and arms the pending-ad exit; false recolours the toolbar and
     * status bar and requests an interstitial.
     */
    fun toggleContent(show: Boolean) {
        val emptyContainer = (binding.emptyLayout as EmptyLayoutBinding).container as ConstraintLayout
        val backArrow = binding.backArrow as ImageView

        if (show) {
            // The next exit attempt then goes through showInterstitialAd instead of exitScreen.
            hasPendingAdFlow = true

            (binding.toolbarLayout as ConstraintLayout).visibility = View.VISIBLE
            (binding.selectAllLy as ConstraintLayout).visibility = View.GONE
            (binding.firstLayout as ConstraintLayout).visibility = View.GONE

            // Nothing stays listed once the empty state is up.
            displayedItems.clear()

            (binding.gridListView as AppCompatImageView).visibility = View.GONE
            (binding.recycler as RecyclerView).visibility = View.GONE
            backArrow.background = null

            // Reads the lateinit type, so type must be set before the first call. "photos" shows
            // mediaShowLayout; any other type shows secondLayout.
            if (type == "photos") {
                (binding.mediaShowLayout as ConstraintLayout).visibility = View.VISIBLE
                emptyContainer.visibility = View.VISIBLE
                return
            }
            (binding.secondLayout as RelativeLayout).visibility = View.VISIBLE
            emptyContainer.visibility = View.VISIBLE
            return
        }

        (binding.screenTitle as TextView).setTextColor(Color.BLACK)
        backArrow.setColorFilter(Color.BLACK)
        val activity = hostActivity()
        ActivityEvents.notifyActivity(hostActivity())
        ToastUtils.setStatusBarColor(activity, R.color.newAppBg)

        adManager().showInterstitialWithFrequency(
            hostActivity(),
            RemoteValues.photoCleanInterEnabled,
            "KEY_FOR_VIDEO_CLEAN_INTER",
            EmptyLayoutBinding(29, this, binding),
        )
    }

    /**
     * The flow flags choose which remote flag and preference key are used; the ad manager then
     * decides from these whether an ad is shown.
     */
    fun showInterstitialAd() {
        val (isForFirstTimeUser, sharedPrefsKey) =
            when {
                // Checked top-down: with both isCompressFlow and isPhotoCleanFlow true, the
                // compress key is used; with neither, the video key.
                isCompressFlow -> RemoteValues.compressInterEnabled to "KEY_FOR_COMPRESS_INTER"
                isPhotoCleanFlow -> RemoteValues.photoCleanInterEnabled to "KEY_FOR_PHOTO_CLEAN_INTER"
                else -> RemoteValues.videoCleanInterEnabled to "KEY_FOR_VIDEO_CLEAN_INTER"
            }

        adManager().showInterstitialWithFrequency(
            hostActivity(),
            isForFirstTimeUser as Boolean,
            sharedPrefsKey as String,
            {
                // Skipped if exitScreen already ran, so the screen finishes only once.
                if (!isLeaving) exitScreen()
            },
        )
    }
}
