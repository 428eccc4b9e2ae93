/*
 * Lets the user compress the photos chosen on the media loader screen and then view the compressed
 * results. onCreate finds every required view, stops if one is missing, and then wires a paging
 * preview, a quality slider with preset labels, and a slider for the results. The activity keeps
 * the compression settings and results in its own fields: quality, compressedFiles, fileSizes,
 * compressedSize and sizeMode. Listener classes read and change these fields through the activity
 * instance. injectDependencies must run before the injected fields are used. The result view is
 * shown directly or deferred to onResume through pendingResultView.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import kotlinx.coroutines.launch
import unnamed.ActivityClickListener
import unnamed.ActivityComponentImpl
import unnamed.AdConfig
import unnamed.AnalyticsHolder
import unnamed.BaseActivity2
import unnamed.CompressClickListener
import unnamed.ContextListener
import unnamed.ErrorReporter
import unnamed.ExpandToggle
import unnamed.ImageSlideItem
import unnamed.MediaItem
import unnamed.PageChangeListener
import unnamed.PhotoPagerAdapter
import unnamed.SliderChangeListener
import unnamed.SourceBufferHolder
import unnamed.ToastUtils
import unnamed.ViewFinder

/**
 * Screen with two views that swap with each other: compressSV holds the settings, and saveSV shows
 * the results. handleBackPress acts differently depending on which of the two is visible.
 */
class PhotoCompressActivity : BaseActivity2() {

    /**
     * Holds the views found in onCreate. Until onCreate assigns it, reading it throws, so every
     * method that uses it must run after a successful onCreate.
     */
    lateinit var binding: ExpandToggle
    /**
     * handleBackPress resets this to 0 when it leaves the result view.
     */
    var state = 0
    /**
     * When true, the next onResume clears it and then calls showResultView. The result view is
     * therefore shown once, on the next resume, and not at the moment the flag is set.
     */
    var pendingResultView = false
    /**
     * Set only in injectDependencies.
     */
    lateinit var repository: SourceBufferHolder
    /**
     * Guard that makes repeated injectDependencies calls do nothing after the first one.
     */
    var injected = false

    /**
     * ComponentActivity calls context-available listeners during onCreate, so registering in the
     * initializer puts this listener in place before that happens.
     */
    init {
        addOnContextAvailableListener(ContextListener(this, 21))
    }

    /**
     * Compression quality that compressAllImages passes to Compressor. The default of 75 matches
     * the medium preset that updateQualityLabels checks for.
     */
    var quality = 75f
    /**
     * Filled by compressAllImages, which clears it first. handleBackPress also clears it when
     * leaving the results.
     */
    val compressedFiles = ArrayList<File>()
    /**
     * handleBackPress restores this to 100 when going back from the results.
     */
    var compressedSize = 100L
    /**
     * handleBackPress restores this to 2, together with compressedSize.
     */
    var sizeMode = 2
    /**
     * Maps each compressed file's absolute path to the original file's length in bytes. The
     * LinkedHashMap keeps the entries in compression order. Compressing to a path already in the
     * map replaces its value.
     */
    val fileSizes = LinkedHashMap<String, Long>()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Switches from the compress layouts to the results. It shows the ad container and saveSV,
     * hides the settings, the progress layout and the compress button, and reapplies the app bar
     * colour to the root view.
     */
    fun showResultView() {
        val binding = binding
        binding.nativeAd.visibility = View.VISIBLE
        binding.compressSV.visibility = View.GONE
        binding.compressingLayout.visibility = View.GONE
        binding.saveSV.visibility = View.VISIBLE

        val color = activity().getColor(R.color.newAppBg)
        ToastUtils.applyBarColor(activity(), color, binding.main)
        binding.compressAllTv.visibility = View.GONE
    }

    /**
     * Shows the chosen item's original image and its size in the "before" views. The work runs in
     * lifecycleScope, so it is cancelled if the activity is destroyed. A missing file has length
     * 0, so it displays a zero size. For example, 2,500,000 bytes is shortened to about 2.5 MB.
     */
    fun loadPreview(item: MediaItem) {
        val binding = binding
        lifecycleScope.launch {
            val original = File(item.path)
            binding.beforeIv.setImageURI(Uri.fromFile(original))
            binding.beforeSizeTv.text = Formatter.formatShortFileSize(this@PhotoCompressActivity, original.length())
        }
    }

    /**
     * Copies each provider's instance from the singleton component into the base activity's
     * fields. This depends on generatedComponent() being an ActivityComponentImpl; otherwise the
     * cast throws.
     */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        val singletonComponent = (generatedComponent() as ActivityComponentImpl).singletonComponent
        // The base activity's fields, under its names.
        sharedPreferences = singletonComponent.appPrefsProvider.get()
        serviceHandler = singletonComponent.notificationChannelsProvider.get()
        helper = singletonComponent.junkNotificationHelperProvider.get()
        productsPurchaseHelper = singletonComponent.billingManagerProvider.get()
        subscriptionHelper = singletonComponent.subscriptionBillingManagerProvider.get()
        mainCoroutineDispatcher = singletonComponent.mainDispatcherProvider.get()
        internetController = singletonComponent.connectivityRepositoryProvider.get()
        nativeAdController = singletonComponent.appRepositoryProvider.get()
        // The provided instance is not kept.
        singletonComponent.helperProvider.get()
        singletonComponent.componentRegistryProvider.get()
        interstitialNewController = singletonComponent.interstitialAdManagerProvider.get()
        mediaPlayerController = singletonComponent.backgroundWorkerFactoryProvider.get()
        googleMobileAdsConsentManager = singletonComponent.appConfigProvider.get()
        // The compressed-image DAO; the database hands out its SourceBufferHolder.
        repository = singletonComponent.compressedImageDaoProvider.get() as SourceBufferHolder
    }

    /**
     * Order matters here. The views are found before setContentView so a missing one can be
     * reported. The binding must exist before insets, colours, ads, the pager and listeners are
     * set up. updateQualityLabels runs last, once the slider exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(R.layout.activity_photo_compress, null, false)
        // Id of the view being looked up, reported if it is missing.
        var id = R.id.afterIv
        // Each lookup sets id before it searches, so if it returns null the labelled block ends
        // with null and id still names the view that was missing. Views whose result is discarded
        // are only checked for presence.
        val viewBinding = run findViews@{
            val afterIv = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@findViews null
            id = R.id.afterSizeTv
            val afterSizeTv = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.afterTv
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.backArrow
            val backArrow = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@findViews null
            id = R.id.backToHomeTv
            val backToHomeTv = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.beforeIv
            val beforeIv = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@findViews null
            id = R.id.beforeSizeTv
            val beforeSizeTv = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.beforeTv
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.compressAllTv
            val compressAllTv = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.compressSV
            val compressSV = ViewFinder.findChildViewById(view, id) as ScrollView? ?: return@findViews null
            id = R.id.compressTitleTv
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.compressTitleTv2
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.compressingLayout
            val compressingLayout = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@findViews null
            id = R.id.imageLayout
            ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@findViews null
            id = R.id.line
            val line = ViewFinder.findChildViewById<View>(view, id) ?: return@findViews null
            id = R.id.line_bottom
            val lineBottom = ViewFinder.findChildViewById<View>(view, id) ?: return@findViews null
            id = R.id.line_top
            val lineTop = ViewFinder.findChildViewById<View>(view, id) ?: return@findViews null
            // The inflated root is the main ConstraintLayout. It is passed twice to ExpandToggle,
            // as both the first and the fourteenth argument.
            val main = view as ConstraintLayout
            id = R.id.nativeAd
            val nativeAd = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@findViews null
            id = R.id.photoSettingCard
            ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@findViews null
            id = R.id.qualitySlider
            val qualitySlider = ViewFinder.findChildViewById(view, id) as Slider? ?: return@findViews null
            id = R.id.saveAllTv
            val saveAllTv = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.saveImageSlider
            val saveImageSlider = ViewFinder.findChildViewById(view, id) as ImageSlider? ?: return@findViews null
            id = R.id.saveImageSliderCard
            ViewFinder.findChildViewById(view, id) as CardView? ?: return@findViews null
            id = R.id.saveSV
            val saveSV = ViewFinder.findChildViewById(view, id) as ScrollView? ?: return@findViews null
            id = R.id.scanAnim
            ViewFinder.findChildViewById(view, id) as LottieAnimationView? ?: return@findViews null
            id = R.id.screenTitle
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.selectAll
            ViewFinder.findChildViewById(view, id) as CheckBox? ?: return@findViews null
            id = R.id.selectedImageRV
            val selectedImageRV = ViewFinder.findChildViewById(view, id) as ViewPager? ?: return@findViews null
            id = R.id.settingLayout
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@findViews null
            id = R.id.sizeLayout
            ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@findViews null
            id = R.id.toolbarLayout
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@findViews null
            id = R.id.tvInformation
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.tv_large
            val tvLarge = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.tv_medium
            val tvMedium = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.tvPercentage
            val tvPercentage = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            id = R.id.tv_small
            val tvSmall = ViewFinder.findChildViewById(view, id) as TextView? ?: return@findViews null
            // The arguments are positional, so this order must match ExpandToggle's constructor
            // exactly.
            ExpandToggle(
                main, afterIv, afterSizeTv, backArrow, backToHomeTv,
                beforeIv, beforeSizeTv, compressAllTv, compressSV, compressingLayout,
                line, lineBottom, lineTop, main, nativeAd,
                qualitySlider, saveAllTv, saveImageSlider, saveSV, selectedImageRV,
                tvLarge, tvMedium, tvPercentage, tvSmall
            )
        }
        // Reports the resource name of the first missing view and returns before setContentView,
        // which leaves binding unassigned.
        if (viewBinding == null) {
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
            return
        }
        this@PhotoCompressActivity.binding = viewBinding
        setContentView(view)
        // Edge-to-edge drawing puts content under the system bars. This padding moves the root's
        // content inside them, and the listener returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { insetsView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetsView.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The same bar colour is applied again by showResultView when the result view opens.
        val color = getColor(R.color.newAppBg)
        ToastUtils.applyBarColor(this, color, binding.main)

        // Creates the shared analytics instance only once, and only when an app context exists.
        // Any exception is swallowed, so analytics cannot stop the screen from opening.
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                MyBaseApp.appContext?.let { context ->
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
            }
            AnalyticsHolder.firebaseAnalytics?.logEvent("Compress_on_create".trim(), Bundle())
        } catch (_: Exception) {
        }
        val nativeAdContainer = this@PhotoCompressActivity.binding.nativeAd
        // The native ad loads only for users who are not premium and when ads are allowed. In
        // every other case the container is hidden, so it takes no space.
        if (!this@PhotoCompressActivity.premiumManager().isPremium() && this@PhotoCompressActivity.adsManager().canShowAds()) {
            nativeAdContainer.visibility = View.VISIBLE
            this@PhotoCompressActivity.loadNativeAd(0, "KEY_FOR_COMPRESS_NATIVE", AdConfig.compressNativeAdId, AdConfig.compressNativeIssued, AdConfig.compressNativeClicked, AdConfig.compressNativeImpression, nativeAdContainer, AdConfig.closeInterstitialForCompress, AdConfig.compressNativeRequested)
        } else {
            nativeAdContainer.visibility = View.GONE
        }

        val selectedImageRV: ViewPager = this@PhotoCompressActivity.binding.selectedImageRV
        val selectedItems = MediaLoaderActivity.selectedItems

        val adapter = PhotoPagerAdapter(selectedItems, activity())
        selectedImageRV.adapter = adapter
        // Keeps three pages on each side of the current one alive.
        selectedImageRV.offscreenPageLimit = 3

        // Starts at 1,073,741,823 (Int.MAX_VALUE / 2), which leaves room to swipe a long way in
        // both directions. How that position maps to an item is left to PhotoPagerAdapter.
        selectedImageRV.setCurrentItem(Int.MAX_VALUE / 2, false)
        selectedImageRV.addOnPageChangeListener(PageChangeListener(adapter, this))

        // With an empty selection no preview is loaded, and indexing element 0 would throw.
        if (selectedItems.isNotEmpty()) {
            loadPreview(selectedItems[0])
        }

        // The static index is shared by every instance. It starts at 0 to match the preview of the
        // first item and is reset again in onDestroy and on back.
        PhotoPagerAdapter.selectedIndex = 0

        val saveSlider = this@PhotoCompressActivity.binding.saveImageSlider
        // Builds one slide per selected item from its URI string, in selection order, so the
        // results slider follows the pager's item order.
        val slideList = ArrayList<ImageSlideItem>()
        for (item in selectedItems) {
            val item2 = ImageSlideItem()
            item2.imageUrl = item.uri.toString()
            slideList.add(item2)
        }
        saveSlider.setImageList(slideList)

        // The screen always opens on the settings view, even if a previous instance had reached
        // the results.
        this@PhotoCompressActivity.binding.compressSV.visibility = View.VISIBLE
        this@PhotoCompressActivity.binding.compressingLayout.visibility = View.GONE
        this@PhotoCompressActivity.binding.saveSV.visibility = View.GONE

        // The integer chooses which action the shared listener class performs: 0 for the back
        // arrow and 1 for back-to-home. The compress listeners below use 0 to 2 for the small,
        // medium and large labels and 3 for compress-all.
        this@PhotoCompressActivity.binding.backArrow.setOnClickListener(ActivityClickListener(this@PhotoCompressActivity, 0))

        val qualitySlider = this@PhotoCompressActivity.binding.qualitySlider
        qualitySlider.addOnChangeListener(SliderChangeListener(this@PhotoCompressActivity))

        this@PhotoCompressActivity.binding.tvSmall.setOnClickListener(CompressClickListener(this@PhotoCompressActivity, this@PhotoCompressActivity.binding, 0))
        this@PhotoCompressActivity.binding.tvMedium.setOnClickListener(CompressClickListener(this@PhotoCompressActivity, this@PhotoCompressActivity.binding, 1))
        this@PhotoCompressActivity.binding.tvLarge.setOnClickListener(CompressClickListener(this@PhotoCompressActivity, this@PhotoCompressActivity.binding, 2))

        this@PhotoCompressActivity.binding.compressAllTv.setOnClickListener(CompressClickListener(this@PhotoCompressActivity, this@PhotoCompressActivity.binding, 3))
        this@PhotoCompressActivity.binding.saveAllTv.setOnClickListener(CompressClickListener(this@PhotoCompressActivity.binding, this@PhotoCompressActivity))
        this@PhotoCompressActivity.binding.backToHomeTv.setOnClickListener(ActivityClickListener(this@PhotoCompressActivity, 1))

        // With exactly one image selected, the button shows the singular compress text.
        if (MediaLoaderActivity.selectedItems.size == 1) {
            this@PhotoCompressActivity.binding.compressAllTv.text = getString(R.string.compress)
        }
        // Makes the preset label colours match the slider's starting value.
        updateQualityLabels(this@PhotoCompressActivity.binding.qualitySlider.value)
    }

    /**
     * Resets the shared static index so the next instance does not start on a stale position.
     */
    override fun onDestroy() {
        PhotoPagerAdapter.selectedIndex = 0
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (this@PhotoCompressActivity.pendingResultView) {
            this@PhotoCompressActivity.pendingResultView = false
            showResultView()
        }
    }

    /**
     * From the results, it resets the compression fields and restarts MainActivity on tab 1. From
     * the settings view, it resets the pager index and just finishes. Both paths set RESULT_OK
     * first.
     */
    override fun handleBackPress() {
        if (this@PhotoCompressActivity.binding.saveSV.visibility == View.VISIBLE) {
            this@PhotoCompressActivity.binding.saveSV.visibility = View.GONE
            this@PhotoCompressActivity.binding.compressSV.visibility = View.VISIBLE
            this@PhotoCompressActivity.state = 0
            this@PhotoCompressActivity.compressedSize = 100L
            this@PhotoCompressActivity.sizeMode = 2
            this@PhotoCompressActivity.compressedFiles.clear()
            this@PhotoCompressActivity.setResult(RESULT_OK)
            val intent = Intent(activity(), MainActivity::class.java)
                .putExtra("tabPos", 1)
            // NEW_TASK together with CLEAR_TASK clears the existing back stack, so MainActivity
            // becomes the only activity in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this@PhotoCompressActivity.startActivity(intent)
            this@PhotoCompressActivity.finish()
        } else {
            PhotoPagerAdapter.selectedIndex = 0
            setResult(RESULT_OK)
            this@PhotoCompressActivity.finish()
        }
    }

    /**
     * Highlights only the label for an exact value of 50, 75 or 100. Any other value, such as 60f,
     * leaves the current colours unchanged.
     */
    fun updateQualityLabels(selectedQuality: Float) {
        if (selectedQuality == 50f) {
            this@PhotoCompressActivity.binding.tvSmall.setTextColor(activity().getColor(R.color.blue))
            this@PhotoCompressActivity.binding.tvMedium.setTextColor(activity().getColor(R.color.indicator_gray))
            this@PhotoCompressActivity.binding.tvLarge.setTextColor(activity().getColor(R.color.indicator_gray))
        } else if (selectedQuality == 75f) {
            this@PhotoCompressActivity.binding.tvSmall.setTextColor(activity().getColor(R.color.indicator_gray))
            this@PhotoCompressActivity.binding.tvMedium.setTextColor(activity().getColor(R.color.blue))
            this@PhotoCompressActivity.binding.tvLarge.setTextColor(activity().getColor(R.color.indicator_gray))
        } else if (selectedQuality == 100f) {
            this@PhotoCompressActivity.binding.tvSmall.setTextColor(activity().getColor(R.color.indicator_gray))
            this@PhotoCompressActivity.binding.tvMedium.setTextColor(activity().getColor(R.color.indicator_gray))
            this@PhotoCompressActivity.binding.tvLarge.setTextColor(activity().getColor(R.color.blue))
        }
    }

    /**
     * Compresses every selected item in order. A failure on any item ends the loop: items already
     * compressed stay in compressedFiles and fileSizes, and the error is printed but not passed to
     * the caller.
     */
    suspend fun compressAllImages() {
        try {
            compressedFiles.clear()
            val items = MediaLoaderActivity.selectedItems
            for (item in items) {
                val original = File(item.path)
                // The original size is read before compression so the caller can compare before
                // and after.
                val originalSize = original.length()
                val compressed = Compressor.compress(this@PhotoCompressActivity, original) {
                    // toInt truncates the fraction, so a quality of 75.9f is passed as 75.
                    quality(this@PhotoCompressActivity.quality.toInt())
                }
                // Keyed by the compressed file's path so the original size can be found from an
                // entry in compressedFiles.
                fileSizes[compressed.absolutePath] = originalSize
                compressedFiles.add(compressed)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
