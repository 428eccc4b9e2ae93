/*
 * Shows an app-usage report screen: it inflates the layout, looks up each view by ID, and raises
 * an error naming the first view it cannot find. It then shows a native ad, observes a refresh
 * LiveData and posts a delayed task 20 ms later. setupChart draws a bar chart from cached labels
 * and values, loading them from UsageStatsHolder only when the caches are empty. selectPeriod
 * either reuses the cached weekly or daily items or starts a callback to fetch them.
 * updateStatusView switches which recycler is visible, and injectDependencies fills the injected
 * fields once, guarded by a flag.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.app_report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityAppReportBinding
import unnamed.ActivityComponentImpl
import unnamed.AdPlacements
import unnamed.AnalyticsHolder
import unnamed.AppReportInjector
import unnamed.AppUtils
import unnamed.AppsReportAdapter
import unnamed.BarDataModel
import unnamed.BarDataSetModel
import unnamed.BarEntryModel
import unnamed.BaseActivity2
import unnamed.ChartColors
import unnamed.ChartUtils
import unnamed.ConsumptionMode
import unnamed.ContextListener
import unnamed.CoroutineBlock
import unnamed.DailyCallback
import unnamed.DailyReportCallback
import unnamed.DataSetModel
import unnamed.DayAxisFormatter
import unnamed.DebugFlags
import unnamed.DelayedTask
import unnamed.EdgeToEdgeSetup
import unnamed.ErrorReporter
import unnamed.ExceptionHelper
import unnamed.UsageStatsHolder
import unnamed.InsetsCompat
import unnamed.InterstitialCloseCallback
import unnamed.LifecycleScopes
import unnamed.LiveDataObserver
import unnamed.RecyclerStateListener
import unnamed.RefreshObserverCallback
import unnamed.ReportListUpdater
import unnamed.ReportPeriod
import unnamed.ReportValueFormatter
import unnamed.UsageStatsProvider
import unnamed.ViewFinder
import unnamed.WeeklyCallback
import unnamed.WeeklyReportCallback
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

/**
 * Scroll-state changes are received through RecyclerStateListener, but the handler below ignores
 * them.
 */
class AppReportActivity : BaseActivity2(), RecyclerStateListener {

    /**
     * Held in the companion, so one list is shared by every instance of the activity.
     */
    companion object {
        @JvmField
        var emptyList: List<Any?> = kotlin.collections.emptyList()
    }

    lateinit var binding: ActivityAppReportBinding
    lateinit var recordsAdapter: AppsReportAdapter
    lateinit var appsReportAdapter: AppsReportAdapter
    /**
     * Set on the first injectDependencies call so later calls skip the whole block and never
     * reassign fields or recreate the adapters.
     */
    var injected = false
    var selectedPeriod = 0
    /**
     * Starts as the same empty list as records (see init); the DAILY branch of selectPeriod
     * fetches data only while this list is empty.
     */
    var dailyRecords: List<Any?>
    var records: List<Any?>
    /**
     * barEntries, barValues and xAxisLabels are caches: setupChart fills each one only when it is
     * empty, so clearing them forces a rebuild on the next call.
     */
    var barEntries = ArrayList<BarEntryModel>()
    var barValues: ArrayList<*> = ArrayList<Any?>()
    var xAxisLabels = ArrayList<String>()
    var selectedRange = 0
    var selectedColor = 0
    var defaultColor = 0
    /**
     * Formatted with AppUtils.formatDuration when the daily report is shown from cached records.
     */
    var screenTimeMillis = 0L
    /**
     * dailyItems and weeklyItems are passed to ReportListUpdater; a non-empty weeklyItems list
     * means the weekly report is shown without a new fetch.
     */
    var dailyItems = ArrayList<Any>()
    var weeklyItems = ArrayList<Any>()

    /**
     * The listener is registered in the constructor so it is in place before onCreate; records is
     * assigned first so that dailyRecords can point to the same list.
     */
    init {
        addOnContextAvailableListener(ContextListener(this, 2))
        records = kotlin.collections.emptyList()
        dailyRecords = records
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EdgeToEdgeSetup.enable(this)
        // The layout is inflated with no parent and is not attached; binding.root is installed
        // later by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_app_report, null, false)
        // Every view of the layout is looked up; the first missing one is reported below
        var missingId = R.id.averageScreenTime
        // Each failed lookup leaves the labelled block through return@bind and falls through to
        // the raise after the block. For example, if chartView is absent, missingId still holds
        // R.id.chartView when the error is built.
        run bind@{
            val averageScreenTime = ViewFinder.findChildViewById(view, R.id.averageScreenTime) as TextView? ?: return@bind
            missingId = R.id.backArrow
            val backArrow = ViewFinder.findChildViewById(view, R.id.backArrow) as ImageView? ?: return@bind
            missingId = R.id.chartView
            val chartView = ViewFinder.findChildViewById(view, R.id.chartView) as BarChart? ?: return@bind
            missingId = R.id.countRadio
            val countRadio = ViewFinder.findChildViewById(view, R.id.countRadio) as TextView? ?: return@bind
            missingId = R.id.countRadioBtn
            val countRadioBtn = ViewFinder.findChildViewById(view, R.id.countRadioBtn) as LinearLayout? ?: return@bind
            missingId = R.id.dailyRadio
            val dailyRadio = ViewFinder.findChildViewById(view, R.id.dailyRadio) as TextView? ?: return@bind
            missingId = R.id.dailyRecordBtn
            val dailyRecordBtn = ViewFinder.findChildViewById(view, R.id.dailyRecordBtn) as LinearLayout? ?: return@bind
            missingId = R.id.downLayout
            // downLayout, headerLayout, titleTv, toolbarLayout and topLayout are only checked for
            // presence; none of them is passed to the binding.
            ViewFinder.findChildViewById(view, R.id.downLayout) as LinearLayout? ?: return@bind
            missingId = R.id.firstRecycler
            val firstRecycler = ViewFinder.findChildViewById(view, R.id.firstRecycler) as RecyclerView? ?: return@bind
            missingId = R.id.headerLayout
            ViewFinder.findChildViewById(view, R.id.headerLayout) as LinearLayout? ?: return@bind
            missingId = R.id.line1
            val line1 = ViewFinder.findChildViewById<View>(view, R.id.line1) ?: return@bind
            missingId = R.id.line2
            val line2 = ViewFinder.findChildViewById<View>(view, R.id.line2) ?: return@bind
            missingId = R.id.line3
            val line3 = ViewFinder.findChildViewById<View>(view, R.id.line3) ?: return@bind
            missingId = R.id.line4
            val line4 = ViewFinder.findChildViewById<View>(view, R.id.line4) ?: return@bind
            missingId = R.id.nativeAd
            val nativeAd = ViewFinder.findChildViewById(view, R.id.nativeAd) as LinearLayout? ?: return@bind
            missingId = R.id.nativeAdTop
            val nativeAdTop = ViewFinder.findChildViewById(view, R.id.nativeAdTop) as LinearLayout? ?: return@bind
            missingId = R.id.thirdRecycler
            val thirdRecycler = ViewFinder.findChildViewById(view, R.id.thirdRecycler) as RecyclerView? ?: return@bind
            missingId = R.id.timeRadio
            val timeRadio = ViewFinder.findChildViewById(view, R.id.timeRadio) as TextView? ?: return@bind
            missingId = R.id.timeRadioBtn
            val timeRadioBtn = ViewFinder.findChildViewById(view, R.id.timeRadioBtn) as LinearLayout? ?: return@bind
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(view, R.id.title) as TextView? ?: return@bind
            missingId = R.id.titleTv
            ViewFinder.findChildViewById(view, R.id.titleTv) as TextView? ?: return@bind
            missingId = R.id.toolbarLayout
            ViewFinder.findChildViewById(view, R.id.toolbarLayout) as ConstraintLayout? ?: return@bind
            missingId = R.id.topLayout
            ViewFinder.findChildViewById(view, R.id.topLayout) as LinearLayout? ?: return@bind
            missingId = R.id.weeklyRadio
            val weeklyRadio = ViewFinder.findChildViewById(view, R.id.weeklyRadio) as TextView? ?: return@bind
            missingId = R.id.weeklyRecordBtn
            val weeklyRecordBtn = ViewFinder.findChildViewById(view, R.id.weeklyRecordBtn) as LinearLayout? ?: return@bind

            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root is another type.
            binding = ActivityAppReportBinding(
                view as ConstraintLayout, averageScreenTime, backArrow, chartView, countRadio,
                countRadioBtn, dailyRadio, dailyRecordBtn, firstRecycler, line1, line2, line3,
                line4, nativeAd, nativeAdTop, thirdRecycler, timeRadio, timeRadioBtn, title,
                weeklyRadio, weeklyRecordBtn
            )
            setContentView(binding.root)
            val root = binding.root
            InsetsCompat.setOnApplyWindowInsetsListener(root, ErrorReporter(10))
            logEvent("T_app_report_launch")

            val d = binding
            val layout6: LinearLayout
            // The flag chooses which container holds the native ad; the other container's
            // visibility is not changed here.
            if (AdPlacements.appReportNativeOnTop) {
                layout6 = d.nativeAdTop
            } else {
                layout6 = d.nativeAd
            }
            val layout7: LinearLayout = layout6
            // The ad container is shown only when the user is not subscribed and the internet is
            // available; in every other case it is set to GONE.
            if (!appPreferences.isSubscribed()) {
                if (internetController.isAvailable()) {
                    layout7.visibility = View.VISIBLE
                    val key = "KEY_FOR_APP_REPORT_NATIVE"
                    loadNativeAd(
                        0,
                        key,
                        AdPlacements.appReportNativeAdId,
                        AdPlacements.appReportNativeAdIdBackup,
                        AdPlacements.appReportNativeShowMode,
                        AdPlacements.appReportNativeLayoutType,
                        layout7,
                        AdPlacements.nativeAdStyle,
                        AdPlacements.appReportNativeEnabled
                    )
                } else {
                    layout7.visibility = View.GONE
                }
            } else {
                layout7.visibility = View.GONE
            }

            // The observer is tied to this activity's lifecycle, so it receives refresh events
            // only while the activity is active.
            val liveData = DebugFlags.refreshEvents
            val observer = LiveDataObserver(1, RefreshObserverCallback(this, 3))
            liveData.observe(this, observer)

            // The task is posted on the root view and runs on the main thread at least 20 ms after
            // onCreate returns.
            binding.root.postDelayed(DelayedTask(this, 4), 20L)
            // A successful bind returns here, so the raise below is reached only when a view was
            // missing.
            return
        }
        ExceptionHelper.raise("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Makes the chart visible, configures both axes, and then either updates the existing data set
     * in place or builds a new BarDataModel.
     */
    fun setupChart() {
        val chartView = binding.chartView
        chartView.visibility = View.VISIBLE
        chartView.d()
        val textColor = hostActivity().getColor(R.color.black)
        chartView.xAxis.textColor = textColor
        chartView.description.enabled = false
        chartView.setPinchZoom(false)
        chartView.setDrawBarShadow(false)
        chartView.setDrawGridBackground(false)
        val xAxis = chartView.xAxis
        xAxis.position = 2
        xAxis.drawGridLines = false
        xAxis.granularity = 1.0f
        xAxis.granularityEnabled = true
        // Seven labels on the x axis, with granularity 1, match one bar per integer x index.
        xAxis.labelCount = 7

        // Built once: "today" is added first, then the first element of each stored day, and the
        // list is reversed. For days [A, B] this gives [today, A, B], then [B, A, today], so today
        // ends up at the last index.
        if (xAxisLabels.isEmpty()) {
            // Today followed by the label of each stored day, then reversed
            val dailyLabels = arrayListOf<String>().apply {

                add(hostActivity().getString(R.string.today))
                UsageStatsHolder.instance.days.forEach { add(it[0]) }

                reverse()
            }

            xAxisLabels = ArrayList(dailyLabels)
        }

        xAxis.valueFormatter = DayAxisFormatter(this)
        val axisLeft = chartView.axisLeft
        axisLeft.drawGridLines = true
        axisLeft.valueFormatter = ReportValueFormatter(this, 1)
        axisLeft.spacePercentTop = 35.0f
        // Fixed minimum of zero
        axisLeft.customAxisMin = true
        axisLeft.axisMinimum = 0f
        // The minimum is fixed at 0, so the range equals the maximum. For example, an axisMaximum
        // of 120 gives an axisRange of 120.
        axisLeft.axisRange = Math.abs(axisLeft.axisMaximum - 0f)
        val axisRight = chartView.axisRight
        axisRight.enabled = false
        chartView.setDrawValueAboveBar(true)
        chartView.a()
        chartView.b(0)

        // The weekly values are read from UsageStatsHolder only while the cache is empty.
        if (barValues.isEmpty()) {
            barValues = UsageStatsHolder.instance.weeklyUsageValues()
        }

        // Each value becomes an entry whose x is its index and whose y is the value as a float;
        // any element that is not an Int becomes 0. For example, [30, null, 12] gives (0,30),
        // (1,0) and (2,12).
        if (barEntries.isEmpty()) {
            barEntries = ArrayList(barValues.mapIndexed { index, value ->
                BarEntryModel(index.toFloat(), (value as? Int)?.toFloat() ?: 0f)
            })
        }

        val data = chartView.data
        // When a data set already exists, only its entries are replaced and its min/max
        // recalculated before the chart is notified, so its colours and formatter are kept.
        if (data != null && (data as BarDataModel).dataSetCount() > 0) {
            val dataSet = (chartView.data as BarDataModel).getDataSetByIndex(0) as BarDataSetModel
            dataSet.entries = barEntries
            dataSet.calcMinMax()
            dataSet.drawValues = true
            (chartView.data as BarDataModel).notifyDataChanged()
            chartView.g()
        } else {
            // On a first build the palette is copied and shuffled, so the bar colour order can
            // differ each time the data set is created.
            val dataSet = BarDataSetModel(barEntries, "Data Set")
            val colors = ChartColors.PALETTE.toMutableList()
            Collections.shuffle(colors)
            dataSet.colors = colors
            dataSet.drawValues = true
            val dataSets: List<DataSetModel> = listOf(dataSet)
            val barData = BarDataModel()
            // Each max starts at -Float.MAX_VALUE and each min at Float.MAX_VALUE, the usual seed
            // for a running min/max, so any real value replaces them.
            barData.yMax = -Float.MAX_VALUE
            barData.yMin = Float.MAX_VALUE
            barData.xMax = -Float.MAX_VALUE
            barData.xMin = Float.MAX_VALUE
            barData.leftAxisMax = -Float.MAX_VALUE
            barData.leftAxisMin = Float.MAX_VALUE
            barData.rightAxisMax = -Float.MAX_VALUE
            barData.rightAxisMin = Float.MAX_VALUE
            barData.dataSets = dataSets
            barData.notifyDataChanged()
            // The bars sit one x unit apart, so a width of 0.85 leaves a gap of 0.15 between
            // neighbouring bars.
            barData.barWidth = 0.85f
            for (set in dataSets) {
                (set as BarDataSetModel).valueTextSize = ChartUtils.convertDpToPixel(9.0f)
            }
            chartView.data = barData
            // The text colour is applied after the data is attached to the chart; the value
            // formatter is then set on every data set.
            barData.setValueTextColor(hostActivity().getColor(R.color.black))
            val formatter = ReportValueFormatter(this, 0)
            for (set in barData.dataSets) {
                (set as BarDataSetModel).valueFormatter = formatter
            }
            chartView.setFitBars(true)
        }

        chartView.invalidate()
        chartView.b(1500)
        // The legend is turned off because there is only one unnamed data set.
        chartView.legend.enabled = false
        chartView.invalidate()

    }


    /**
     * Creates the FirebaseAnalytics instance lazily from MyBaseApp.appContext. If that context is
     * null, the throw is swallowed by the catch block, as is any other exception, so the event is
     * silently dropped. The event name is trimmed and sent with an empty bundle.
     */
    private fun logEvent(str: String) {
        hostActivity()
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                MyBaseApp.appContext?.let { ctx ->
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
                }
            }
            val firebase = AnalyticsHolder.firebaseAnalytics
                ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
            val bundle = Bundle()
            firebase.logEvent(str.trim(), bundle)
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the title for the chosen period and shows cached items when they exist; otherwise it
     * makes sure the UsageStatsProvider singleton exists and starts a fetch callback for the
     * period.
     */
    fun selectPeriod(index: ReportPeriod) {
        when (index) {
            ReportPeriod.WEEKLY -> {
                logEvent("weekly_app_report_click")
                binding.title.text = getString(R.string.weekly_average_screen_time)
                val items = weeklyItems
                if (items.isNotEmpty()) {
                    // The cached weekly list is applied on the UI thread through ReportListUpdater
                    // with mode 0.
                    hostActivity().runOnUiThread(ReportListUpdater(this, items, 0))
                } else {
                    if (UsageStatsProvider.instance == null) {
                        UsageStatsProvider.instance = UsageStatsProvider(13)
                    }
                    val ctx = hostActivity()
                    val callback = WeeklyReportCallback(this, 0)
                    val calendar = Calendar.getInstance()
                    // The fetch is given the current time as a Calendar; WeeklyReportCallback
                    // receives the result.
                    with(WeeklyCallback(ctx, calendar, callback)) {
                        this.start()
                    }
                }
            }

            ReportPeriod.DAILY -> {
                logEvent("daily_app_report_click")
                binding.title.text = getString(R.string.daily_average_screen_time)
                // The choice depends on dailyRecords being non-empty, but the list handed to
                // ReportListUpdater is dailyItems.
                val items = dailyRecords
                if (items.isNotEmpty()) {
                    binding.averageScreenTime.text = AppUtils.formatDuration(screenTimeMillis)
                    hostActivity().runOnUiThread(ReportListUpdater(this, dailyItems, 1))

                    binding.chartView.d()
                    // The records are handed to CoroutineBlock on the IO dispatcher so that this
                    // work stays off the main thread.
                    LifecycleScopes.of(this).launch(Dispatchers.IO) {
                        CoroutineBlock(2, this@AppReportActivity, items).invoke(this)
                    }

                } else {
                    if (UsageStatsProvider.instance == null) {
                        UsageStatsProvider.instance = UsageStatsProvider(13)
                    }
                    val ctx = hostActivity()
                    val calendar = Calendar.getInstance()
                    val callback = DailyReportCallback(this, 0)
                    with(DailyCallback(calendar, ctx, callback)) {
                        this.start()
                    }
                }
            }

            else -> {
                // Any period other than WEEKLY or DAILY is reported as an unexpected case.
                ErrorReporter.unexpectedCase()
            }
        }
    }


    /**
     * Required by RecyclerStateListener; scroll-state changes are not acted on.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {}

    /**
     * TIME shows firstRecycler, COUNT shows thirdRecycler, and LIMIT hides both; each choice is
     * logged as its own analytics event.
     */
    fun updateStatusView(index: ConsumptionMode) {
        val firstRecycler = binding.firstRecycler
        val thirdRecycler = binding.thirdRecycler
        when (index) {
            ConsumptionMode.TIME -> {
                logEvent("time_consumed_click")
                firstRecycler.visibility = View.VISIBLE
                thirdRecycler.visibility = View.GONE
            }
            ConsumptionMode.COUNT -> {
                logEvent("count_consumed_click")
                thirdRecycler.visibility = View.VISIBLE
                firstRecycler.visibility = View.GONE
            }
            ConsumptionMode.LIMIT -> {
                logEvent("limit_consumed_click")
                firstRecycler.visibility = View.GONE
                thirdRecycler.visibility = View.GONE
            }
            else -> {
                ErrorReporter.unexpectedCase()
            }
        }

    }

    // Back shows the interstitial; the screen closes when it does.
    override fun onBackButtonPressed() {
        val key = "KEY_FOR_APP_REPORT_BTN_INTER"
        adManager().showInterstitialWithFrequency(hostActivity(), AdPlacements.appReportInterEnabled, key, InterstitialCloseCallback(this))
    }

    /**
     * Runs its body only once per instance; the flag is set before any provider is read.
     */
    override fun injectDependencies() {
        if (!injected) {
            injected = true
            // The component is cast twice, which throws ClassCastException if it is not an
            // ActivityComponentImpl.
            val provider = generatedComponent() as AppReportInjector as ActivityComponentImpl
            val appComponent = provider.appComponent
            // component2 is the same reference as appComponent; it is used only to build the
            // adapters.
            val component2 = provider.appComponent
            // The base activity's own injection first, then its fields under the names it
            // declares them by.
            super.injectDependencies()
            val prefHelper = appComponent.preferencesProvider.get()
            sharedPreferences = prefHelper
            internetController = appComponent.connectivityRepositoryProvider.get()
            interstitialNewController = appComponent.interstitialAdManagerProvider.get()
            mainCoroutineDispatcher = appComponent.mainDispatcherProvider.get()
            productsPurchaseHelper = appComponent.billingManagerProvider.get()
            mediaPlayerController = appComponent.workerFactoryProvider.get()
            helper = appComponent.junkNotificationHelperProvider.get()
            subscriptionHelper = appComponent.subscriptionManagerProvider.get()
            // The two adapters are separate instances built with the same argument, so the lists
            // behind them do not share state.
            appsReportAdapter = AppsReportAdapter(component2.contextProvider.get(), 2)
            recordsAdapter = AppsReportAdapter(component2.contextProvider.get(), 2)
        }
    }
}
