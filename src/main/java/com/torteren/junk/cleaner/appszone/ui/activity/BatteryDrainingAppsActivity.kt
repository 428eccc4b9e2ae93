/*
 * Shows a short, shuffled list of the scanned apps that are still installed, all pre-selected,
 * next to the battery level and temperature, and then hands off to the next step of the battery,
 * cooling or protection flow. The flow comes from the "process" intent extra. onCreate resets the
 * shared selection collections on BatteryScanningActivity and refills them from the list it shows.
 * The adapter and the select-all button then edit those same collections until the next button
 * reads them to choose where to go. The battery receiver is registered only for the "battery"
 * flow, and onDestroy unregisters it under the same condition.
 */
package com.torteren.junk.cleaner.appszone.ui.activity

import ae.AppListSelectionListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import bd.AppListAdapter
import be.AppInfo
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.zg1
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.MyBaseApp
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.ui.activity.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import f.BatteryReceiver
import id.BaseActivity
import javax.inject.Inject
import td.ActivityBatteryBinding
import xe.ActivityUtils
import xe.BatteryController
import xe.hide
import xe.show

@AndroidEntryPoint
class BatteryDrainingAppsActivity : BaseActivity(), AppListSelectionListener,
    View.OnClickListener {

    /**
     * Built when the activity object is constructed, so it exists before onCreate registers it.
     */
    private val batteryReceiver = BatteryReceiver(this)

    @Inject
    lateinit var binding: ActivityBatteryBinding

    @Inject
    lateinit var notificationManager: NotificationManager
    private var flag: Boolean? = null

    @Inject
    lateinit var appsAdapter: AppListAdapter

    @Inject
    lateinit var batteryController: BatteryController

    private var processType: String = "battery"

    companion object {
        /**
         * Holds the apps shown on this screen. onCreate replaces it each time, and the select-all
         * handler loops over it.
         */
        lateinit var randomAppsList: MutableList<AppInfo>

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so both values are already set while the base class's
        // onCreate runs.
        screenName = "apps_list_after_scan"
        screenClass = "BatteryDrainingAppsActivity"
        super.onCreate(savedInstanceState)
        val view: View = this@BatteryDrainingAppsActivity.binding.root
        setContentView(view)
        selectColor()
        // The template turns a missing extra into the text "null", which matches none of the flow
        // branches below, so no receiver is registered and no title is set.
        processType = "${intent.getStringExtra("process")}"

        randomAppsList = ArrayList()


        // Clears the shared selection state before the loop below fills it again, so a previous
        // visit's choices do not carry over.
        BatteryScanningActivity.pendingItems = ArrayList()
        BatteryScanningActivity.selectedItems = ArrayList()
        BatteryScanningActivity.selectedPackagesForApps.clear()
        // Starts filled because every listed app is added to the selection further down.
        binding.selectAllIv.setImageResource(R.drawable.filled_new_ui)


        if(processType == "battery")
        {
            try {
                c0.f_2.e(
                    currentActivity(), batteryReceiver,
                    IntentFilter("android.intent.action.BATTERY_CHANGED")
                )
            }catch (e:Exception){
            }
        }


        binding.nextBtn.setOnClickListener(this@BatteryDrainingAppsActivity)
        binding.backBtn.setOnClickListener(this@BatteryDrainingAppsActivity)
        binding.selectAllIv.setOnClickListener(this@BatteryDrainingAppsActivity)
        // Reapplies the status bar color whenever the theme value changes while this activity is
        // at least started.
        ActivityUtils.themeLiveData.observe(this) { selectColor() }

        val temperature = batteryController.getTemperature()
        binding.temperatureTv.text = temperature.toString()
        val batteryLevel = batteryController.getBatteryLevel()
        // Maps 0, 1–19, 20–50, 51–90 and 91–100 to five status strings and icons. For example, a
        // level of 35 shows "good" with battery_3. A value outside 0–100 leaves the layout's
        // default text and icon, but the number is still shown below.
        if (batteryLevel == 0) {
            binding.batteryStatusTv.text = getString(R.string.very_low)
            binding.batteryIv.setImageResource(R.drawable.battery_1)
        } else if (batteryLevel in 1..19) {
            binding.batteryStatusTv.text = getString(R.string.low)
            binding.batteryIv.setImageResource(R.drawable.battery_2)
        } else if (batteryLevel in 20..50) {
            binding.batteryStatusTv.text = getString(R.string.good)
            binding.batteryIv.setImageResource(R.drawable.battery_3)
        } else if (batteryLevel in 51..90) {
            binding.batteryStatusTv.text = getString(R.string.very_good)
            binding.batteryIv.setImageResource(R.drawable.battery_4)
        } else if (batteryLevel in 91..100) {
            binding.batteryStatusTv.text = getString(R.string.excellentss)
            binding.batteryIv.setImageResource(R.drawable.battery_5)
        }
        binding.batteryLevelTv.text = "$batteryLevel"
        var list: List<AppInfo>
        try {
            // Keep only the scanned apps that are still installed
            list = BatteryScanningActivity.scannedApps.filter {
                try {
                    zg1.d(currentActivity(), it.packageName)
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }.shuffled()
        }catch (e : UninitializedPropertyAccessException)
        {
            closeScreen()
            return
        }
        catch (e: Exception) {
            closeScreen()
            return
        }
        list.let {
            try {
                // Caps the list by size: more than 20 gives 8, 13–20 gives 7, 8–12 gives 5, 5–7
                // gives 3, and 4 or fewer are kept as they are. For example, 15 apps become 7 and
                // 6 apps become 3.
                list = when {
                    it.size > 20 -> it.subList(0, 8)
                    it.size > 12 -> it.subList(0, 7)
                    it.size > 7 -> it.subList(0, 5)
                    it.size > 4 -> it.subList(0, 3)
                    else -> {
                        it
                    }
                }
            } catch (e: Exception) {
            }
            // Every displayed app goes into randomAppsList and into both shared selection
            // collections, so the list opens fully selected.
            list.forEach { app ->
                randomAppsList.add(app)
                BatteryScanningActivity.selectedPackagesForApps.add(app.packageName)
                BatteryScanningActivity.selectedItems.add(app)
            }
            // The activity is passed as the selection listener, which is how the adapter can call
            // back into updateSelectAllIcon.
            appsAdapter.setApps(randomAppsList, false, this)
            // Only "boost" is handled here alone, with both sections shown. The block further down
            // repeats the same visibility for the other three flows and adds their titles and
            // events.
            when (processType) {
                "battery", "protect" -> {
                    binding.batteryDraining.hide()
                    binding.phoneCooler.show()
                }
                "cool" -> {
                    binding.batteryDraining.show()
                    binding.phoneCooler.hide()
                }
                "boost" -> {
                    binding.batteryDraining.show()
                    binding.phoneCooler.show()
                }
            }
        }


        // "boost" has no branch here, so its title and total-apps text stay as the layout defines
        // them, and no event is logged.
        when (processType) {
            "cool" -> {
                logEvent("temp_monitor_list_on_create")
                binding.batteryDraining.show()
                binding.phoneCooler.hide()
                binding.titleTv.text = getString(R.string.temperature_monitor)
                binding.totalAppsTv.text = getString(R.string.totalApps)
            }
            "protect" -> {
                logEvent("Battery_list_on_create")
                binding.batteryDraining.hide()
                binding.phoneCooler.show()
                binding.titleTv.text = getString(R.string.battery)
                binding.totalAppsTv.text = getString(R.string.totalApps)
            }
            "battery" -> {
                logEvent("Battery_list_on_create")
                binding.batteryDraining.hide()
                binding.phoneCooler.show()
                binding.titleTv.text = getString(R.string.battery)
                binding.totalAppsTv.text = getString(R.string.totalApps)
            }
        }

        binding.appsRecyclerView.adapter = appsAdapter
        binding.appsRecyclerView.layoutManager = LinearLayoutManager(this@BatteryDrainingAppsActivity)
    }

    private fun selectColor() {
        ActivityUtils.setStatusBarColor(
            currentActivity(),
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                R.color.mainDark
            } else {
                R.color.blue
            }
        )
    }

    /**
     * Creates the FirebaseAnalytics instance lazily and only when the app context exists. Any
     * exception is swallowed, so logging never interrupts the screen.
     */
    private fun logEvent(eventName: String) {
        try {
            if (c_2.p == null) {
                val context = MyBaseApp.appContext
                if (context != null) {
                    c_2.p = FirebaseAnalytics.getInstance(context)
                }
            }
            c_2.p?.a(Bundle(), eventName.trim())
        } catch (e: Exception) {
        }
    }

    /**
     * Non-cancelable dialog: the continue button only dismisses it and keeps the user here, while
     * the other button leaves through closeScreen.
     */
    override fun showExitDialog() {
        val title: String = getString(R.string.workInProcess)
        val okBtnTV: String = getString(R.string.continueSt)
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.process_exit_dialog)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val titleTv = dialog.findViewById<TextView>(R.id.titleTv)
        val okBtnButton = dialog.findViewById<TextView>(R.id.okBtnTv)
        val cancelButton = dialog.findViewById<TextView>(R.id.laterBtn)
        titleTv.text = title
        okBtnButton.text = okBtnTV

        okBtnButton.setOnClickListener {
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            closeScreen()
            dialog.dismiss()
        }
        // Skips showing when the activity is finishing or destroyed, so the dialog is never
        // attached to a dead window.
        if (!isFinishing && !isDestroyed) {
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }


    /**
     * Runs the navigation and exit hooks before finish() ends this activity.
     */
    private fun closeScreen() {
        ActivityUtils.navigateBack(0, currentActivity(), isTaskRoot)
        onScreenExit()
        finish()
    }


    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            binding.nextBtn.id -> {
                // Nothing happens without at least one selected package, and a toast explains why.
                if (BatteryScanningActivity.selectedPackagesForApps.size > 0) {
                    when (processType) {
                        "battery" -> {
                            try {
                                startNextActivity(BatteryScanningActivity::class.java)
                            } catch (e: Exception) {
                            }
                        }
                        "cool" -> {

                            notificationManager.cancel(4)
                            logEvent("temp_next_btn_click")
                            startNextActivity(TemperatureMonitorActivity::class.java)
                        }
                        "protect" -> {
                            // The "protect" flow only stores the optimization time here. It
                            // neither starts another screen nor finishes this one.
                            appsPrefs.lastBatteryOptimizedTime = ActivityUtils.currentTime()
                        }
                    }
                } else {
                    ActivityUtils.showToast(this, getString(R.string.select_apps_to_continue))
                    return
                }
            }
            binding.backBtn.id -> {
                handleBackPress()

            }
            binding.selectAllIv.id -> {
                // Compares the selection size with the adapter's list size. If they differ, the
                // missing apps are added. If they are equal, every listed app is deselected. The
                // contains checks keep the shared collections free of duplicates.
                if (BatteryScanningActivity.selectedPackagesForApps.size != appsAdapter.getAppList().size) {
                    binding.selectAllIv.setImageResource(R.drawable.filled_new_ui)
                    for (items in randomAppsList) {
                        if (!BatteryScanningActivity.selectedPackagesForApps.contains(items.packageName)) {
                            BatteryScanningActivity.selectedItems.add(items)
                            BatteryScanningActivity.selectedPackagesForApps.add(items.packageName)
                        }
                    }
                    // Redraws the rows so their checkboxes match the updated shared selection.
                    appsAdapter.refreshItems(appsAdapter.itemCount)
                } else {
                    binding.selectAllIv.setImageResource(R.drawable.unfilled_new_ui)
                    for (items in randomAppsList) {
                        if (BatteryScanningActivity.selectedPackagesForApps.contains(items.packageName)) {
                            BatteryScanningActivity.selectedItems.remove(items)
                            BatteryScanningActivity.selectedPackagesForApps.remove(items.packageName)
                        }
                    }
                    appsAdapter.refreshItems(appsAdapter.itemCount)
                }
            }
        }
    }

    /**
     * Passes "type" as "optimize" along with the notification flag from MainActivity. If
     * startActivity throws, the exception is caught before onScreenExit and finish run, so this
     * screen stays open.
     */
    private fun startNextActivity(activity: Class<*>) {
        try {
            startActivity(
                Intent(this@BatteryDrainingAppsActivity, activity)
                    .putExtra(
                        "type", "optimize"
                    ).putExtra("notification", MainActivity.fromNotification)
            )
            onScreenExit()
            finish()
        } catch (e: Exception) {
        }
    }

    override fun updateSelectAllIcon() {
        // Checks against selectedItems, whereas the select-all click handler counts
        // selectedPackagesForApps. The icon is filled only when every adapter row is selected.
        val imgId: Int = if (appsAdapter.itemCount == BatteryScanningActivity.selectedItems.size) {
            R.drawable.filled_new_ui
        } else {
            R.drawable.unfilled_new_ui
        }
        binding.selectAllIv.setImageResource(imgId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same "battery" check as the registration in onCreate, so the receiver is only
        // unregistered for the flow that registered it.
        if(processType == "battery")
        {
            unregisterReceiver(batteryReceiver)
        }
    }

}
