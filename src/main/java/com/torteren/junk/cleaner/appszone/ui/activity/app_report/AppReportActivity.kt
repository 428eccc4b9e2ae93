/*
 * Shows a screen-time report made of a bar chart and two lists, one ranked by time used and one by
 * count. onCreate sets up both adapters, registers a listener with UsageRepository, starts a
 * UsageFetcher over the span from midnight to now and then loads the daily report. loadReport
 * either reuses lists already held in the activity fields or starts a daily or weekly loader whose
 * UsageLoadedCallback gets the results. setupChart builds the chart from xAxisLabels, chartValues
 * and chartEntries, and fills any of them that are empty from UsageRepository.get. The back,
 * daily, weekly, time and count controls all share ReportClickListener and differ only by the
 * index passed to it.
 */
package com.torteren.junk.cleaner.appszone.ui.activity.app_report

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.ReportAdapter
import cd.StorageUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.MyBaseApp
import com.torteren.junk.cleaner.appszone.R
import dh.TimeFormatter
import ed.ReportMode
import fe.BaseActivity
import fe.InterstitialAdCallback
import gb.AdPlacements
import ge.ChartValueFormatter
import ge.LoadChartDataJob
import ge.ReportClickListener
import ge.ShowAppsRunnable
import ge.UsageLoadedCallback
import ge.UsageUpdateListener
import he.ReportPeriod
import he.ReportTab
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kd.ChartColors
import kd.DailyUsageLoader
import kd.UsageFetcher
import kd.UsageRepository
import kd.WeeklyUsageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l3.FunctionObserver
import oc.SettingBinding
import td.AppReportBinding
import x0.ActivityFunction
import xe.ActivityUtils

class AppReportActivity : BaseActivity(10), StorageUtils {

    companion object {
        /**
         * Shared through the companion object, so its contents outlive any one activity instance
         * and are seen by every instance.
         */
        var reportItems: List<*> =
            emptyList<Any?>()
    }

    lateinit var binding: AppReportBinding
    lateinit var coroutineScope: CoroutineScope
    lateinit var appsReportAdapter: ReportAdapter
    lateinit var countReportAdapter: ReportAdapter
    /**
     * The daily and weekly lists start empty, and loadReport treats an empty list as not yet
     * loaded, which makes it start a loader.
     */
    var dailyApps: List<Any?>
    var weeklyApps: List<Any?>
    /**
     * Nullable but set to an empty list in init, and setupChart dereferences it with !! on that
     * assumption.
     */
    var chartValues: ArrayList<Int?>?
    var chartEntries: ArrayList<BarEntry>
    var xAxisLabels: ArrayList<String>
    var dailyAppEntries: List<Any?>
    var weeklyAppEntries: List<Any?>
    /**
     * Shown as the daily average only when dailyApps is non-empty, formatted through
     * TimeFormatter.formatDuration.
     */
    var totalScreenTime: Long = 0
    /**
     * Both colours are resolved in onCreate and mark which of the daily/weekly and time/count
     * labels is active.
     */
    var selectedColor: Int = 0
    var unselectedColor: Int = 0

    init {
        dailyApps = emptyList()
        weeklyApps = dailyApps
        chartValues = arrayListOf()
        chartEntries = arrayListOf()
        xAxisLabels = arrayListOf()
        dailyAppEntries = arrayListOf()
        weeklyAppEntries = arrayListOf()
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int) = Unit
    override fun showInterstitial() {
        this.adsManager().showInterstitial(
            this.activity(), AdPlacements.INTERSTITIAL,
            "app_report_interstitial",
            InterstitialAdCallback(this, 6)
        )
    }

    // initializing the basic views and adding click listeners
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "App_Report_Activity"
        screenClass = "AppReportActivity"
        setContentView(binding.root)
        selectedColor = ContextCompat.getColor(this, R.color.blue)
        unselectedColor = ContextCompat.getColor(this, R.color.black)
        // Observed with this activity as lifecycle owner, so updates arrive only while the
        // activity is active.
        ActivityUtils.reportUpdates.observe(
            this,
            FunctionObserver(16, ActivityFunction(17, this))
        )
        // Kept invisible but still laid out until setupChart calls ActivityUtils.show on it.
        binding.chartView.setVisibility(View.INVISIBLE)
        // Opens on the time tab, matching the label colours and indicators set just below.
        updateRecyclers(ReportTab.TIME)
        binding.timeText.setTextColor(selectedColor)
        binding.countText.setTextColor(unselectedColor)
        binding.timeIndicator.setVisibility(View.VISIBLE)
        binding.countIndicator.setVisibility(View.INVISIBLE)
        binding.firstRecycler.setAdapter(appsReportAdapter)
        binding.firstRecycler.setLayoutManager(LinearLayoutManager(activity()))
        // The same ReportAdapter type serves both lists, and only this one is switched to count
        // mode.
        countReportAdapter.mode = ReportMode.COUNT
        binding.thirdRecycler.setAdapter(countReportAdapter)
        binding.thirdRecycler.setLayoutManager(LinearLayoutManager(activity()))
        // Registered before the fetch below starts, so the listener is already in place when
        // results come back.
        UsageRepository.get.listener = UsageUpdateListener(this)
        // Hour and minute are read before any change, because the adds below move the calendar
        // step by step; at 14:25:40 it goes back 40 s, 25 min and 14 h to reach 00:00:00.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // back to the start of the day
        calendar.add(Calendar.SECOND, calendar.get(Calendar.SECOND) * -1)
        calendar.add(Calendar.MINUTE, minute * -1)
        calendar.add(Calendar.HOUR, hour * -1)
        val startOfDay = calendar.timeInMillis
        val now = System.currentTimeMillis()
        // Passes today's span as a pair of epoch milliseconds, start first and end second.
        UsageFetcher(0).execute(arrayOf(startOfDay, now))
        loadReport(ReportPeriod.DAILY)
        binding.dailyText.setTextColor(selectedColor)
        binding.weeklyText.setTextColor(unselectedColor)
        // The indices 0 to 4 pick the action, so they must stay in line with ReportClickListener.
        binding.backButton.setOnClickListener(ReportClickListener(this, 0))
        binding.dailyTab.setOnClickListener(ReportClickListener(this, 1))
        binding.weeklyTab.setOnClickListener(ReportClickListener(this, 2))
        binding.timeTab.setOnClickListener(ReportClickListener(this, 3))
        binding.countTab.setOnClickListener(ReportClickListener(this, 4))
    }

    // Logs an analytics event, creating the FirebaseAnalytics instance on first use
    private fun Activity.logEvent(eventName: String) {
        try {
            // The analytics instance is created lazily and stays null if the app context is not
            // yet set, in which case the throw below skips the event.
            if (com.bumptech.glide.c_2.p == null) {
                val context = MyBaseApp.appContext
                if (context != null) {
                    com.bumptech.glide.c_2.p = FirebaseAnalytics.getInstance(context)
                }
            }
            val analytics = com.bumptech.glide.c_2.p
                ?: throw UninitializedPropertyAccessException("lateinit property firebaseAnalytics has not been initialized")
            // Event names are trimmed and sent with an empty Bundle, and any exception is caught
            // and dropped so logging never interrupts the caller.
            analytics.logEvent(eventName.trim(), Bundle())
        } catch (e: Exception) {
        }
    }

    // load report based on selected period
    fun loadReport(period: ReportPeriod) {
        when (period) {
            ReportPeriod.DAILY -> {
                activity().logEvent("daily_app_report_click")
                binding.titleText.text =
                    getString(R.string.daily_average_screen_time)
                // Cached daily data is redrawn at once; otherwise a loader runs and its callback
                // supplies the data later.
                if (dailyApps.isNotEmpty()) {
                    binding.averageTimeText.setText(
                        TimeFormatter.formatDuration(totalScreenTime)
                    )
                    activity().runOnUiThread(
                        ShowAppsRunnable(
                            this,
                            dailyAppEntries,
                            1
                        )
                    )
                    loadChartData(dailyApps)
                } else {
                    // Called before each loader starts, in both the daily and weekly branches.
                    SettingBinding.prepare()
                    DailyUsageLoader(
                        activity(), UsageLoadedCallback(
                            this,
                            0
                        ), Calendar.getInstance()
                    ).start()
                }
            }
            ReportPeriod.WEEKLY -> {
                activity().logEvent("weekly_app_report_click")
                binding.titleText.text =
                    getString(R.string.weekly_average_screen_time)
                // This branch only refreshes the list; unlike the daily one it does not touch
                // averageTimeText or reload the chart.
                if (weeklyAppEntries.isNotEmpty()) {
                    activity().runOnUiThread(
                        ShowAppsRunnable(
                            this,
                            weeklyAppEntries,
                            0
                        )
                    )
                } else {
                    SettingBinding.prepare()
                    WeeklyUsageLoader(
                        activity(),
                        UsageLoadedCallback(this, 0), Calendar.getInstance()
                    ).start()
                }
            }
        }
    }

    // Update recyclers visibility based on selected tab
    fun updateRecyclers(tab: ReportTab) {
        val allAppsRecycler = binding.firstRecycler
        val showAllRecycler = binding.thirdRecycler

        when (tab) {
            ReportTab.TIME -> {
                activity().logEvent("time_consumed_click")
                ActivityUtils.show(allAppsRecycler)
                ActivityUtils.hide(showAllRecycler)
            }
            // The limit tab hides both lists.
            ReportTab.LIMIT -> {
                activity().logEvent("limit_consumed_click")
                ActivityUtils.hide(allAppsRecycler)
                ActivityUtils.hide(showAllRecycler)
            }

            ReportTab.COUNT -> {
                activity().logEvent("count_consumed_click")
                ActivityUtils.show(showAllRecycler)
                ActivityUtils.hide(allAppsRecycler)
            }
        }
    }

    // Configure chart appearance and axis
    fun setupChart() {
        val chart = binding.chartView
        ActivityUtils.show(chart)
        chart.c()
        val chart2 = binding.chartView
        val blackColor = ContextCompat.getColor(activity(), R.color.black)
        chart2.xAxis.textColor = blackColor
        chart2.description.isEnabled = false
        chart2.setPinchZoom(false)
        chart2.setDrawBarShadow(false)
        chart2.setDrawGridBackground(false)

        // configure x-axis
        val xAxis = chart2.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.labelCount = 7

        // generate default labels
        if (xAxisLabels.isEmpty()) {
            val repository = UsageRepository.get
            val context: Context = activity()
            val labels = ArrayList<String>()
            labels.add(context.getString(R.string.today))
            for (day in repository.days) {
                labels.add(day[0])
            }
            // Labels are built with today first and then each day's first element, then reversed
            // so today ends up on the right; with days ["Mon", …] and ["Tue", …] the list goes
            // from [Today, Mon, Tue] to [Tue, Mon, Today].
            Collections.reverse(labels)
            xAxisLabels = labels
        }

        // Axis, y-axis and bar value labels all use ChartValueFormatter with modes 1, 2 and 0.
        xAxis.valueFormatter =
            ChartValueFormatter(this, 1)

        // configure y-axis
        val isLeft = chart2.axisLeft
        isLeft.setDrawGridLines(true)
        isLeft.valueFormatter =
            ChartValueFormatter(this, 2)
        // Zero is pinned as the y-axis floor and extra headroom is left above the tallest bar so
        // value labels drawn above bars fit.
        isLeft.spaceTop = 35f
        isLeft.axisMinimum = 0f
        chart2.axisRight.isEnabled = false

        // chart appearance and data
        binding.chartView.apply {
            setDrawValueAboveBar(true)
            a0.a(0)
            a(0)
            // Values and entries are filled only when empty, so anything stored earlier in these
            // fields takes priority over the repository.
            if (chartValues!!.isEmpty()) {
                chartValues =
                    UsageRepository.get.usageValues()
            }
            if (chartEntries.isEmpty()) {
                // Each value becomes a bar at its index and null counts as zero; [30, null, 12]
                // gives bars (0,30), (1,0) and (2,12).
                chartEntries = chartValues?.mapIndexed { index, value ->
                    BarEntry(
                        index.toFloat(),
                        value?.toFloat() ?: 0f
                    )
                }?.let { ArrayList(it) } ?: ArrayList()
            }

            // When a data set already exists its entries are replaced and the chart is notified;
            // otherwise a new BarData is built once with colours and formatters.
            if (data != null &&
                (data as BarData).dataSetCount > 0
            ) {
                ((data as BarData).getDataSetByIndex(0) as BarDataSet).apply {
                    values = chartEntries
                    j = true
                }
                (data as BarData).notifyDataChanged()
                notifyDataSetChanged()
            } else {
                val set =
                    BarDataSet(chartEntries, "Data Set")
                set.colors =
                    ChartColors.colors.toMutableList()
                set.j = true
                val chartData = BarData(listOf(set))
                chartData.h()
                data = chartData
                chartData.setValueTextColor(
                    ContextCompat.getColor(activity(), R.color.black)
                )
                chartData.setValueFormatter(
                    ChartValueFormatter(this@AppReportActivity, 0)
                )
                setFitBars(true)
            }
            invalidate()
        }
        // Runs the chart's animation for 1500 milliseconds after the data is set, then hides the
        // legend and redraws.
        chart.a(1500)
        chart.legend.isEnabled = false
        chart.invalidate()
    }

    // loads chart data asynchronously
    fun loadChartData(list: List<Any?>) {
        // Clears the chart before the coroutine job repopulates it from the given list.
        binding.chartView.c()
        // LoadChartDataJob runs in coroutineScope, which is lateinit and must be assigned before
        // this is called.
        coroutineScope.launch(block = LoadChartDataJob(this, list, null))
    }
}
