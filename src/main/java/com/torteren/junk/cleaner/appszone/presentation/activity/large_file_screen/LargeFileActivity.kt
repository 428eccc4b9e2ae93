/*
 * Shows the large files found by a scan in four categories (videos, audio, images, documents),
 * lets the user select them and start a clean. onCreate inflates the binding, starts
 * CoroutineTask2 on the view model's scanState, and also collects that same flow so that every
 * FileScanResult is passed to bindState. bindState redraws the size labels, the clean button, the
 * per-category select icons, the four adapters and each category's enabled state. Back presses log
 * an analytics event and are refused while isDeleting is set. injectDependencies fills the base
 * activity's fields once from the singleton component.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.ActionClickListener2
import unnamed.ActivityComponentImpl
import unnamed.ActivityLargeFileBinding
import unnamed.AnalyticsHolder
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.AppRepository
import unnamed.BackgroundWorkerFactory
import unnamed.BaseActivity2
import unnamed.BillingManager
import unnamed.ComponentRegistry
import unnamed.ConnectivityRepository
import unnamed.ContextListener
import unnamed.CoroutineTask2
import unnamed.FileItem
import unnamed.FileListAdapter
import unnamed.FileScanResult
import unnamed.FileSizeUtils
import unnamed.FilterStateViewModel
import unnamed.FormatUtils
import unnamed.InsetsListener
import unnamed.InterstitialAdManager
import unnamed.JunkNotificationHelper
import unnamed.LargeFileActivityInjector
import unnamed.NotificationChannels
import unnamed.ScanStatus
import unnamed.SubscriptionBillingManager
import unnamed.ToastUtils
import unnamed.ViewClickListener

class LargeFileActivity : BaseActivity2() {

    companion object {
        const val ZERO_COUNT = 0

        @JvmStatic
        fun bindState(activity: LargeFileActivity, state: FileScanResult) {
            with(activity.binding) {
                val videos = state.videos
                val audios = state.audios
                val images = state.images
                val documents = state.documents

                val totalSizeText = FormatUtils.formatSize(state.totalSize)
                // Splits the formatted total at its spaces into number and unit, so a text such as
                // "12.5 MB" puts "12.5" in tvJunkSize and "MB" in tvJunkSizeUnit.
                tvJunkSize.text = totalSizeText.split(" ")[0]
                tvJunkSizeUnit.text = totalSizeText.split(" ")[1]
                // The formatted selected size is kept on the activity so the button label and the
                // clean text share one value.
                // From the clean on it keeps the size selected when the clean started.
                if (state.status < ScanStatus.Cleaning) activity.tvJunkSizeText = FileSizeUtils.toReadableSize(state.selectedSize())
                // The bare size is set first, then replaced below by the clean label when
                // something is selected.
                tvBtnDel.text = activity.tvJunkSizeText

                // With, say, 40 MB selected the button reads the clean string followed by "( 40 MB
                // )". With nothing selected the whole delete card is hidden instead.
                if (state.selectedSize() > 0L) {
                    val cleanLabel = activity.getString(R.string.clean)
                    val text = "( ${activity.tvJunkSizeText} )"
                    tvBtnDel.text = "$cleanLabel $text"
                } else {
                    // Only setLoading(true) makes the card visible again, and the next emission
                    // with nothing selected hides it again.
                    deleteCard.visibility = View.GONE
                }

                // Each category label shows the summed size of all its items, whether or not they
                // are selected.
                videoFilesSizeTv.text = FormatUtils.formatSize(videos.sumOf { it.size })
                audioFilesSizeTv.text = FormatUtils.formatSize(audios.sumOf { it.size })
                imageFilesSizeTv.text = FormatUtils.formatSize(images.sumOf { it.size })
                documentsFilesSizeTv.text = FormatUtils.formatSize(documents.sumOf { it.size })

                setArrowIcon(selectedIconVideo, videos)
                setArrowIcon(selectedIconAudio, audios)
                setArrowIcon(selectedIconImages, images)
                setArrowIcon(selectedIconDocument, documents)

                activity.videoAdapter.updateItems(videos)
                activity.audioAdapter.updateItems(audios)
                activity.imageAdapter.updateItems(images)
                activity.documentAdapter.updateItems(documents)

                activity.setCategoryEnabled(videoFileArrow, selectedIconVideo, videos)
                activity.setCategoryEnabled(audioArrow, selectedIconAudio, audios)
                activity.setCategoryEnabled(imageArrow, selectedIconImages, images)
                activity.setCategoryEnabled(documentsArrow, selectedIconDocument, documents)

                // Checked last so that it overrides both button texts set above whenever the scan
                // found nothing.
                if (state.totalSize <= 0L) {
                    tvBtnDel.text = activity.getString(R.string.got_it)
                }
            }
        }

        // Filled icon only when every item of a non-empty category is selected.
        @JvmStatic
        fun setArrowIcon(view: ImageView, tagStore: List<FileItem>) {
            // The emptiness check comes first because Kotlin's all returns true on an empty list,
            // which would otherwise show an empty category as fully selected.
            if (tagStore.isNotEmpty()) {
                if (tagStore.all { it.isSelected }) {
                    view.setImageResource(R.drawable.filled_new_ui)
                } else {
                    view.setImageResource(R.drawable.unfilled_new_ui)
                }
            } else {
                view.setImageResource(R.drawable.unfilled_new_ui)
            }
        }
    }

    /**
     * Guards injectDependencies so the singleton lookups and field assignments run only once per
     * instance.
     */
    var isInjected = false

    init {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(ContextListener(this, 14))
    }

    val viewModel: FilterStateViewModel by viewModels()
    /**
     * Empty until the first result arrives, and kept unchanged once the status reaches Cleaning.
     */
    var tvJunkSizeText: String = ""
    lateinit var binding: ActivityLargeFileBinding
    var isInitialized = false
    var isDeleting = false
    lateinit var videoAdapter: FileListAdapter
    lateinit var audioAdapter: FileListAdapter
    lateinit var documentAdapter: FileListAdapter
    lateinit var imageAdapter: FileListAdapter
    var attemptGuardEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLargeFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(24))

        // Builds the four lists and draws the scan's phases (loading, list, cleaning, result).
        lifecycleScope.launch { CoroutineTask2(this@LargeFileActivity, viewModel.scanState, binding, 8).invoke(this) }

        val state: StateFlow<FileScanResult> = viewModel.scanState

        // A StateFlow hands its current value to a new collector at once, so the screen is bound
        // as soon as collection starts. Collection ends when lifecycleScope is cancelled with the
        // activity.
        lifecycleScope.launch {
            state.collect { result ->
                bindState(this@LargeFileActivity, result)
            }
        }

        binding.run {
            backArrow.setOnClickListener(ActionClickListener2(this@LargeFileActivity, 2))
            deleteCard.setOnClickListener(ActionClickListener2(this@LargeFileActivity, 4))
            selectedIconAudio.setOnClickListener(ActionClickListener2(this@LargeFileActivity, 5))
            selectedIconVideo.setOnClickListener(ActionClickListener2(this@LargeFileActivity, 6))
            selectedIconImages.setOnClickListener(ActionClickListener2(this@LargeFileActivity, 0))
            selectedIconDocument.setOnClickListener(ActionClickListener2(this@LargeFileActivity, 1))
            // Inside binding.run, this is the binding rather than the activity, so these listeners
            // receive the view binding.
            videoFileArrow.setOnClickListener(ViewClickListener(this, 0))
            audioArrow.setOnClickListener(ViewClickListener(this, 1))
            imageArrow.setOnClickListener(ViewClickListener(this, 2))
            documentsArrow.setOnClickListener(ViewClickListener(this, 3))
            emptyLayout.actionCard.setOnClickListener(ActionClickListener2(this@LargeFileActivity, 3))
        }
    }

    /**
     * Called by bindState for each category on every emission, so a category's arrow and select
     * icon are enabled exactly while its list is non-empty.
     */
    fun setCategoryEnabled(
        arrowIcon: ImageView,
        selectedIcon: ImageView,
        category: List<FileItem>
    ) {
        if (category.isNotEmpty()) {
            // Colours are read through mActivity, the base activity's context field.
            arrowIcon.setColorFilter(mActivity.getColor(R.color.black))
            selectedIcon.isEnabled = true
            arrowIcon.isEnabled = true
        } else {
            arrowIcon.setColorFilter(mActivity.getColor(R.color.shadedColor))
            // A later non-empty list recolours the arrow and enables both views again.
            selectedIcon.isEnabled = false
            arrowIcon.isEnabled = false
        }
    }

    /**
     * When isReady is true the data list and delete card are shown and the empty layout hidden,
     * and when it is false the reverse.
     */
    fun setLoading(isReady: Boolean) {
        with(binding) {
            val emptyContent: View = emptyLayout.contentLayout
            if (isReady) {
                dataLayout.visibility = View.VISIBLE
                deleteCard.visibility = View.VISIBLE
                emptyContent.visibility = View.GONE
            } else {
                dataLayout.visibility = View.GONE
                deleteCard.visibility = View.GONE
                emptyContent.visibility = View.VISIBLE
            }
            // The title text and back arrow are set white in both branches.
            toolsTv.setTextColor(mActivity.getColor(R.color.white))
            backArrow.setColorFilter(mActivity.getColor(R.color.white))
        }
    }

    override fun handleBackPress() {
        // The analytics instance is created lazily from the application context. Any exception
        // during logging is caught, so a failed event does not stop the rest of the back handling.
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                val context = MyBaseApp.appContext
                if (context != null) {
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
            }
            AnalyticsHolder.firebaseAnalytics.logEvent("large_files_backpress_clicked".trim(), Bundle())
        } catch (e: Exception) {
        }
        // While a deletion runs the activity stays open and only shows a toast, so a back press
        // cannot finish it mid-delete.
        if (isDeleting) {
            val activity = mActivity
            val message = getString(R.string.deletion_in_progress_please_wait)
            ToastUtils.show(activity, message)
            return
        }
        finish()
    }

    // Fills the base activity's dependencies from the singleton component, only once.
    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            // The generated component is cast through LargeFileActivityInjector to
            // ActivityComponentImpl to reach the singleton component that holds the providers.
            val singletonComponent =
                ((generatedComponent() as LargeFileActivityInjector) as ActivityComponentImpl).singletonComponent
            // The base activity's fields, under its names.
            sharedPreferences = singletonComponent.appPreferencesProvider.get() as AppPreferences
            // Each provider's result is cast to the declared type before it is assigned, so a
            // provider that returns a different type fails here with a ClassCastException.
            serviceHandler = singletonComponent.notificationChannelsProvider.get() as NotificationChannels
            helper = singletonComponent.junkNotificationHelperProvider.get() as JunkNotificationHelper
            productsPurchaseHelper = singletonComponent.billingManagerProvider.get() as BillingManager
            subscriptionHelper =
                singletonComponent.subscriptionBillingManagerProvider.get() as SubscriptionBillingManager
            mainCoroutineDispatcher = singletonComponent.mainDispatcherProvider.get() as MainCoroutineDispatcher
            internetController = singletonComponent.connectivityRepositoryProvider.get() as ConnectivityRepository
            nativeAdController = singletonComponent.appRepositoryProvider.get() as AppRepository
            singletonComponent.componentRegistryProvider.get() as ComponentRegistry
            interstitialNewController = singletonComponent.interstitialAdManagerProvider.get() as InterstitialAdManager
            mediaPlayerController = singletonComponent.backgroundWorkerFactoryProvider.get() as BackgroundWorkerFactory
            googleMobileAdsConsentManager = singletonComponent.appConfigProvider.get() as AppConfig
        }
    }
}
