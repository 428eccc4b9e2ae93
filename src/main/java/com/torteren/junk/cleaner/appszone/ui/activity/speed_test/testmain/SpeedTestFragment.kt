/*
 * Runs a network speed test screen. It reads a test URL from the navigation arguments, asks
 * SpeedTestFragmentViewModel to measure ping and run the test, and copies the view model's ping,
 * speed, chart-entry and finished flows into fields, text views and a three-line chart. A
 * broadcast receiver watches connectivity and Wi-Fi changes. When the connection drops it switches
 * to the error layout and flags a retest, which onResume starts once the network is back. When the
 * test finishes, showTestDone switches to the results layout, maps the final speeds to a
 * SignalStrength with getSpeedRating, animates a progress bar to match and loads a native ad for
 * non-premium users. setupChart must build the chart data before entries are added at dataset
 * indexes 1 and 2, and startSpeedTest rebuilds it on every run.
 */
package com.torteren.junk.cleaner.appszone.ui.activity.speed_test.testmain

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.ui.activity.speed_test.SpeedTestActivity
import com.torteren.junk.cleaner.appszone.utils.AnalyticsHelper
import ads.AdSettings
import databinding.FragmentSpeedTestBinding
import kotlinx.coroutines.launch
import model.SignalStrength
import navigation.SpeedTestScreen
import utils.ActivityUtils

/**
 * networkChecker, premiumChecker, destroyNativeAd, loadNativeAd and the ad fields assigned in
 * showTestDone are not declared here and come from StorageUtils or its ancestors.
 */
class SpeedTestFragment : StorageUtils() {

    /**
     * Scoped to this fragment through viewModels, so the same view model instance serves every
     * collector below and every call from the test methods.
     */
    private val viewModel: SpeedTestFragmentViewModel by viewModels()
    private val navArgs: SpeedTestFragmentArgs by navArgs()
    private lateinit var binding: FragmentSpeedTestBinding

    /**
     * Set from navArgs.url in onCreateView, before onViewCreated runs the first test, and
     * shortened in place by every startSpeedTest call.
     */
    private lateinit var mUrl: String

    /**
     * These hold the latest values from the view model's flows. showTestDone rates with the two
     * speeds and buildShareMessage prints all three, so both see whatever value arrived last,
     * which stays 0 if nothing was emitted.
     */
    private var ping: Int = 0
    private var downloadSpeed = 0.0
    private var uploadSpeed = 0.0

    /**
     * Only the connectivity receiver sets this, when the connection is lost; onResume clears it
     * and restarts the test if the network is back.
     */
    private var pendingRetest = false
    /**
     * Created and registered only on API 24 and above, which is why onDestroyView checks
     * isInitialized before unregistering.
     */
    private lateinit var receiver: BroadcastReceiver

    /**
     * Backing lists for the download and upload datasets; setupChart creates new ones on every
     * call.
     */
    private lateinit var mListDownload: ArrayList<Entry>
    private lateinit var mListUpload: ArrayList<Entry>
    /**
     * Holds the datasets in the order baseline, download, upload. The collectors and
     * startSpeedTest address download and upload by index 1 and 2, so this order must not change.
     */
    private lateinit var mLineDataset: ArrayList<ILineDataSet>
    private lateinit var mLineData: LineData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpeedTestBinding.inflate(inflater, container, false)
        mUrl = navArgs.url

        // prepareTest runs before the view is returned, so it comes before the measurePing and
        // runSpeedTest calls made from onViewCreated.
        viewModel.prepareTest()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering a receiver that is not registered throws. Any exception here is swallowed
        // so teardown still reaches cancelTest.
        try {
            if (::receiver.isInitialized) {
                requireActivity().unregisterReceiver(receiver)
            }
        } catch (_: Exception) {
        }
        // Cancels the view model's test whenever the fragment's view is destroyed.
        viewModel.cancelTest()
    }

    override fun onResume() {
        super.onResume()
        // pendingRetest is set only by a drop seen by the receiver. The retest waits until the
        // fragment resumes, for example after returning from the Wi-Fi settings opened by
        // btnConnectNow, and starts only if the network is connected by then.
        if (pendingRetest) {
            pendingRetest = false
            if (networkChecker.isConnected()) startSpeedTest()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.shareLayout.setOnClickListener { shareResult() }

        ActivityUtils.visible(binding.btnConnectNow)
        if ((requireActivity().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            ContextCompat.getColor(requireActivity(), R.color.always_white)
        } else {
            ContextCompat.getColor(requireActivity(), R.color.black)
        }

        // --- Network change broadcast receiver registration ---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            }
            // The receiver reacts only to loss of connectivity: it marks a pending retest and
            // shows the error layout. A regained connection triggers nothing here.
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (!networkChecker.isConnected()) {
                        pendingRetest = true
                        showConnectionError()
                    }
                }
            }
            requireActivity().registerReceiver(receiver, filter)
        }

        binding.backIcon.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each collector is launched in the fragment's lifecycleScope. The download and upload
        // collectors write speeds as plain toString text, so a value of 12.5 shows as "12.5".
        lifecycleScope.launch {
            viewModel.ping.collect { ping = it }
        }
        lifecycleScope.launch {
            viewModel.downloadSpeed.collect {
                downloadSpeed = it
                binding.tvDownloadSpeed.text = it.toString()
            }
        }
        lifecycleScope.launch {
            viewModel.uploadSpeed.collect {
                uploadSpeed = it
                binding.tvUploadSpeed.text = it.toString()
            }
        }
        lifecycleScope.launch {
            // Download entries go to dataset index 1 and upload entries to index 2, matching the
            // order set in setupChart. notifyDataSetChanged makes the chart take in the new entry.
            viewModel.downloadEntry.collect { entry ->
                binding.linechartStrength.data.addEntry(entry, 1)
                binding.linechartStrength.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            viewModel.uploadEntry.collect { entry ->
                binding.linechartStrength.data.addEntry(entry, 2)
                binding.linechartStrength.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            // showTestDone runs only on a true emission; false emissions are ignored.
            viewModel.testFinished.collect { finished ->
                if (finished) showTestDone()
            }
        }

        // The first test starts as soon as the view is created. If offline, startSpeedTest shows
        // the error layout and skips setupChart, so the setupChart call below is what builds the
        // chart in that case.
        startSpeedTest()
        binding.retestBtn.setOnClickListener { startSpeedTest() }
        // Results can also be opened by this button, so showTestDone may run more than once; it
        // empties its ad containers first.
        binding.btnResults.setOnClickListener { showTestDone() }
        binding.btnConnectNow.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        binding.shareIcon.setOnClickListener { shareResult() }
        setupChart(requireActivity())
    }

    /**
     * Builds the chart from scratch. A flat baseline from x 0 to testDuration*1000 fixes the x
     * range before any data arrives, and the empty download and upload datasets are filled later
     * by the collectors. Errors are printed and swallowed.
     */
    fun setupChart(activity: Activity) {

        try {
            mListDownload = ArrayList()
            mListUpload = ArrayList()
            val listGeneral: ArrayList<Entry> = ArrayList()
            listGeneral.add(Entry(0f, 0f))
            // Example: a testDuration of 10 puts the baseline's end at x 10000, so the axis spans
            // 0 to 10000 from the start.
            val lastX = (viewModel.testDuration * 1000)
            listGeneral.add(Entry(lastX, 0f))

            val setGeneral = LineDataSet(listGeneral, getString(R.string.speed)).apply {
                setDrawCircles(false)
                setDrawValues(false)
                color = ContextCompat.getColor(activity, R.color.whiteToBlackAb)
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }
            val download = LineDataSet(mListDownload, getString(R.string.speed)).apply {
                setDrawCircles(false)
                setDrawValues(false)
                color = ContextCompat.getColor(activity, R.color.download)
                mode = LineDataSet.Mode.CUBIC_BEZIER
                lineWidth = 2f
            }
            val upload = LineDataSet(mListUpload, getString(R.string.speed)).apply {
                setDrawCircles(false)
                setDrawValues(false)
                color = ContextCompat.getColor(activity, R.color.upload)
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }

            upload.lineWidth = 2f

            mLineDataset = ArrayList()
            mLineDataset.add(setGeneral)
            mLineDataset.add(download)
            mLineDataset.add(upload)

            // Assigning new LineData to the chart replaces every entry from an earlier run.
            mLineData = LineData(mLineDataset)
            binding.linechartStrength.data = mLineData

            // Dragging and scaling are off, so the chart is display only. animateX reveals it left
            // to right over 3000 ms.
            binding.linechartStrength.apply {
                isDragEnabled = false
                setScaleXEnabled(false)
                setScaleYEnabled(false)
                xAxis.run {
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                }
                axisLeft.run {
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                }
                axisRight.run {
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                }
                animateX(3000)
                description.isEnabled = false
                legend.isEnabled = false
                setDrawBorders(false)
            }
            // Axis grid and label colors use whiteToBlackAb, the same color as the baseline.
            val toBlackAb = ContextCompat.getColor(requireActivity(), R.color.whiteToBlackAb)
            binding.linechartStrength.run {
                xAxis.gridColor = toBlackAb
                xAxis.textColor = toBlackAb

                axisLeft.gridColor = toBlackAb
                axisLeft.textColor = toBlackAb

                axisRight.gridColor = toBlackAb
                axisRight.textColor = toBlackAb
            }
            binding.linechartStrength.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts or restarts a test when connected. It clears any native ad, switches to the testing
     * layout, rebuilds the chart, measures ping, resets the speed texts and passes the shortened
     * URL to runSpeedTest. When offline it only shows the error layout.
     */
    fun startSpeedTest() {
        if (networkChecker.isConnected()) {


            // The native ad from an earlier result screen is removed before testing starts.
            binding.nativeContainer.removeAllViews()
            destroyNativeAd()
            // --- Firebase Analytics ---
            AnalyticsHelper.logEvent(requireActivity(), "Speed_testing_started")
            // Static fields on SpeedTestActivity record which screen is showing; showTestDone sets
            // this back to SPEED_TEST_FIRST_FRAGMENT.
            SpeedTestActivity.currentScreen = SpeedTestScreen.SPEED_TESTING_FRAGMENT

            ActivityUtils.gone(binding.shareIcon)
            ActivityUtils.visible(binding.groupSpeedtest)
            ActivityUtils.visible(binding.gaugeCenter)
            ActivityUtils.gone(binding.containerError)
            ActivityUtils.visible(binding.speedView)
            binding.textTitle.text = getString(R.string.speed_test)

            setupChart(requireActivity())

            ActivityUtils.gone(binding.testDoneLayout)
            ActivityUtils.gone(binding.retestBtn)
            ActivityUtils.visible(binding.testingMainLayout)

            // Ping is measured against a fixed host, not against the test URL.
            viewModel.measurePing("www.google.com")

            (binding.linechartStrength.data.getDataSetByIndex(1) as LineDataSet).values = ArrayList()

            (binding.linechartStrength.data.getDataSetByIndex(2) as LineDataSet).values = ArrayList()

            binding.tvDownloadSpeed.text = "--"
            binding.tvUploadSpeed.text = "--"

            // Drop the last path segment of the test URL
            val urlParts = mUrl.split("/").toTypedArray()
            mUrl = mUrl.replace(urlParts[mUrl.split("/").toTypedArray().size - 1], "")
            viewModel.runSpeedTest(mUrl)
        } else {
            showConnectionError()
        }
    }

    /**
     * Shows the error container in place of the gauge, chart and results, and sets the static
     * isErrorShown flag that showTestDone clears. While still offline a toast appears; if the
     * network is up, btnConnectNow is hidden instead.
     */
    fun showConnectionError() {
        SpeedTestActivity.isErrorShown = true

        ActivityUtils.gone(binding.groupSpeedtest)
        ActivityUtils.visible(binding.containerError)
        if (!networkChecker.isConnected()) {
            ActivityUtils.showToast(requireActivity(), getString(R.string.no_internet_connection))
        } else {
            ActivityUtils.gone(binding.btnConnectNow)
        }

        // INVISIBLE keeps the space these two views take in the layout, unlike the gone calls
        // below.
        binding.logicLayout.visibility = View.INVISIBLE
        binding.linechartStrength.visibility = View.INVISIBLE
        ActivityUtils.gone(binding.testDoneLayout)
        ActivityUtils.gone(binding.retestBtn)
        ActivityUtils.gone(binding.speedView)
        ActivityUtils.gone(binding.gaugeCenter)
    }

    /**
     * Cancels SpeedTestActivity.loadingDialog only while the activity is neither finishing nor
     * destroyed. requireActivity throws when the fragment is detached, and that exception is
     * caught too.
     */
    fun dismissSpeedTestDialog() {
        try {
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                val dialog = SpeedTestActivity.loadingDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.cancel()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Switches to the results layout and reloads the end-of-test native ad for non-premium,
     * connected users. It then marks the rating by showing some marker views and hiding the rest,
     * setting the status text and animating signalProgress.
     */
    fun showTestDone() {
        Log.d("cvv", "testDone: Called")
        binding.signalProgress.isEnabled = false
        // --- Firebase Analytics ---
        AnalyticsHelper.logEvent(requireActivity(), "Speed_test_result_shown")
        try {
            destroyNativeAd()
        } catch (e:Exception) {
        }
        // Both ad containers are emptied before loading, so repeated calls do not leave old ad
        // views behind.
        binding.nativeContainerEnd.removeAllViews()
        binding.bannerContainer.removeAllViews()
        // The ad fields are assigned first and loadNativeAd is called last, with the large layout
        // and the speed_test_native placement in nativeContainerEnd.
        if (!premiumChecker.isPremium() && networkChecker.isConnected()) {
            binding.nativeContainerEnd.visibility = View.VISIBLE
            adLoaded = false
            adFailed = false
            adEnabled = AdSettings.nativeEnabled
            mediaEnabled = AdSettings.nativeMediaEnabled
            adPlacement = "speed_test_native"
            adContainer = binding.nativeContainerEnd
            smallLayout = false
            largeLayout = true
            loadNativeAd()
        } else {
            binding.nativeContainerEnd.visibility = View.GONE
        }

        dismissSpeedTestDialog()
        binding.textTitle.text = getString(R.string.results)

        SpeedTestActivity.currentScreen = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT

        ActivityUtils.visible(binding.shareIcon)
        ActivityUtils.gone(binding.testingMainLayout)
        ActivityUtils.visible(binding.testDoneLayout)
        ActivityUtils.visible(binding.retestBtn)
        ActivityUtils.visible(binding.linechartStrength)

        SpeedTestActivity.isErrorShown = false
        ActivityUtils.gone(binding.containerError)
        ActivityUtils.visible(binding.logicLayout)

        // Rates on the last speeds received. Example: upload 12.5 and download 35 give STRONG,
        // because 35 is above 30 but not above 40.
        val rating = getSpeedRating(uploadSpeed, downloadSpeed)

        // Each branch sets one visibility pattern of the wt, wi, st, si, et and ei views and one
        // progress range. Within a branch, a later INVISIBLE call on a view overrides an earlier
        // visible call on the same view.
        when (rating.second) {
            SignalStrength.TOO_WEAK -> {
                ActivityUtils.visible(binding.wt1)
                ActivityUtils.visible(binding.wi1)
                ActivityUtils.visible(binding.st2)
                ActivityUtils.visible(binding.et2)
                val toBlackAb = ContextCompat.getColor(requireActivity(), R.color.ad_text)
                binding.et2.setTextColor(toBlackAb)
                binding.st2.setTextColor(toBlackAb)
                val toAppBackgroundColor =
                    ContextCompat.getColor(requireActivity(), R.color.red)
                binding.signalStatusText.text = getString(R.string.weak)
                binding.signalStatusText.setTextColor(toAppBackgroundColor)
                // TOO_WEAK and WEAK both animate 0 to 10 over 800 ms and show the weak text in
                // red; they differ only in which markers stay visible.
                animateProgress(0, 10, 800)
                binding.wt2.visibility = View.INVISIBLE
                binding.wi2.visibility = View.INVISIBLE
                binding.st1.visibility = View.INVISIBLE
                binding.si1.visibility = View.INVISIBLE
                binding.si2.visibility = View.INVISIBLE
                binding.et1.visibility = View.INVISIBLE
                binding.ei1.visibility = View.INVISIBLE
                binding.ei2.visibility = View.INVISIBLE
            }

            SignalStrength.WEAK -> {
                ActivityUtils.visible(binding.wt2)
                ActivityUtils.visible(binding.wi2)
                ActivityUtils.visible(binding.st2)
                ActivityUtils.visible(binding.et2)
                val toBlackAb1 =
                    ContextCompat.getColor(requireActivity(), R.color.ad_text)
                binding.st2.setTextColor(toBlackAb1)
                binding.et2.setTextColor(toBlackAb1)
                animateProgress(0, 10, 800)
                val toAppBackgroundColor1 =
                    ContextCompat.getColor(requireActivity(), R.color.red)
                binding.signalStatusText.text = getString(R.string.weak)
                binding.signalStatusText.setTextColor(toAppBackgroundColor1)
                binding.si1.visibility = View.INVISIBLE
                binding.ei2.visibility = View.INVISIBLE
                binding.wt1.visibility = View.INVISIBLE
                binding.st1.visibility = View.INVISIBLE
                binding.st2.visibility = View.INVISIBLE
                binding.si2.visibility = View.INVISIBLE
                binding.et1.visibility = View.INVISIBLE
                binding.ei1.visibility = View.INVISIBLE
                binding.et2.visibility = View.INVISIBLE
                binding.wi1.visibility = View.INVISIBLE
            }

            SignalStrength.STRONG -> {
                ActivityUtils.visible(binding.st2)
                ActivityUtils.visible(binding.si2)
                ActivityUtils.visible(binding.et2)
                ActivityUtils.visible(binding.wt1)
                val toBlackAb2 =
                    ContextCompat.getColor(requireActivity(), R.color.ad_text)
                binding.et2.setTextColor(toBlackAb2)
                binding.wt1.setTextColor(toBlackAb2)
                // STRONG animates 10 to 80 and TOO_STRONG animates 10 to 75, both over 1200 ms and
                // both with the normal text.
                animateProgress(10, 80, 1200)
                val toAppBackgroundColor2 =
                    ContextCompat.getColor(requireActivity(), R.color.strong_color)
                binding.signalStatusText.text = getString(R.string.normal)
                binding.signalStatusText.setTextColor(toAppBackgroundColor2)
                binding.wi1.visibility = View.INVISIBLE
                binding.wt2.visibility = View.INVISIBLE
                binding.wi2.visibility = View.INVISIBLE
                binding.st1.visibility = View.INVISIBLE
                binding.si1.visibility = View.INVISIBLE
                binding.et1.visibility = View.INVISIBLE
                binding.ei1.visibility = View.INVISIBLE
                binding.ei2.visibility = View.INVISIBLE
                binding.et2.visibility = View.INVISIBLE
            }

            SignalStrength.TOO_STRONG -> {
                ActivityUtils.visible(binding.st1)
                ActivityUtils.visible(binding.si1)
                ActivityUtils.visible(binding.et2)
                ActivityUtils.visible(binding.wt1)
                animateProgress(10, 75, 1200)

                val toAppBackgroundColor4 =
                    ContextCompat.getColor(requireActivity(), R.color.strong_color)
                binding.signalStatusText.text = getString(R.string.normal)
                binding.signalStatusText.setTextColor(toAppBackgroundColor4)
                val toBlackAb4 =
                    ContextCompat.getColor(requireActivity(), R.color.ad_text)
                binding.et2.setTextColor(toBlackAb4)
                binding.wt1.setTextColor(toBlackAb4)
                binding.wi1.visibility = View.INVISIBLE
                binding.wt2.visibility = View.INVISIBLE
                binding.wi2.visibility = View.INVISIBLE
                binding.st2.visibility = View.INVISIBLE
                binding.si2.visibility = View.INVISIBLE
                binding.et1.visibility = View.INVISIBLE
                binding.ei1.visibility = View.INVISIBLE
                binding.ei2.visibility = View.INVISIBLE
            }

            SignalStrength.EXCELLENT -> {
                ActivityUtils.visible(binding.et1)
                ActivityUtils.visible(binding.ei1)
                ActivityUtils.visible(binding.st1)
                ActivityUtils.visible(binding.wt1)
                val toBlackAb3 =
                    ContextCompat.getColor(requireActivity(), R.color.ad_text)
                binding.wt1.setTextColor(toBlackAb3)
                binding.st1.setTextColor(toBlackAb3)
                // EXCELLENT animates 50 to 95 and TOO_EXCELLENT animates 50 to 100, both over 1200
                // ms with the excellent text in green.
                animateProgress(50, 95, 1200)
                val toAppBackgroundColor3 =
                    ContextCompat.getColor(requireActivity(), R.color.excellent_green)
                binding.signalStatusText.text = getString(R.string.excellent)
                binding.signalStatusText.setTextColor(toAppBackgroundColor3)
                binding.wi1.visibility = View.INVISIBLE
                binding.wt2.visibility = View.INVISIBLE
                binding.wi2.visibility = View.INVISIBLE
                binding.si1.visibility = View.INVISIBLE
                binding.st2.visibility = View.INVISIBLE
                binding.si2.visibility = View.INVISIBLE
                binding.et2.visibility = View.INVISIBLE
                binding.ei2.visibility = View.INVISIBLE
                val toBlackAb5 =
                    ContextCompat.getColor(requireActivity(), R.color.ad_text)
                binding.wt1.setTextColor(toBlackAb5)
                binding.st1.setTextColor(toBlackAb5)
            }

            SignalStrength.TOO_EXCELLENT -> {
                animateProgress(50, 100, 1200)
                val toAppBackgroundColor5 =
                    ContextCompat.getColor(requireActivity(), R.color.excellent_green)
                binding.signalStatusText.text = getString(R.string.excellent)
                binding.signalStatusText.setTextColor(toAppBackgroundColor5)
                ActivityUtils.visible(binding.et2)
                ActivityUtils.visible(binding.ei2)
                ActivityUtils.visible(binding.wt1)
                ActivityUtils.visible(binding.st1)
                binding.wi1.visibility = View.INVISIBLE
                binding.wt2.visibility = View.INVISIBLE
                binding.wi2.visibility = View.INVISIBLE
                binding.si1.visibility = View.INVISIBLE
                binding.st2.visibility = View.INVISIBLE
                binding.si2.visibility = View.INVISIBLE
                binding.et1.visibility = View.INVISIBLE
                binding.ei1.visibility = View.INVISIBLE
                val toBlackAb6 =
                    ContextCompat.getColor(requireActivity(), R.color.ad_text)
                binding.wt1.setTextColor(toBlackAb6)
                binding.st1.setTextColor(toBlackAb6)
            }

            else -> {
            }
        }

        // Binds the share icon again with the same handler set in onViewCreated.
        binding.shareIcon.setOnClickListener { shareResult() }
    }

    /**
     * Sends buildShareMessage as plain text through a system chooser. Any failure to start it is
     * swallowed.
     */
    fun shareResult() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, buildShareMessage())
            }
            startActivity(
                Intent.createChooser(
                    shareIntent, getString(R.string.share)
                )
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Builds one line each for the rating label, upload speed, download speed and ping, each
     * followed by its unit string, then a Play Store link built from the app's package name.
     * Rating and speeds come from the current fields, so the message matches the last emitted
     * values.
     */
    fun buildShareMessage(): String {
        return "${getString(R.string.signal_strength)}: ${getSpeedRating(uploadSpeed, downloadSpeed).first}" + "\n" + "${
            getString(R.string.upload_speed)
        }: $uploadSpeed ${
            getString(R.string.mbps)
        } \n" + "${
            getString(R.string.download_speed)
        }: $downloadSpeed ${
            getString(R.string.mbps)
        } \n" + "${
            getString(R.string.ping)
        }: $ping ${getString(R.string.ms)} \n" + "${
            getString(R.string.app_link)
        }: https://play.google.com/store/apps/details?id=${requireActivity().packageName} "
    }

    /**
     * Thresholds are checked from highest to lowest, and one speed alone is enough to reach a
     * band: over 80 gives TOO_EXCELLENT, over 60 EXCELLENT, over 40 TOO_STRONG, over 30 STRONG,
     * over 20 WEAK, and anything else TOO_WEAK. The bounds are exclusive, so exactly 80.0 falls to
     * EXCELLENT. The label can differ from the enum name; for example, WEAK is paired with the
     * strong text.
     */
    fun getSpeedRating(upload: Double, download: Double): Pair<String, SignalStrength> {
        return if (upload > 80.0 || download > 80.0) {
            Pair(getString(R.string.excellent), SignalStrength.TOO_EXCELLENT)
        } else if (upload > 60.0 || download > 60.0) {
            Pair(getString(R.string.normal), SignalStrength.EXCELLENT)
        } else if (upload > 40.0 || download > 40.0) {
            Pair(getString(R.string.normal), SignalStrength.TOO_STRONG)
        } else if (upload > 30.0 || download > 30.0) {
            Pair(getString(R.string.strong), SignalStrength.STRONG)
        } else if (upload > 20.0 || download > 20.0) {
            Pair(getString(R.string.strong), SignalStrength.WEAK)
        } else {
            Pair(getString(R.string.weak), SignalStrength.TOO_WEAK)
        }
    }

    /**
     * Animates the progress property of signalProgress from start to end with
     * ObjectAnimator.ofInt, which drives the view's setProgress setter. Any exception from
     * building or starting the animation is swallowed.
     */
    fun animateProgress(startProgress: Int, endProgress: Int, duration: Long) {
        try {
            val progressAnimator =
                ObjectAnimator.ofInt(binding.signalProgress, "progress", startProgress, endProgress)
            progressAnimator.duration = duration
            val animatorSet = AnimatorSet()
            animatorSet.play(progressAnimator)

            animatorSet.start()
        } catch (_: Exception) {
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Fades the view from transparent to opaque over 1000 ms after a 20 ms offset, then
         * reverses without end, so it pulses until the animation is cleared.
         */
        fun startBlinkAnimation(fragment: SpeedTestFragment, view: TextView) {
            val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 1000
                startOffset = 20
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            view.startAnimation(alphaAnimation)
        }
    }
}
