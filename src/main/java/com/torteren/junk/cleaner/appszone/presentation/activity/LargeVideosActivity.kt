/*
 * Shows a list of videos, lets the user pick some or all of them, and deletes the picked ones
 * after a confirmation dialog. The selection lives in SelectionStore's videos and paths lists,
 * which selectAllItems, updateSelectionUi, the delete action and finishCleaning read or clear
 * together, so the two lists stay the same length. onCreate wires the click handler and fills the
 * adapter from MediaLoaderActivity.cachedVideos when it has entries, or else from
 * MyBaseApp.loaderListener.loadVideos, caching what that returns. After deletion, updateSize hands
 * the freed byte count to a coroutine block, and initialize either resets the screen or finishes
 * it.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.databinding.ActivityVideoCleanBinding
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsHolder
import unnamed.BaseActivity
import unnamed.ContextListener
import unnamed.MediaUtils
import unnamed.MixedContentAdapter
import unnamed.SelectionStore
import unnamed.StoragePermissionChecker
import unnamed.VideoItem
import unnamed.mediaLiveData
import javax.inject.Inject
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import unnamed.CoroutineBlock
import unnamed.SizeTracker

@AndroidEntryPoint
class LargeVideosActivity : BaseActivity(), View.OnClickListener {

    /**
     * Static lists shared by every instance of this screen; onCreate and initialize replace them
     * with new empty lists, and they are separate from the SelectionStore lists.
     */
    companion object {
        lateinit var selectedVideos: ArrayList<VideoItem>

        lateinit var selectedPaths: ArrayList<String>
    }

    /**
     * Set in onCreate; any method that touches binding before then throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var binding: ActivityVideoCleanBinding

    @Inject
    lateinit var videoAdapter: MixedContentAdapter

    init {
        // Registered in the constructor so videoAdapter is injected inside super.onCreate, before
        // onCreate hands it to the list.
        addOnContextAvailableListener(ContextListener(this, 17))
    }

    /**
     * Replaces the injected adapter with a new one whose Glide request manager is tied to the
     * application context, so its image loads follow the application lifecycle rather than this
     * activity's.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        videoAdapter = MixedContentAdapter(this, Glide.with(applicationContext))
    }

    /**
     * After the selected videos are deleted: the cleaning animation shows the size freed, then
     * this screen closes.
     */
    fun updateSize(tracker: SizeTracker, total: Int) {
        // The byte count is read from the tracker once, here, and wrapped in a mutable holder for
        // the block, so later changes to the tracker are not seen.
        val bytes = Ref.LongRef()
        bytes.element = tracker.bytes
        // Runs in lifecycleScope, so the block is cancelled if the activity is destroyed first.
        lifecycleScope.launch { CoroutineBlock(this@LargeVideosActivity, bytes, total).invoke(this) }
    }

    /** The selection is cleared once the cleaning animation takes over. */
    fun finishCleaning() {
        // Both lists are cleared together so paths and videos keep matching sizes.
        SelectionStore.videos().clear()
        SelectionStore.paths().clear()
    }


    /**
     * true selects every item now in the adapter, and false clears the selection; both branches
     * also set the select-all button's text and check state.
     */
    fun selectAllItems(b: Boolean) {
        if (b) {
            binding.selectAll.text = "${getString(R.string.unselect_all)}"
            binding.selectAll.isChecked = true
            // Clearing before addAll keeps a repeated select-all from adding duplicate entries.
            SelectionStore.videos().clear()
            SelectionStore.paths().clear()
            // Unchecked cast: it assumes every item in the adapter's list is a VideoItem.
            val listOfVideos: List<VideoItem> = videoAdapter.currentList as List<VideoItem>
            // Deep copy through JSON; falls back to a shallow copy if that fails
            val listOfVideosClone: List<VideoItem> = try {
                Gson().let { gson -> gson.fromJson(gson.toJson(listOfVideos), object : TypeToken<List<VideoItem>>() {}.type) }
            } catch (e: Exception) {
                ArrayList(listOfVideos)
            } catch (e: OutOfMemoryError) {
                ArrayList(listOfVideos)
            } catch (e: StackOverflowError) {
                ArrayList(listOfVideos)
            }
            SelectionStore.videos().addAll(listOfVideosClone)
            // Paths come from the same cloned list, so entry i of paths belongs to entry i of
            // videos; for example, 3 listed videos give 3 videos and 3 paths.
            SelectionStore.paths().addAll(listOfVideosClone.map { it.path })
            // Re-submits the adapter's items after the selection changes; this is skipped when the
            // list is empty.
            if (videoAdapter.currentList.isNotEmpty()) videoAdapter.updateItems(videoAdapter.currentItems())
        } else {
            binding.selectAll.isChecked = false
            binding.selectAll.text = "${getString(R.string.select_all)}"
            SelectionStore.videos().clear()
            SelectionStore.paths().clear()
            if (videoAdapter.currentList.isNotEmpty()) videoAdapter.updateItems(videoAdapter.currentItems())
        }
        // Re-derives the button from counts: with an empty adapter, 0 selected equals 0 listed, so
        // the button shows "unselect all" even after a select.
        updateSelectionUi(true)
    }

    /**
     * The delete card shows only while at least one path is selected. With isExternalSelect true,
     * the button follows the count: 5 of 5 selected gives "unselect all" and checked, while 4 of 5
     * gives "select all" and unchecked.
     */
    fun updateSelectionUi(isExternalSelect: Boolean) {
        if (SelectionStore.paths().size <= 0) binding.deleteCard.visibility = View.GONE
        else binding.deleteCard.visibility = View.VISIBLE
        if (isExternalSelect) {
            if (SelectionStore.paths().size == videoAdapter.currentList.size) {
                binding.selectAll.text = "${getString(R.string.unselect_all)}"
                binding.selectAll.isChecked = true
            } else {
                binding.selectAll.text = "${getString(R.string.select_all)}"
                binding.selectAll.isChecked = false
            }
        }
        // Each selected entry and its size must be non-null, or the !! throws a
        // NullPointerException.
        var videoSize = 0L
        SelectionStore.videos().forEach { element ->
            videoSize += element?.size!!
        }
        // Builds a label such as Delete(3) followed by the formatted total size of the selected
        // videos.
        binding.deleteText.text = "${getString(R.string.delete)}" + "(${SelectionStore.videos().size})" + " ${StoragePermissionChecker.formatSizeUS(videoSize, activity)}" + " "
    }

    /**
     * Dispatches on the view's id to the delete card, the back arrow or the select-all button; a
     * null view does nothing.
     */
    override fun onClick(view: View?) {
        with(binding) {
            if (view != null) {
                val id = view.id
                if (id == deleteCard.id) {
                    try {
                        // Creates the shared analytics instance lazily from the app context. If
                        // there is no context, the throw below is swallowed by the empty catch and
                        // the click carries on without logging.
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            val context = MyBaseApp.appContext
                            if (context != null) {
                                AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                            }
                        }
                        val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
                            ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                        firebaseAnalytics.logEvent("Delete_video_clean_btn".trim(), Bundle())
                    } catch (e: Exception) {
                    }
                    // The count picks singular or plural text: 1 gives deleteVideo and
                    // video_del_really, 2 or more give the plural strings, and 0 falls into the
                    // singular branch.
                    val size = SelectionStore.paths().size
                    // Deletion is deferred into this lambda so it runs only from the dialog's
                    // delete button. It passes the SelectionStore paths list itself and then
                    // refreshes the selection UI.
                    val onDeleteConfirmed: () -> Unit = {
                        MediaUtils.deleteMedia(this@LargeVideosActivity, SelectionStore.paths(), videoAdapter)
                        updateSelectionUi(true)
                    }
                    val message = if (size > 1) getString(R.string.do_you_really) + " " + size + " " + getString(R.string.videos_del_really)
                    else getString(R.string.do_you_really) + " " + size + " " + getString(R.string.video_del_really)
                    val title = if (size > 1) getString(R.string.deleteVideos) else getString(R.string.deleteVideo)
                    val dialog = Dialog(this@LargeVideosActivity)
                    // Not cancelable, so the back key and touches outside the dialog do not close
                    // it; only its two buttons do.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.photo_video_delete_dialog)
                    // A transparent window background lets the layout's own shape show, and
                    // setLayout makes the dialog full width.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val titleTv: TextView = dialog.findViewById(R.id.titleTv)
                    val messageTv: TextView = dialog.findViewById(R.id.messageTv)
                    val deleteTv: TextView = dialog.findViewById(R.id.deleteTv)
                    val cancelTv: TextView = dialog.findViewById(R.id.cancelTv)
                    titleTv.text = title
                    messageTv.text = message
                    deleteTv.setOnClickListener {
                        // The dialog is dismissed before deletion starts.
                        dialog.dismiss()
                        onDeleteConfirmed()
                    }
                    cancelTv.setOnClickListener { dialog.dismiss() }
                    dialog.show()
                } else {
                    if (id == backArrow.id) {
                        // Back goes through handleBackPressed, and the early return skips the
                        // select-all checks.
                        handleBackPressed()
                        return
                    }
                    if (id == selectAll.id) {
                        // The button's text serves as the selection state, so selectAllItems must
                        // keep the text in step with what is selected.
                        if (binding.selectAll.text.equals(getString(R.string.unselect_all))) {
                            try {
                                if (AnalyticsHolder.firebaseAnalytics == null) {
                                    val context = MyBaseApp.appContext
                                    if (context != null) {
                                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                    }
                                }
                                val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
                                    ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                                firebaseAnalytics.logEvent("video_clean_unselect_all_btn".trim(), Bundle())
                            } catch (e: Exception) {
                            }
                            binding.selectAll.isChecked = false
                            selectAllItems(b = false)
                        } else {
                            try {
                                if (AnalyticsHolder.firebaseAnalytics == null) {
                                    val context = MyBaseApp.appContext
                                    if (context != null) {
                                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                    }
                                }
                                val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
                                    ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                                firebaseAnalytics.logEvent("video_clean_Select_all_btn".trim(), Bundle())
                            } catch (e: Exception) {
                            }
                            binding.selectAll.isChecked = true
                            selectAllItems(b = true)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first so injection has run. The binding must then be inflated
        // before anything here reads it, including updateSelectionUi.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Log.d("ttt", "T_video_clean_oncreate")
        binding = ActivityVideoCleanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing puts content behind the system bars, so the root is padded by their
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                val context = MyBaseApp.appContext
                if (context != null) {
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
            }
            val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
                ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
            firebaseAnalytics.logEvent("T_video_clean_oncreate".trim(), Bundle())
        } catch (e: Exception) {
        }

        mediaLiveData.observe(this@LargeVideosActivity) {
        }
        // Each creation starts with fresh, empty companion lists and an empty video cache.
        selectedPaths = arrayListOf()
        selectedVideos = arrayListOf()
        MediaLoaderActivity.cachedVideos = arrayListOf()
        selectedVideos = arrayListOf()
        selectedPaths = arrayListOf()
        binding.apply {
            deleteCard.setOnClickListener(this@LargeVideosActivity)
            backArrow.setOnClickListener(this@LargeVideosActivity)
            selectAll.setOnClickListener(this@LargeVideosActivity)
        }
        // false updates only the delete card and its label, leaving the select-all button as the
        // layout set it.
        updateSelectionUi(false)

        lifecycleScope.launch {
            binding.recycler.adapter = videoAdapter
            if (MediaLoaderActivity.cachedVideos.isNotEmpty()) {
                val videoList: List<VideoItem> = MediaLoaderActivity.cachedVideos.toList()
                // View changes are made on the main dispatcher.
                withContext(Dispatchers.Main) {
                    if (videoList.isEmpty()) {
                        binding.noPhotosLayout.visibility = View.VISIBLE
                        binding.recycler.visibility = View.GONE
                    } else {
                        binding.noPhotosLayout.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                        videoAdapter.updateItems(videoList.map { it })
                    }
                }
            } else MyBaseApp.loaderListener.loadVideos {
                val videoList: List<VideoItem> = it
                lifecycleScope.launch(Dispatchers.Main) {
                    if (videoList.isEmpty()) {
                        binding.noPhotosLayout.visibility = View.VISIBLE
                        binding.recycler.visibility = View.GONE
                        // An empty result shows the empty layout, hides the list and empties the
                        // adapter.
                        videoAdapter.clearItems()
                    } else {
                        binding.noPhotosLayout.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                        // A non-empty result is appended to the shared cache so that later reads
                        // of cachedVideos can reuse it.
                        MediaLoaderActivity.cachedVideos.addAll(videoList)
                        videoAdapter.updateItems(videoList.map { it })
                    }
                }
            }
        }
    }

    /**
     * With a selection active, this resets the companion lists, empties the adapter and refreshes
     * the selection UI while the screen stays open. With nothing selected, it logs the
     * T_video_clean_backpress event and finishes the activity.
     */
    override fun initialize() {
        if (SelectionStore.paths().size > 0) {
            selectedVideos = arrayListOf()
            selectedPaths = arrayListOf()
            videoAdapter.clearItems()
            updateSelectionUi(true)
        } else {
            try {
                if (AnalyticsHolder.firebaseAnalytics == null) {
                    val context = MyBaseApp.appContext
                    if (context != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    }
                }
                val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
                    ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                firebaseAnalytics.logEvent("T_video_clean_backpress".trim(), Bundle())
            } catch (e: Exception) {
            }
            finish()
        }
    }

}
