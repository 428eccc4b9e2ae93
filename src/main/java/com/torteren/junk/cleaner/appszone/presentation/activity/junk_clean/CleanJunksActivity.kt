package com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ActionInvoker
import unnamed.ApkJunkAdapter
import unnamed.AppFileInfo
import unnamed.AppUtils
import unnamed.BaseActivity2
import unnamed.CacheJunkAdapter
import unnamed.CleanJunksBinding
import unnamed.CleanJunksCallbacks
import unnamed.CleanSelectedFiles
import unnamed.CleanupActionContinuation
import unnamed.DelegatingHandler
import unnamed.DispatchLambda
import unnamed.EmptyFilesAdapter
import unnamed.FileScanner
import unnamed.InterstitialAdManager
import unnamed.JunkCategory
import unnamed.JunkDialogClickListener
import unnamed.JunkFilesAdapter
import unnamed.JunkScreenAction
import unnamed.JunkViewModel
import unnamed.ProgressMode
import unnamed.SharedClickListener
import unnamed.StorageMonitor
import unnamed.TaskDispatcher
import unnamed.UpdateBlock

/**
 * Junk clean: scans the shared storage (TaskDispatcher kind 13 wires the screen and starts the
 * scan), lists what it found by category with sizes, lets the user select, deletes exactly the
 * selected files and hands the freed size on through CleanedAnimationsActivity to the result
 * screen.
 */
class CleanJunksActivity : BaseActivity2(), View.OnClickListener {

    /**
     * Inflated in onCreate; every click and state handler reads views through it, so none of them
     * may run before that.
     */
    lateinit var binding: CleanJunksBinding

    val viewModel: JunkViewModel by viewModels()

    fun viewModel(): JunkViewModel = viewModel

    /** The activity the junk screen's interstitials show over. */
    fun adHost(): Activity = this

    fun getAdManager(): InterstitialAdManager = adManager()

    /** The last scan state the screen received; null before the first. */
    var junkState: JunkLoadingState? = null

    /**
     * True from startCleaning until cleanupAction(true). It blocks a second clean and turns the
     * back dialog into a stop-clean dialog.
     */
    var isCleaning = false
    var isZeroJunk = false
    /**
     * Set only when the scan found nothing. openResult then goes straight to the result hub
     * instead of the cleaning animation.
     */
    var zeroScanning = false
    /**
     * Set once the scan result is shown. From then on, every category update also rechecks the
     * selection boxes.
     */
    var resultShown = false
    /** While set, a new state does not replace the static total. */
    var sizeLocked = false
    var deleteProgress = 0

    /** Set when the user went to grant storage access; the scan restarts once it is granted. */
    @JvmField
    var storagePermissionPending = false

    /** Opened as the first junk clean (from home, tools or FirstJunkCleanActivity). */
    var isFirstJunkClean = false

    var apkList: List<AppFileInfo> = emptyList()
    var cacheList: List<AppFileInfo> = emptyList()
    var temporaryFilesList: List<AppFileInfo> = emptyList()
    var emptyFoldersList: List<AppFileInfo> = emptyList()
    var junkItemsA: List<AppFileInfo> = emptyList()
    var junkItemsB: List<AppFileInfo> = emptyList()

    /**
     * Each adapter backs one category list and one category checkbox. refreshSelection walks all
     * five in the same order.
     */
    val temporaryFilesAdapter = StorageMonitor()
    val cacheJunkAdapter = CacheJunkAdapter(false)
    val apkJunkAdapter = ApkJunkAdapter()
    val residualJunkAdapter = CacheJunkAdapter(true)
    val emptyFilesAdapter = EmptyFilesAdapter()

    /** Asks for write access below Android 11; the result goes to DelegatingHandler kind 5. */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The launcher is set up while the activity is constructed, because the result API
            // takes registrations only before the activity starts. The answer is passed on
            // unchanged.
            DelegatingHandler(this, 5).onActivityResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        screenName = "Junk_clean"
        screenClass = "CleanJunksActivity"
        super.onCreate(savedInstanceState)
        binding = CleanJunksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Either extra marks a first junk clean. A missing extra reads as false.
        isFirstJunkClean = intent.getBooleanExtra("FirstJunkClean", false) ||
            intent.getBooleanExtra("FirstTimeJunkClean", false)
        // Both lists live in the companion object and outlive this activity. A new screen,
        // including one made by recreate after access was granted, must start them empty.
        selectedFiles.clear()
        allFiles.clear()
        // Without storage access the scan asks for it instead of reading anything.
        lifecycleScope.launch {
            // receiveAsFlow hands each request to a single collector, so one request opens one
            // dialog. Collection stops when the lifecycle scope ends.
            viewModel.junkCleanViewModel.storagePermissionRequest.receiveAsFlow().collect {
                askStoragePermission()
            }
        }
        ActionInvoker(3, this, binding.progressLayout).invoke()
        // Runs on the main thread 50 ms later, after onCreate has returned.
        binding.root.postDelayed(TaskDispatcher(this, 13), 50L)
    }

    override fun onResume() {
        super.onResume()
        // Back from the all-files access settings: scan again once access is there.
        if (storagePermissionPending && AppUtils.hasStorageAccess(this)) {
            storagePermissionPending = false
            // The flag is cleared first so this instance recreates only once. The new instance
            // clears the selection and scans again.
            recreate()
        }
    }

    override fun initialize() {
        navigateBackToMain()
    }

    private fun askStoragePermission() {
        // A dialog cannot be attached to a finishing or destroyed activity, so the request is
        // dropped then.
        if (isFinishing || isDestroyed) return
        AppUtils.showPermissionDialog(this, true) { allow ->
            CleanJunksCallbacks(this, 1).invoke(if (allow) 1 else 0)
        }
    }

    override fun onClick(view: View?) {
        val b = binding
        when (view) {
            b.backButton -> onBackPressedDispatcher.onBackPressed()
            b.cleanButton -> confirmClean()
            b.selectAllButton -> {
                val all = allJunk()
                // Equal sizes are taken to mean everything is selected, so the tap clears.
                // Otherwise the selection is replaced by the full scan list, so no file is added
                // twice.
                if (selectedFiles.size == all.size) selectedFiles.clear() else {
                    selectedFiles.clear()
                    selectedFiles.addAll(all)
                }
                refreshSelection()
            }
            b.tempFilesHeader -> toggleSection(b.tempFilesRecycler)
            b.cacheHeader -> toggleSection(b.cacheRecycler)
            b.apkHeader -> toggleSection(b.apkRecycler)
            b.residualHeader -> toggleSection(b.residualRecycler)
            b.emptyFilesHeader -> toggleSection(b.emptyFilesRecycler)
            b.tempFilesCheckBox -> toggleCategory(temporaryFilesAdapter)
            b.cacheCheckBox -> toggleCategory(cacheJunkAdapter)
            b.apkCheckBox -> toggleCategory(apkJunkAdapter)
            b.residualCheckBox -> toggleCategory(residualJunkAdapter)
            b.emptyFilesCheckBox -> toggleCategory(emptyFilesAdapter)
        }
    }

    fun toggleSection(list: View) {
        list.visibility = if (list.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Selects every file of the category, or none when all of it is selected already. */
    private fun toggleCategory(adapter: JunkFilesAdapter<*>) {
        val files = adapter.currentList()
        // Membership is decided by path, not by object identity.
        val paths = files.map { it.path }.toSet()
        // An empty category counts as not all selected.
        val allSelected = files.isNotEmpty() && files.all { f -> selectedFiles.any { it.path == f.path } }
        // The category's files are removed first and re-added only when not all were selected, so
        // a file never appears twice.
        selectedFiles.removeAll { it.path in paths }
        if (!allSelected) selectedFiles.addAll(files)
        refreshSelection()
    }

    /**
     * Before the first state arrives there is nothing to select.
     */
    private fun allJunk(): List<AppFileInfo> = junkState?.allFilesss ?: emptyList()

    /** Called by the list rows after a tap changed the selection. */
    fun refreshCategorySelection(item: AppFileInfo, category: JunkCategory) {
        refreshSelection()
    }

    private fun refreshSelection() {
        val b = binding
        listOf(
            temporaryFilesAdapter to b.tempFilesCheckBox,
            cacheJunkAdapter to b.cacheCheckBox,
            apkJunkAdapter to b.apkCheckBox,
            residualJunkAdapter to b.residualCheckBox,
            emptyFilesAdapter to b.emptyFilesCheckBox,
        ).forEach { (adapter, box) ->
            val files = adapter.currentList()
            // Same rule as toggleCategory: an empty category shows unchecked.
            val all = files.isNotEmpty() && files.all { f -> selectedFiles.any { it.path == f.path } }
            box.setImageResource(if (all) R.drawable.selected_icon_blue else R.drawable.unselected_icon)
            adapter.refresh()
        }
        // Sizes are in bytes. For example, files of 1,500,000 and 500,000 bytes give 2,000,000,
        // which is formatted for the label.
        val selectedSize = selectedFiles.sumOf { it.size }
        b.btnClean.text = getString(R.string.clean) + " (" + FileScanner(this).format(selectedSize) + ")"
        b.selectAllButton.text = getString(
            if (selectedFiles.size == allJunk().size && selectedFiles.isNotEmpty()) R.string.unselect_all
            else R.string.select_all
        )
    }

    /** Shows the category lists once the scan is complete, with every file selected. */
    fun showResult(state: JunkLoadingState) {
        // Set before the zero-junk branch, so later updates treat the result as shown either way.
        resultShown = true
        junkState = state
        val b = binding
        b.progressLayout.root.visibility = View.GONE
        b.tvScanning.visibility = View.GONE
        if (state.zeroJunk) {
            // Nothing to clean: the done screen says so and the result hub follows.
            isZeroJunk = true
            zeroScanning = true
            // cleanupAction suspends, so it runs in the lifecycle scope and is dropped if the
            // screen is destroyed.
            lifecycleScope.launch { cleanupAction(true) }
            return
        }
        // Everything the scan found starts out selected.
        selectedFiles.clear()
        selectedFiles.addAll(state.allFilesss)
        b.selectAllButton.visibility = View.VISIBLE
        b.layoutCleanButton.visibility = View.VISIBLE
        refreshSelection()
        BaseActivity2.showJunkCleanAd(this, true, false, false, false, false, b.adContainer, false)
    }

    /** Moves the progress bar of the given phase. */
    fun updateProgress(percentage: Int, mode: ProgressMode) {
        when (mode) {
            ProgressMode.SCAN -> DispatchLambda(0, binding.progressLayout, this).invoke(percentage)
            ProgressMode.NO_JUNK -> binding.progressBar.progress = percentage
            ProgressMode.CLEAN -> binding.deleteProgressView.setCurrentValue(percentage)
        }
    }

    /** Tints the scan header by progress, walking through the given colours in order. */
    fun applyColorScheme(progress: Int, colors: List<Int>) {
        if (colors.isEmpty()) return
        // Progress is clamped to 0..100 and then spread over the colours. With 3 colours, 0–33
        // gives 0, 34–67 gives 1 and 68–100 gives 2. Dividing by 101 keeps 100 below colors.size.
        val index = (progress.coerceIn(0, 100) * colors.size / 101).coerceIn(0, colors.size - 1)
        binding.layoutHeader.setBackgroundColor(colors[index])
    }

    /** Fills the five lists and their size labels from the scan state. */
    fun updateCategories(state: JunkLoadingState) {
        // This arrives repeatedly during the scan. Each call replaces the lists rather than
        // appending to them.
        junkState = state
        temporaryFilesAdapter.submitList(state.temporaryFilesList)
        cacheJunkAdapter.submitList(state.cacheList)
        apkJunkAdapter.submitList(state.apkList)
        residualJunkAdapter.submitList(state.residualList)
        emptyFilesAdapter.submitList(state.emptyFoldersList)
        lifecycleScope.launch { UpdateBlock(state, this@CleanJunksActivity).updateCounts() }
        // Before the result is shown the boxes are left alone. Afterwards, new lists must be
        // checked against the selection.
        if (resultShown) refreshSelection()
    }

    private fun confirmClean() {
        if (isCleaning) return
        if (selectedFiles.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_all), Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = junkDialog(getString(R.string.junk_clean_confirm), getString(R.string.clean))
        // Kind 0 of the dialog listener is the confirm-clean action.
        dialog.findViewById<View>(R.id.dialogPositive).setOnClickListener(JunkDialogClickListener(this, dialog, 0))
        dialog.show()
    }

    /** Deletes the selected files; the scan's view model does the work. */
    fun startCleaning() {
        // Guards against a second tap and against an empty selection.
        if (isCleaning || selectedFiles.isEmpty()) return
        isCleaning = true
        sizeLocked = true
        binding.layoutCleaning.cleaningContainer.visibility = View.VISIBLE
        binding.deleteProgressView.setCurrentValue(0)
        // The view model gets a copy, so later edits of the shared selection do not change the
        // running clean.
        viewModel.onEvent(CleanSelectedFiles(ArrayList(selectedFiles)))
    }

    /** Runs once a clean (or a scan that found nothing) is done: true shows the done screen. */
    suspend fun cleanupAction(done: Boolean) {
        // Only a finished run releases isCleaning; with false the flag stays set.
        if (done) isCleaning = false
        @Suppress("UNCHECKED_CAST")
        (CleanupActionContinuation(this, null, 2) as suspend (Boolean) -> Unit).invoke(done)
    }

    /**
     * Leaves for the next screen: the cleaning animation with the freed size, or the result hub
     * directly when there was nothing to clean.
     */
    fun openResult() {
        // The view model state's total is what gets reported as freed, in bytes.
        val freed = viewModel.junkCleanViewModel.state.value.totalJunkSize
        val next = if (zeroScanning) {
            Intent(this, TaskResultActivity::class.java)
                .putExtra("From", "FromJunk")
                .putExtra("process", "junk")
                .putExtra("ZeroScanning", true)
        } else {
            Intent(this, CleanedAnimationsActivity::class.java)
                .putExtra("process", "junk")
                .putExtra("bytes", freed)
                .putExtra("size", FileScanner(this).format(freed).toString())
        }
        // Emptied before leaving, so the shared selection does not carry over into a later junk
        // screen.
        selectedFiles.clear()
        startActivity(next)
        finish()
    }

    override fun handleBackPressed() {
        // While cleaning, the dialog offers to stop the clean; otherwise it offers to leave.
        val message = getString(if (isCleaning) R.string.deleting_in_progress else R.string.junk_exit_message)
        val dialog = junkDialog(message, getString(if (isCleaning) R.string.stop_clean else R.string.exit))
        val positive = dialog.findViewById<View>(R.id.dialogPositive)
        if (isCleaning) {
            positive.setOnClickListener(SharedClickListener(this, dialog, message, 4))
        } else {
            positive.setOnClickListener(JunkDialogClickListener(this, dialog, 1))
        }
        dialog.show()
    }

    private fun junkDialog(message: String, positive: String): Dialog {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_junk_confirm)
        // The window background is transparent so only the dialog layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<TextView>(R.id.dialogMessage).text = message
        dialog.findViewById<TextView>(R.id.dialogPositive).text = positive
        dialog.findViewById<View>(R.id.dialogNegative).setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /** After the leave interstitial (or its failure), back to the main screen. */
    fun continueAfterAd() {
        navigateBackToMain()
    }

    /** Opens the main screen when this one is the last of its task, then closes. */
    fun navigateBackToMain() {
        // If this is the task's root, finishing alone would leave no screen, so the main screen
        // opens first.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    fun onBottomButtonClick() {
        if (resultShown && !isCleaning) refreshSelection()
    }

    companion object {
        /** The files the user picked; rows and category boxes edit it, cleaning reads it. */
        @JvmField
        val selectedFiles = ArrayList<AppFileInfo>()

        /** Every file the last scan found. */
        @JvmField
        val allFiles = ArrayList<AppFileInfo>()

        /** Size of everything the last scan found. */
        @JvmField
        var totalJunkSize = 0L

        /** A category shows a spinner while it is being scanned and its icon once done. */
        @JvmStatic
        fun updateCategoryIcons(activity: CleanJunksActivity, files: List<AppFileInfo>, icon: ImageView, progress: ProgressBar) {
            // A category counts as done once the whole scan has completed or it already has files.
            // An empty category keeps spinning until the scan completes.
            val done = activity.junkState?.completed == true || files.isNotEmpty()
            icon.visibility = if (done) View.VISIBLE else View.GONE
            progress.visibility = if (done) View.GONE else View.VISIBLE
        }

        /** Fades the views in one after another, then runs [onEnd]. */
        @JvmStatic
        fun animateViewsIn(activity: CleanJunksActivity, views: List<View>, progressView: View, onEnd: JunkScreenAction) {
            progressView.alpha = 0f
            views.forEachIndexed { i, v ->
                v.alpha = 0f
                // View i starts at i × 120 ms. With 3 views they start at 0, 120 and 240 ms, and
                // the progress view starts at 360 ms and ends at 600 ms.
                v.animate().alpha(1f).setStartDelay(i * 120L).setDuration(240L).start()
            }
            progressView.animate().alpha(1f).setStartDelay(views.size * 120L).setDuration(240L)
                .withEndAction(onEnd).start()
        }
    }
}

/** The five category lists use plain vertical layout managers (TaskDispatcher kind 13). */
class `CleanJunksActivity$initJunkAdapters$1$1$1`(activity: CleanJunksActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}

class `CleanJunksActivity$initJunkAdapters$1$2$1`(activity: CleanJunksActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}

class `CleanJunksActivity$initJunkAdapters$1$3$1`(activity: CleanJunksActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}

class `CleanJunksActivity$initJunkAdapters$1$4$1`(activity: CleanJunksActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}

class `CleanJunksActivity$initJunkAdapters$1$5$1`(activity: CleanJunksActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}
