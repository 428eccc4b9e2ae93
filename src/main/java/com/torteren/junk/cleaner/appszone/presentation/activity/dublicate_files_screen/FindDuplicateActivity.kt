package com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.CoroutineBlock
import unnamed.DuplicateBinding
import unnamed.DuplicateFile
import unnamed.DuplicateGroupAdapter
import unnamed.DuplicateSet
import unnamed.DuplicateViewModel
import unnamed.CleanedStatus
import unnamed.FilterKind
import unnamed.FindDuplicateClickListener
import unnamed.ScreenTaskCoroutine

/**
 * Finds files with identical content among one kind of files ("From": FromPhotoClean,
 * FromVideoClean, FromAudioClean or FromDocumentClean), shows them group by group with every copy
 * but the first of each group selected, deletes the selection and then opens the result hub.
 */
class FindDuplicateActivity : BaseActivity() {

    /**
     * These lists are static and outlive the activity. onCreate clears them, so a previous visit's
     * groups and selection do not carry over.
     */
    companion object {
        /** The selected duplicates (DuplicateFile). */
        @JvmField
        val selectedItems = ArrayList<Any>()

        /** The files a running clean deletes: the selection when the clean started. */
        @JvmField
        val selectedFiles = ArrayList<Any>()

        /** The groups found by the last scan. */
        @JvmField
        val duplicateGroups = ArrayList<DuplicateSet>()
    }

    val viewModel: DuplicateViewModel by viewModels()
    lateinit var binding: DuplicateBinding
    lateinit var adapter: DuplicateGroupAdapter

    /** Bytes of the selected files. */
    @JvmField
    var totalSelectedSize = 0L
    var isInjected = false
    var isCleaning = false
    var kind = FilterKind.Image

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DuplicateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or unknown "From" falls back to images.
        kind = when (intent.getStringExtra("From")) {
            "FromVideoClean" -> FilterKind.Video
            "FromAudioClean" -> FilterKind.Audio
            "FromDocumentClean" -> FilterKind.Document
            else -> FilterKind.Image
        }
        binding.titleText.text = getString(
            when (kind) {
                FilterKind.Image -> R.string.clean_duplicate_photo
                FilterKind.Video -> R.string.clean_duplicate_video
                FilterKind.Audio -> R.string.clean_duplicate_audio
                FilterKind.Document -> R.string.clean_duplicate_document
            }
        )

        selectedItems.clear()
        selectedFiles.clear()
        duplicateGroups.clear()
        adapter = DuplicateGroupAdapter(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.backIcon.setOnClickListener { handleBackPressed() }
        binding.deleteButton.setOnClickListener(FindDuplicateClickListener(this, 1))
        binding.emptyAction.setOnClickListener(FindDuplicateClickListener(this, 0))

        // The phases are drawn by the shared renderer; the groups are listed once the scan ends.
        lifecycleScope.launch { CoroutineBlock(16, this@FindDuplicateActivity, binding).invoke(this) }
        lifecycleScope.launch { ScreenTaskCoroutine(this@FindDuplicateActivity, 7).invoke(this) }
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state.status == CleanedStatus.Scanned && state.duplicateSetFile != duplicateGroups) {
                    showGroups(state.duplicateSetFile)
                }
            }
        }
        viewModel.startScan(kind)
    }

    /**
     * Lists the groups; in each group the first file is kept and the other copies are selected.
     */
    fun showGroups(groups: List<DuplicateSet>) {
        duplicateGroups.clear()
        duplicateGroups.addAll(groups)
        selectedItems.clear()
        // A group of three copies adds two files; a group of one adds nothing.
        groups.forEach { group -> selectedItems.addAll(group.files.drop(1)) }
        adapter.setGroups(groups)
        updateSelectionSummary()
    }

    /** The delete bar shows the number and size of the selected files, and only when any are. */
    fun updateSelectionSummary() {
        // selectedItems must hold only DuplicateFile; anything else fails this cast.
        totalSelectedSize = selectedItems.sumOf { (it as DuplicateFile).size }
        binding.deleteText.text = getString(R.string.delete) + " (" + selectedItems.size + ") " +
            AppUtils.formatSizeUS(totalSelectedSize, this)
        binding.bottomLayout.visibility =
            if (selectedItems.isEmpty() || isCleaning) View.GONE else View.VISIBLE
    }

    /** The files to delete are the current selection. */
    fun resetSelection() {
        selectedFiles.clear()
        // A copy is taken, so changing the selection later does not change what a running clean
        // deletes.
        selectedFiles.addAll(selectedItems)
    }

    /** The empty state's button: leave the screen. */
    fun onPrimaryClick() {
        handleBackPressed()
    }

    /** Back leaves, except while files are being deleted. */
    override fun initialize() {
        // Returning here keeps the static lists from being cleared while a clean runs.
        if (isCleaning) {
            AppUtils.showToast(this, getString(R.string.deletion_in_progress_please_wait))
            return
        }
        // Only the groups are cleared here; the selection lists are reset on the next onCreate.
        duplicateGroups.clear()
        finish()
    }
}
