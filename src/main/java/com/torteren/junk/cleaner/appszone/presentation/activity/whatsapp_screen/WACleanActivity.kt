/*
 * Runs a media scan-and-clean screen: a view model owns the scan and its state, onCreate collects
 * that state into render, and taps here only forward to the view model's toggle and delete calls.
 * A second collected stream carries the freed size and opens the result screen with it. The scan
 * job is cancelled on pause and when a stop dialog opens. It restarts on resume or on the dialog's
 * negative button, but only while scanning and while the view model's delayMillis is below 100.
 * The base activity's dependencies are filled in when the context first becomes available.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import kotlinx.coroutines.launch
import unnamed.ActivityComponentImpl
import unnamed.AdConfig
import unnamed.AnalyticsHolder
import unnamed.AppUtils
import unnamed.BaseActivity2
import unnamed.DialogBinding
import unnamed.FileItem
import unnamed.MixedContentAdapter
import unnamed.WACleanActivityInjector
import unnamed.WhatsappActionHandler
import unnamed.WhatsappCleanBinding
import unnamed.WhatsappMediaScanner
import unnamed.debugDebugLog
import unnamed.debugDebugToast
import unnamed.globalEvent

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class WACleanActivity : BaseActivity2() {
    private val binding by lazy { WhatsappCleanBinding.inflate(layoutInflater) }
    /**
     * Obtained through viewModels, so it and its scan job outlive a configuration change that
     * recreates this activity.
     */
    private val viewModel1 by viewModels<WhatsappActionHandler>()

    fun getViewModel(): WhatsappActionHandler = viewModel1
    var dialog: Dialog? = null
    /**
     * Set only from the view model's events; it stays 0 when the result screen opens from the done
     * button or a dialog before any clean reported a size.
     */
    private var totalSize: Long = 0
    private lateinit var videoAdapter: MixedContentAdapter
    private lateinit var audioAdapter: MixedContentAdapter
    private lateinit var documentAdapter: MixedContentAdapter
    private lateinit var imageAdapter: MixedContentAdapter
    private var scanCancelRequested = false

    companion object {
        const val DEFAULT_MODE = 0
    }

    // Filled icon only when the list has items and every item is selected
    private fun updateCheckIcon(view: ImageView, list: List<FileItem>) {
        // The emptiness check is needed because all() returns true for an empty list, which would
        // otherwise show an empty category as fully selected.
        if (list.isNotEmpty() && list.all { it.isSelected }) {
            view.setImageResource(R.drawable.filled_new_ui)
        } else {
            view.setImageResource(R.drawable.unfilled_new_ui)
        }
    }

    /**
     * Grays out the select-all icon of an empty category and shows it black otherwise; render
     * pairs this with updateCheckIcon for each of the four categories.
     */
    private fun updateIconColor(view: ImageView, list: List<FileItem>) {
        when (list.isNotEmpty()) {
            true -> view.setColorFilter(hostActivity.getColor(R.color.black))
            false -> view.setColorFilter(hostActivity.getColor(R.color.shadedColor))
        }
    }

    /**
     * Shows the scan: its progress while scanning; then each category's count and size, its files
     * and select-all mark, the total and the clean button (with the selected size), or the empty
     * state when the folders held nothing.
     */
    fun render(state: WhatsappState) {
        // The progress text updates in every state, but the early return leaves lists, sizes and
        // buttons at their last values until the state is LOADED.
        binding.loading.isVisible = state.scan != ScanState.LOADED
        binding.progressText.text = "${state.progress}%"
        if (state.scan != ScanState.LOADED) return
        // Emptiness depends on totalFiles only; with no files, the done button replaces the
        // content and opens the result screen with totalSize as it stands.
        val empty = state.totalFiles.isEmpty()
        binding.emptyView.isVisible = empty
        binding.doneButton.isVisible = empty
        binding.content.isVisible = !empty
        binding.totalSize.text = AppUtils.formatSizeUS(state.filesSize, this)
        binding.imageSize.text = describe(state.imageList)
        binding.videoSize.text = describe(state.videoList)
        binding.audioSize.text = describe(state.audioList)
        binding.documentSize.text = describe(state.documentList)
        imageAdapter.updateItems(state.imageList)
        videoAdapter.updateItems(state.videoList)
        audioAdapter.updateItems(state.audioList)
        documentAdapter.updateItems(state.documentList)
        updateCheckIcon(binding.selectAllImage, state.imageList)
        updateCheckIcon(binding.selectAllVideo, state.videoList)
        updateCheckIcon(binding.selectAllAudio, state.audioList)
        updateCheckIcon(binding.selectAllDocument, state.documentList)
        updateIconColor(binding.selectAllImage, state.imageList)
        updateIconColor(binding.selectAllVideo, state.videoList)
        updateIconColor(binding.selectAllAudio, state.audioList)
        updateIconColor(binding.selectAllDocument, state.documentList)
        // The button appears only when the selected size is above zero, yet its label is rewritten
        // on every render, even while hidden.
        binding.cleanButton.isVisible = state.totalSelectedSize > 0
        binding.cleanText.text = getString(R.string.clean) + " (" + AppUtils.formatSizeUS(state.totalSelectedSize, this) + ")"
    }

    /** "3 files, 1.2 MB" */
    private fun describe(list: List<FileItem>): String =
        "${list.size} files, " + AppUtils.formatSizeUS(list.sumOf { it.size }, this)

    /**
     * Reached from the done button, from the view model's events and from a dialog's positive
     * button that has no action. Finishing afterwards removes this screen, so leaving the result
     * screen does not come back here.
     */
    fun openResultScreen() {
        val intent = Intent(hostActivity, TaskResultActivity::class.java)
        intent.putExtra("From", "FromWhatsApp")
        intent.putExtra("size", totalSize)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // enableEdgeToEdge lets content draw under the system bars, so the root is padded by their
        // insets. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Observes with an empty body, only so the event is tied to this activity's lifecycle.
        // The observer is a new object for each instance: an empty lambda is one shared instance,
        // and LiveData refuses the same observer for a second live screen.
        globalEvent.observe(this, object : Observer<Any?> { override fun onChanged(value: Any?) {} })
        // Runs on every create, so a view model kept across recreation is handed a scanner built
        // on the new host activity.
        viewModel1.setScanner(WhatsappMediaScanner(hostActivity))
        val bannerLayout = if (AdConfig.useAlternateNativeLayout) binding.bottomAlt else binding.bottom
        // The native ad loads only when the user is not subscribed and a connection exists at
        // creation; otherwise the chosen container is hidden.
        if (!sharedPreferences.isSubscribed() && internetController.isConnected()) {
            bannerLayout.visibility = View.VISIBLE
            loadNativeAd(
                0,
                "KEY_FOR_WA_CLEAN_NATIVE",
                AdConfig.waCleanNativeUnit,
                AdConfig.waCleanNativeType,
                AdConfig.waCleanNativeStyle,
                AdConfig.waCleanNativeTheme,
                bannerLayout,
                AdConfig.nativeAdDefaults,
                AdConfig.waCleanNativeOption
            )
        }else{
            bannerLayout.visibility = View.GONE
        }

        // Taps only call the view model or toggle list visibility; their results come back through
        // the state collector and render.
        binding.apply {
            back.setOnClickListener { handleBackPress() }
            cleanButton.setOnClickListener { viewModel1.deleteSelected() }
            doneButton.setOnClickListener { openResultScreen() }
            selectAllAudio.setOnClickListener { viewModel1.toggleAllAudios() }
            selectAllVideo.setOnClickListener { viewModel1.toggleAllVideos() }
            selectAllDocument.setOnClickListener { viewModel1.toggleAllDocuments() }
            selectAllImage.setOnClickListener { viewModel1.toggleAllImages() }
            audioHeader.setOnClickListener { audioList.isVisible = !audioList.isVisible }
            videoHeader.setOnClickListener { videoList.isVisible = !videoList.isVisible }
            imageHeader.setOnClickListener { imageList.isVisible = !imageList.isVisible }
            documentHeader.setOnClickListener { documentList.isVisible = !documentList.isVisible }
        }
        // One Glide request manager on the application context is shared by all four adapters, so
        // image loads are not tied to this activity's lifecycle.
        val glide = Glide.with(hostActivity.applicationContext)
        // Each adapter casts the tapped item to FileItem before toggleItem; an item of any other
        // type would throw ClassCastException.
        videoAdapter = MixedContentAdapter(hostActivity, glide) { viewModel1.toggleItem(it as FileItem) }
        audioAdapter = MixedContentAdapter(hostActivity, glide) { viewModel1.toggleItem(it as FileItem) }
        documentAdapter = MixedContentAdapter(hostActivity, glide) { viewModel1.toggleItem(it as FileItem) }
        imageAdapter = MixedContentAdapter(hostActivity, glide) { viewModel1.toggleItem(it as FileItem) }

        binding.videoList.layoutManager = LinearLayoutManager(hostActivity)
        binding.videoList.adapter = videoAdapter
        binding.audioList.layoutManager = LinearLayoutManager(hostActivity)
        binding.audioList.adapter = audioAdapter
        binding.documentList.layoutManager = LinearLayoutManager(hostActivity)
        binding.documentList.adapter = documentAdapter
        binding.imageList.layoutManager = LinearLayoutManager(hostActivity)
        binding.imageList.adapter = imageAdapter
        AnalyticsHolder.logEvent(hostActivity, "WA_first_anim")
        binding.title.text = getString(R.string.wa_clean)
        // lifecycleScope keeps this collection running until the activity is destroyed, so state,
        // and render with it, keep arriving while paused.
        lifecycleScope.launch {
            viewModel1.state.collect { state ->
                whatsappState = state
                // These flags mirror the latest collected state for onPause, onResume, showDialog
                // and back handling.
                isScanning = state.scan == ScanState.SCANNING
                isDeleting = state.scan == ScanState.CLEANING
                render(state)
            }
        }
        lifecycleScope.launch {
            // Storing the size before openResultScreen is what sends it as the size extra.
            viewModel1.events.collect { size ->
                totalSize = size
                openResultScreen()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen mid-scan cancels the view model's job; onResume restarts it.
        if (isScanning) {
            val job = viewModel1.loadJob
            if (job != null && job.isActive) {
                job.cancel()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A visible stop dialog blocks the restart, so a scan halted by the dialog waits for the
        // user's choice. delayMillis must be below 100: 50 restarts, but 100 does not.
        if (isScanning && (dialog == null || dialog?.isShowing != true)) {
            if (viewModel1.delayMillis < 100) {
                viewModel1.restartJob()
            }
        }
    }

    @JvmField
    var isScanning = false
    private var isDeleting = false

    override fun handleBackPress() {
        // Branches on the view model's current value rather than the collected flags, which can
        // lag one emission behind.
        when (viewModel1.state.value.scan) {
            // During a scan, back opens a stop dialog whose positive button only finishes, without
            // showing the result screen.
            ScanState.SCANNING -> {
                scanCancelRequested = true
                showDialog(
                    this,
                    getString(R.string.workInProcess),
                    getString(R.string.continueSt),
                    getString(R.string.stop_scan),
                    { finish() }
                )
            }

            ScanState.LOADED -> {
                // Back is ignored until render has hidden the loading view for this LOADED state.
                if (binding.loading.isVisible) {
                    return
                }
                debugDebugLog(hostActivity, isTaskRoot, 0)
                AnalyticsHolder.logEvent(hostActivity, "Whatsapp_cache_backpress")
                finish()
            }

            ScanState.CLEANING -> {
                // isDeleting comes from the same state, so normally back only shows a wait toast;
                // the dialog below is reached only before the collector has seen CLEANING.
                if (isDeleting) {
                    debugDebugToast(hostActivity, getString(R.string.deletion_in_progress_please_wait))
                    return
                }
                showDialog(
                    this,
                    getString(R.string.workInProcess),
                    getString(R.string.continueSt),
                    getString(R.string.stop_clean),
                    null
                )
            }
        }
    }

    //Dialog
    @SuppressLint("SetTextI18n")
    private fun showDialog(
        activity: WACleanActivity,
        message: String,
        continueStr: String,
        stopStr: String,
        action: (() -> Unit)?
    ) {
        // Each call builds a new Dialog and stores it in dialog, which onResume checks before
        // restarting a scan.
        dialog = Dialog(activity)
        val dialogBinding = DialogBinding.inflate(layoutInflater)
        dialog?.apply {
            // Not cancelable, so back and outside touches cannot close it; only the dialog's
            // buttons do.
            setCancelable(false)
            setContentView(dialogBinding.root)

            try {
                // The window is 95% of the screen width: 1080 px gives 1026. The transparent
                // background lets the layout's own background show, and any window failure is
                // swallowed, leaving the default size.
                val width = (hostActivity.resources.displayMetrics.widthPixels * 0.95).toInt()
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            } catch (ignored: Exception) {
            }

            dialogBinding.title.text = stopStr
            dialogBinding.message.text = message
            dialogBinding.button.text = continueStr
            dialogBinding.positive.setOnClickListener {
                dismiss()
                // A given action runs instead of the result screen; with null, as in the cleaning
                // case, the result screen opens.
                if (action != null) action() else openResultScreen()
            }
            dialogBinding.negative.setOnClickListener {
                // Dismissing through negative restarts the scan that was cancelled when the dialog
                // opened, under the same delayMillis rule as onResume.
                scanCancelRequested = false
                this.dismiss()
                if (isScanning && viewModel1.delayMillis < 100) {
                    viewModel1.restartJob()
                }
            }
        }
        // Shows only while the activity is not finishing or destroyed. A running scan job is
        // cancelled first, so the scan stays stopped while the dialog is up.
        if (!isFinishing && !isDestroyed && dialog?.isShowing != true) {
            if (isScanning) {
                val job = viewModel1.loadJob
                if (job != null && job.isActive) {
                    job.cancel()
                }
            }
            dialog?.show()
        }
    }

    /**
     * Latest state from the collector; null until the first emission.
     */
    var whatsappState: WhatsappState? = null

    /**
     * Guards injectDependencies, so the fields are assigned once per instance even if the context
     * listener fires again.
     */
    private var injected = false

    // Fills the base activity's injected dependencies from the singleton component
    override fun injectDependencies() {
        if (!injected) {
            injected = true
            // The generated component is cast through the injector type to its implementation, to
            // reach the singleton component's providers.
            val singletonComponent =
                ((generatedComponent() as WACleanActivityInjector) as ActivityComponentImpl).singletonComponent
            // The base activity's fields, under its names.
            sharedPreferences = singletonComponent.appPreferencesProvider.get()
            nativeAdController = singletonComponent.appRepositoryProvider.get()
            interstitialNewController = singletonComponent.interstitialAdManagerProvider.get()
            internetController = singletonComponent.connectivityRepositoryProvider.get()
            googleMobileAdsConsentManager = singletonComponent.appConfigProvider.get()
            mainCoroutineDispatcher = singletonComponent.mainDispatcherProvider.get()
            productsPurchaseHelper = singletonComponent.billingManagerProvider.get()
            singletonComponent.appOpenHelperProvider.get()
            helper = singletonComponent.notificationHelperProvider.get()
            subscriptionHelper = singletonComponent.subscriptionProvider.get()
        }
    }

    /**
     * Context-available listeners fire inside the base activity's onCreate, so the injected fields
     * are set by the time super.onCreate returns in this class.
     */
    init {
        this.addOnContextAvailableListener { registry ->
            injectDependencies()
        }
    }
}
