/*
 * Lists the installed apps and the APK files found on the device in two tabs of one list, lets the
 * user select entries, and uninstalls or deletes the selection. onCreate binds the views and posts
 * a delayed start-up task, showLoadingState swaps between the loading view and the list, and
 * onClick handles tab switches, select-all, the filter menu and deletion. Selection is kept in the
 * static lists on BatteryDrainingAppsActivity and in SelectionStore, with the running total in the
 * companion's selectedTotalSize, and each method that changes selection finishes through
 * setSelectedText. The active tab is read from the visibility of the line1 underline. An uninstall
 * launches the system delete screen for the package at deleteIndex, and the flow ends in
 * CleanedAnimationsActivity followed by finish.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp

import java.util.ArrayList

import kotlinx.coroutines.Job

import unnamed.ActivityDeepCleanBinding
import unnamed.ActivityRunnable
import unnamed.AdFlowListener
import unnamed.AdPlacements
import unnamed.AnalyticsHolder
import unnamed.AnchoredPopupMenu
import unnamed.ApkFileListToken
import unnamed.AppCallbacks
import unnamed.AppEntry
import unnamed.AppListAdapter
import unnamed.AppManagerCallbacks
import unnamed.AppUtils
import unnamed.ArrayChecks
import unnamed.BaseActivity
import unnamed.BuilderUtils
import unnamed.ContextListener
import unnamed.DebugFlags
import unnamed.DialogBuilder
import unnamed.DialogClickListener
import unnamed.EdgeToEdgeHelper
import unnamed.InstalledAppListToken
import unnamed.LiveDataObserver
import unnamed.MenuModel
import unnamed.NoOpDialogListener
import unnamed.PopupHelper
import unnamed.PopupMenuInflater
import unnamed.SelectionStore
import unnamed.StartActivityContract
import unnamed.StateCallback
import unnamed.StringUtils2
import unnamed.ThemedContext
import unnamed.ThrowingHelper
import unnamed.ViewFinder
import unnamed.WindowInsetsUtils

/**
 * Handles every click it receives in onClick by view id, and also takes part in the ad flow. All
 * fields below belong to this one screen except the companion fields, which are static and outlive
 * the instance.
 */
class AppManagerActivity : BaseActivity(), View.OnClickListener, AdFlowListener{

    /**
     * Cleared during construction, before any context exists.
     */
    var injected: Boolean = false

    init {
        injected = false
        // Registered in the constructor so that it is notified when the context becomes available,
        // which happens before the body of onCreate runs.
        addOnContextAvailableListener(ContextListener(this, 1))
    }

    /**
     * Paused in onPause and resumed in onResume unless skipResume is set.
     */
    var animator: ValueAnimator? = null
    /**
     * When true, onResume leaves a paused animator paused.
     */
    var skipResume: Boolean = false
    /**
     * True while the loading view is shown, as set by showLoadingState; handleBackPressed always
     * cancels the job while this is false.
     */
    var listShown: Boolean = false
    /**
     * Gates the tab and filter clicks: until this is true, those taps return without any effect.
     */
    var isDataLoaded: Boolean = false
    /**
     * Holds the APK-file entries. Both adapters are lateinit, so touching one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appsAdapter: AppListAdapter
    lateinit var installedAppsAdapter: AppListAdapter
    /**
     * Only compared with zero to choose between the list header and the empty state; the figure
     * shown to the user comes from installedAppsSpace.
     */
    var installedAppsSize = 0L
    var apkFilesSize = 0L
    /**
     * Passed to AppUtils.elapsedSince in handleBackPressed.
     */
    var lastCheckTime: Long = 0L
    var installedAppsSpace = 0L
    var apkFilesSpace = 0L
    /**
     * Position in SelectionStore's package list whose uninstall is launched next; reset to 0 when
     * a launch fails.
     */
    var deleteIndex: Int = 0
    /**
     * onResume adds FLAG_KEEP_SCREEN_ON only while this is false.
     */
    var keepScreenOn = false
    /**
     * Mirrors the select-all icon; every tab switch resets it to false.
     */
    var allSelected: Boolean = false
    /**
     * Text colours for the selected and the unselected tab label.
     */
    var activeColor = 0
    var inactiveColor = 0
    /**
     * Both pending lists are replaced with empty lists on every onCreate.
     */
    var pendingInstalledList = ArrayList<AppEntry>()
    var pendingApkList = ArrayList<AppEntry>()
    /**
     * Full lists behind the two tabs; their sizes are compared with the selection count in
     * onSelectionChanged.
     */
    var installedApps: ArrayList<AppEntry> = arrayListOf()
    var apkFiles: ArrayList<AppEntry> = arrayListOf()

    companion object{
        @JvmField
        var isInstalledTab=true
        @JvmField
        var  selectedTotalSize = 0L
    }

    /**
     * Only a running animator is paused, so onResume can later continue it from the same point.
     */
    override fun onPause() {
        super.onPause()
        animator?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

    /**
     * The static selection lists are replaced with fresh empty lists, so the next instance starts
     * with nothing selected.
     */
    override fun onDestroy() {
        super.onDestroy()
        BatteryDrainingAppsActivity.selectedPackages = ArrayList()
        BatteryDrainingAppsActivity.selectedApps = ArrayList()
        listShown = false
        cancelJob()
    }

    /**
     * The animator is resumed before super.onResume, and only when skipResume is false and the
     * animator is paused.
     */
    override fun onResume() {
        if (!skipResume){
            animator?.let {
                if (it.isPaused) {
                    it.resume()
                }
            }
        }
        super.onResume()
        // Any exception thrown while setting the window flag is ignored.
        if (!keepScreenOn){
            try {
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }catch (e:Exception){

            }
        }

    }

    lateinit var binding: ActivityDeepCleanBinding
    /**
     * Each required view is cast to its expected type. The first lookup that comes back null
     * leaves the labelled block, and the method then throws with that view's resource name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        val view = layoutInflater.inflate(R.layout.activity_deep_clean, null, false)
        // Each required view is looked up in turn; the first missing one is reported below
        var missingId = R.id.animationView
        // The labelled run block reaches its own return only when every lookup succeeds, which
        // skips the throw at the end of the method.
        run bind@{
            val animationView = ViewFinder.findChildViewById(view, missingId) as LottieAnimationView? ?: return@bind
            missingId = R.id.backArrow
            val backArrow = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.dataLayout
            // This view is looked up only to confirm it exists; the result is discarded. The same
            // holds for the other lookups that are not stored.
            ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deleteNowCard
            val deleteNowCard = ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.headerLayout
            ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            // The as cast throws ClassCastException if the inflated root is not a
            // ConstraintLayout.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.imageView6
            ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.imgFilter
            val imgFilter = ViewFinder.findChildViewById(view, missingId) as ImageButton? ?: return@bind
            missingId = R.id.installedApkRadio
            val installedApkRadio = ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.installedApktXT
            val installedApkText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.line1
            val line1 = ViewFinder.findChildViewById(view, missingId) as View? ?: return@bind
            missingId = R.id.line2
            val line2 = ViewFinder.findChildViewById(view, missingId) as View? ?: return@bind
            missingId = R.id.listTitle
            val listTitle = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.loadingLayout
            val loadingLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.lySpace
            ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.main
            ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.nativeAd
            val nativeAd = ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.nativeAdTop
            val nativeAdTop = ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.noApksLayout
            val noApksLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.percentLayout
            ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.percentValueTv
            val percentValueTv = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.pgApps
            val pgApps = ViewFinder.findChildViewById(view, missingId) as ProgressBar? ?: return@bind
            missingId = R.id.recycler
            val recycler = ViewFinder.findChildViewById(view, missingId) as RecyclerView? ?: return@bind
            missingId = R.id.screenTitle
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.selectLayout
            val selectLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.selectView
            val selectView = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.selectedAppsSize
            val selectedAppsSize = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.textView2
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.toolbarLayout
            val toolbarLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.topLayout
            val topLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.topTopLayout
            val topTopLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.totalSpaceOccupied
            val totalSpaceOccupied = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.totalSpaceOccupiedUnit
            val totalSpaceOccupiedUnit = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.tv_no_files
            val tvNoFiles = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.uninstalledApkRadio
            val uninstalledApkRadio = ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.uninstalledAptXT
            val uninstalledApkText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.uninstalledView
            val uninstalledView = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind
            // The root view is passed twice, as root and as rootLayout. Views that were only
            // checked for presence are not passed.
            binding = ActivityDeepCleanBinding(
                rootLayout, animationView, backArrow, deleteNowCard,
                rootLayout, imgFilter, installedApkRadio, installedApkText, line1,
                line2, listTitle, loadingLayout, nativeAd, nativeAdTop,
                noApksLayout, percentValueTv, pgApps, recycler, selectLayout,
                selectView, selectedAppsSize, toolbarLayout, topLayout,
                topTopLayout, totalSpaceOccupied, totalSpaceOccupiedUnit, tvNoFiles,
                uninstalledApkRadio, uninstalledApkText, uninstalledView
            )
            setContentView(binding.root)
            WindowInsetsUtils.setOnApplyWindowInsetsListener(binding.root, AppCallbacks(9))
            // Logs the launch event, and any failure is swallowed inside logEvent.
            logEvent("App_manager_list_launch")
            // The observer is tied to this activity's lifecycle, so LiveData stops delivering to
            // it once the activity is destroyed.
            DebugFlags.liveEvents.observe(this, LiveDataObserver(0, StateCallback(this, 2)))


            // The status bar is white while loading; showLoadingState(false) later switches it to
            // blue.
            DebugFlags.setStatusBarColor(
                activity,
                activity.getColor(R.color.white),
                binding.rootLayout
            )

            pendingInstalledList = ArrayList()
            pendingApkList = ArrayList()

            // Clears any selection left over from an earlier screen before the list can be shown.
            BatteryDrainingAppsActivity.selectedPackages = ArrayList()
            BatteryDrainingAppsActivity.selectedApps = ArrayList()

            // The start-up task runs 30 ms later on the root view's message queue, so it always
            // runs after onCreate has returned.
            binding.root.postDelayed(ActivityRunnable(this,3), 30)
            return
        }
        // Reached only when a lookup failed; missingId still holds the id of the first missing
        // view.
        ThrowingHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Takes the activity as a parameter rather than using this. show true hides the list and its
     * header and reveals the loading layout; show false reverses this and also sets up the native
     * ad and the tab colours.
     */
    fun  showLoadingState(activity: AppManagerActivity,show: Boolean){
        activity.listShown = show
        val ib = activity.binding
        val loadingLayout = ib.loadingLayout
        val toolbarLayout = ib.toolbarLayout
        val topLayout = ib.topLayout
        val recycler = ib.recycler
        val topTopLayout = ib.topTopLayout

        if (show) {
            logEvent("App_manager_first_anim")

            // deleteNowCard and selectLayout are hidden here but not shown again in the else
            // branch; they come back only through the selection and tab handlers.
            topTopLayout.visibility = View.GONE
            recycler.visibility = View.GONE
            ib.deleteNowCard.visibility = View.GONE
            ib.selectLayout.visibility = View.GONE
            topLayout.visibility = View.GONE
            toolbarLayout.visibility = View.GONE
            loadingLayout.visibility = View.VISIBLE
        } else {
            logEvent("App_manager_list_on_create")
            DebugFlags.setListStatusBarColor(
                activity.activity,
                activity.activity.getColor(R.color.blue),
                activity.binding.rootLayout
            )

            // AdPlacements.nativeAdOnTop picks the ad container, and the other container's
            // visibility is left as it is.
            val adLayout = if (AdPlacements.nativeAdOnTop) {
                ib.nativeAdTop
            } else {
                ib.nativeAd
            }

            // A native ad is loaded only for non-premium users when the ads manager allows ads;
            // otherwise the chosen container is hidden.
            if (!activity.premiumManager().isPremium() && activity.adsManager()
                    .canShowAds()) {
                adLayout.visibility = View.VISIBLE
                activity.loadNativeAd(
                0,
                "KEY_FOR_APP_MANAGER_NATIVE",
                    AdPlacements.appManagerNativeId,
                    AdPlacements.appManagerNativeEnabled,
                    AdPlacements.appManagerNativeLayout,
                    AdPlacements.appManagerNativeStyle,
                    adLayout,
                    AdPlacements.adsEnabled,
                    AdPlacements.appManagerNativeTimeout
            )
            } else {
                adLayout.visibility = View.GONE
            }

            // The list opens with the installed tab's colours; the line1 and line2 underlines are
            // not touched here.
            activity.binding.installedApktXT.setTextColor(activity.activeColor)
            activity.binding.uninstalledAptXT.setTextColor(activity.inactiveColor)

            topTopLayout.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
            topLayout.visibility = View.VISIBLE
            toolbarLayout.visibility = View.VISIBLE
            loadingLayout.visibility = View.GONE
        }
    }


    /**
     * A null view is ignored. Tab and filter clicks do nothing until isDataLoaded is true, but
     * select-all, delete and back work at any time.
     */
    override fun onClick(view: View?) {

        if (view == null) {
            return
        }
        // unInstallAndReset is the empty-state layout, textInstalledAppSize is the list title,
        // uninstallAppsSize is the header text, and uninstallAppsSizeLayout is the select-all row.
        val binding = binding
        val unInstallAndReset = binding.noApksLayout
        val textInstalledAppSize = binding.listTitle
        val uninstallAppsSize = binding.uninstalledView
        val uninstallAppsSizeLayout = binding.selectLayout
        when (view.id) {
            R.id.installedApkRadio -> {
                if (!isDataLoaded) {
                    return
                }
                binding.installedApktXT.setTextColor(activeColor)
                binding.uninstalledAptXT.setTextColor(inactiveColor)
                // A visible line1 marks the installed tab. selectAllItems, onSelectionChanged and
                // the delete button all read this visibility, so it must be set before
                // selectAllItems runs below.
                binding.line1.visibility = View.VISIBLE
                binding.line2.visibility = View.INVISIBLE
                allSelected = false
                logEvent("App_mang_select_Ins_app_tab")
                val recyclerView = binding.recycler
                recyclerView.adapter = installedAppsAdapter
                // A new layout manager is created on every switch, so the recycler is laid out
                // from scratch for the other adapter.
                recyclerView.layoutManager = LinearLayoutManager(this)
                isInstalledTab = true

                binding.totalSpaceOccupied.text = AppUtils.formatSizeNumber(installedAppsSpace)
                binding.totalSpaceOccupiedUnit.text =
                    AppUtils.formatSizeUnit(installedAppsSpace, this)

                // The empty state depends on installedAppsSize, while the total shown comes from
                // installedAppsSpace.
                if (installedAppsSize > 0) {
                    uninstallAppsSizeLayout.visibility = View.VISIBLE
                    binding.noApksLayout.visibility = View.GONE
                    uninstallAppsSize.text = getString(R.string.space_occupied)
                    textInstalledAppSize.setText(
                        StringUtils2.getLocalizedString(
                            R.string.all_apps,
                            this
                        )
                    )
                } else {
                    uninstallAppsSizeLayout.visibility = View.GONE
                    binding.noApksLayout.visibility = View.VISIBLE
                    uninstallAppsSize.text = getString(R.string.no_installed_apps)
                }

                // Clears the selection. Because line1 is already visible, selectAllItems works on
                // the installed list.
                selectAllItems(false)
                installedAppsAdapter.submitList(installedApps)

                // The select row's final visibility follows installedApps and overrides the branch
                // above. For example, installedAppsSize 0 with two entries in installedApps shows
                // the select row together with the empty-state layout.
                if (installedApps.isNotEmpty()) {
                    uninstallAppsSizeLayout.visibility = View.VISIBLE
                } else {
                    uninstallAppsSizeLayout.visibility = View.GONE
                }
                return
            }

            R.id.uninstalledApkRadio -> {
                if (!isDataLoaded) {
                    return
                }
                binding.installedApktXT.setTextColor(inactiveColor)
                binding.uninstalledAptXT.setTextColor(activeColor)
                binding.line1.visibility = View.INVISIBLE
                binding.line2.visibility = View.VISIBLE
                allSelected = false
                logEvent("App_mang_select_apk_tab")
                val recyclerView = binding.recycler
                recyclerView.adapter = appsAdapter
                recyclerView.layoutManager = LinearLayoutManager(this)
                // The total is cleared here directly; on the installed tab it is cleared only
                // through selectAllItems.
                selectedTotalSize = 0L
                isInstalledTab = false

                binding.totalSpaceOccupied.text = AppUtils.formatSizeNumber(apkFilesSpace)
                binding.totalSpaceOccupiedUnit.text = AppUtils.formatSizeUnit(apkFilesSpace, this)

                if (apkFilesSize > 0L) {
                    uninstallAppsSizeLayout.visibility = View.VISIBLE
                    unInstallAndReset.visibility = View.GONE
                    uninstallAppsSize.text = getString(R.string.space_occupied)
                    textInstalledAppSize.setText(
                        StringUtils2.getLocalizedString(
                            R.string.all_files,
                            this
                        )
                    )
                } else {
                    uninstallAppsSize.text = getString(R.string.no_apk_s_files)
                    binding.tvNoFiles.text = getString(R.string.no_apk_s_files)
                    uninstallAppsSizeLayout.visibility = View.GONE
                    unInstallAndReset.visibility = View.VISIBLE
                }

                selectAllItems(false)

                // The adapter receives its own ArrayList, so later changes to apkFiles itself do
                // not change the adapter's list.
                appsAdapter.items = ArrayList(apkFiles)
                appsAdapter.notifyChanged()

                if (apkFiles.isNotEmpty()) {
                    uninstallAppsSizeLayout.visibility = View.VISIBLE
                } else {
                    uninstallAppsSizeLayout.visibility = View.GONE
                }
                return
            }

            R.id.selectView -> {
                // Toggles select-all and applies the result to every entry of the current tab.
                allSelected = !allSelected
                if (allSelected) {
                    binding.selectView.setImageResource(R.drawable.selected_icon_blue)
                    selectAllItems(true)
                } else {
                    binding.selectView.setImageResource(R.drawable.unselected_icon)
                    selectAllItems(false)
                }
                return
            }

            R.id.deleteNowCard -> {
                // On the installed tab the uninstall starts at once; on the APK tab a confirmation
                // dialog comes first.
                if (binding.line1.visibility == View.VISIBLE) {
                    logEvent("Select_delete_app_btn")
                    deleteSelectedApps(this)
                } else {
                    logEvent("Select_delete_apk_btn")
                    val alertDialogBuilder =
                        DialogBuilder(this)
                    alertDialogBuilder.setTitle(getString(R.string.delete))
                    val dialogParams = alertDialogBuilder.params
                    dialogParams.message = getString(R.string.sure_to_delete)
                    dialogParams.positiveButtonText = getString(R.string.delete)
                    // The positive button is handled by DialogClickListener(this, 0); the negative
                    // button only closes the dialog.
                    dialogParams.positiveButtonListener = DialogClickListener(this,0)
                    dialogParams.negativeButtonText = getString(R.string.cancel)
                    dialogParams.negativeButtonListener = NoOpDialogListener()
                    alertDialogBuilder.create().show()
                }
                return
            }

            R.id.imgFilter -> {
                if (isDataLoaded) {
                    val viewContext = ThemedContext(this, R.style.BasePopupMenu)
                    val filterPopup = AnchoredPopupMenu(viewContext, view)
                    val popupHelper = filterPopup.popupHelper as PopupHelper
                    val menuInflater = PopupMenuInflater(viewContext)
                    val popupMenu = filterPopup.menu as MenuModel
                    menuInflater.inflate(R.menu.app_manager_filter_menu, popupMenu)
                    // The lastUse filter is offered only on the installed tab.
                    popupMenu.findItem(R.id.lastUse).isVisible = isInstalledTab
                    // Menu item clicks are handled by AppManagerCallbacks(this, 0).
                    filterPopup.menuItemClickListener = AppManagerCallbacks(this,0)
                    // Icons are forced on both the helper and its underlying popup, when that
                    // popup exists.
                    popupHelper.forceShowIcon = true
                    val popup = popupHelper.popup
                    if (popup != null) {
                        popup.setForceShowIcon(true)
                    }
                    popupHelper.dropDownGravity = Gravity.START
                    // A menu that is already showing is left alone. Without an anchor view,
                    // throwIllegalState is called instead of showing.
                    if (!popupHelper.isShowing()) {
                        if (popupHelper.anchorView != null) {
                            popupHelper.showPopup(0, 0, false, false)
                            return
                        }
                        AppCallbacks.throwIllegalState("MenuPopupHelper cannot be used without an anchor")
                        return
                    }
                }
                return
            }

            R.id.backArrow -> {
                handleBackPressed()
                return
            }

            else -> return
        }
    }

    /**
     * str is the action label ("uninstall" or "delete"), followed by the selected size in
     * brackets.
     */
    fun setSelectedText(str: String) {
        selectedTotalSize = 0L
        // Recomputes the total from selectedApps and overwrites any running sum. For example, two
        // selected entries of size 1000 and 2000 give 3000, and that value is passed to
        // AppUtils.formatSize.
        val iterator: Iterator<*> = BatteryDrainingAppsActivity.selectedApps.iterator()
        while (iterator.hasNext()) {
            selectedTotalSize += (iterator.next() as AppEntry).size
        }
        // The delete card is hidden when no package is selected; this method never shows it.
        if (SelectionStore.getSelectedPackages().isEmpty()) {
            binding.deleteNowCard.visibility = View.GONE
        }
        val selectedAppsSize = binding.selectedAppsSize
        val builder = BuilderUtils.builderOf(str, " (")
        selectedAppsSize.text = builder.append(
            AppUtils.formatSize(
                selectedTotalSize,
                activity
            )
        ).append(")").toString()
    }

    /**
     * true shows the delete card and the filled select-all icon; false hides the card and shows
     * the empty icon.
     */
    fun setSelectIconState(selected: Boolean) {

        if (selected) {
            binding.deleteNowCard.visibility = View.VISIBLE
            binding.selectView.setImageResource(R.drawable.selected_icon_blue)
            return
        }
        binding.deleteNowCard.visibility = View.GONE
        binding.selectView.setImageResource(R.drawable.unselected_icon)
    }

    /**
     * Called with the tab the change came from. It updates the delete card, the select-all icon
     * and allSelected, then refreshes the size label.
     */
    fun onSelectionChanged(isInstalledList: Boolean) {
        val binding = binding
        val size = SelectionStore.getSelectedPackages().size
        if (size > 0) {
            binding.deleteNowCard.visibility = View.VISIBLE
        } else {
            binding.deleteNowCard.visibility = View.GONE
        }
        // All entries count as selected when the number of selected packages equals the tab's list
        // size. For example, 5 of 5 installed apps gives the filled icon, while 4 of 5 clears it.
        if (SelectionStore.getSelectedPackages().size == installedApps.size && isInstalledList) {
            this.binding.selectView.setImageResource(R.drawable.selected_icon_blue)
            allSelected = true
        } else if (SelectionStore.getSelectedPackages().size == apkFiles.size && !isInstalledList) {
            this.binding.selectView.setImageResource(R.drawable.selected_icon_blue)
            allSelected = true
        } else {
            this.binding.selectView.setImageResource(R.drawable.unselected_icon)
            allSelected = false
        }
        // The label and the analytics event depend on which tab's underline is visible.
        if (binding.line1.visibility == View.VISIBLE) {
            logEvent("Select_ins_app_file")
            setSelectedText(getString(R.string.uninstall))
            return
        }
        logEvent("Select_apk_file")
        setSelectedText(getString(R.string.delete))
    }

    /**
     * Resets the selection, then adds or removes every entry of the current tab, and finally
     * refreshes the label and the adapter. The whole body runs inside a catch that ignores any
     * Exception.
     */
    fun selectAllItems(select: Boolean) {
        try {
            // The static lists are replaced before the loop, so selectedApps starts empty on each
            // call.
            BatteryDrainingAppsActivity.selectedPackages = ArrayList()
            BatteryDrainingAppsActivity.selectedApps = ArrayList()
            selectedTotalSize = 0L

            // Work on a deep copy made through a JSON round trip; fall back to a shallow copy
            val list: List<AppEntry> =
                if (binding.line1.visibility == View.VISIBLE) {
                    val installedItems = installedAppsAdapter.items
                    try {
                        val gson = Gson()
                        gson.fromJson<List<AppEntry>>(
                            gson.toJson(installedItems),
                            InstalledAppListToken().type
                        )
                    } catch (e: Exception) {
                        ArrayList<AppEntry>(installedItems)
                    } catch (e: OutOfMemoryError) {
                        ArrayList<AppEntry>(installedItems)
                    } catch (e: StackOverflowError) {
                        ArrayList<AppEntry>(installedItems)
                    }
                } else {
                    // The APK tab copies getFilteredItems() rather than the adapter's full item
                    // list.
                    val arrayList2: ArrayList<AppEntry> =
                        appsAdapter.getFilteredItems()
                    try {
                        val gson = Gson()
                        gson.fromJson<List<AppEntry>>(
                            gson.toJson(arrayList2),
                            ApkFileListToken().type
                        )
                    } catch (e: Exception) {
                        ArrayList<AppEntry>(arrayList2)
                    } catch (e: OutOfMemoryError) {
                        ArrayList<AppEntry>(arrayList2)
                    } catch (e: StackOverflowError) {
                        ArrayList<AppEntry>(arrayList2)
                    }
                }
            // setSelectIconState runs once per entry, so an empty list leaves the icon and the
            // delete card as they were.
            for (entry in list) {
                setSelectIconState(select)
                if (select) {
                    // A package already in SelectionStore is skipped, so each package is added at
                    // most once.
                    if (!SelectionStore.getSelectedPackages().contains(entry.packageName)) {
                        if (isInstalledTab) {
                            // This running sum is replaced when setSelectedText recomputes the
                            // total from selectedApps.
                            selectedTotalSize += entry.size
                        }
                        BatteryDrainingAppsActivity.selectedApps.add(entry)
                        SelectionStore.getSelectedPackages().add(entry.packageName)
                    }
                } else if (SelectionStore.getSelectedPackages().contains(entry.packageName)) {
                    BatteryDrainingAppsActivity.selectedApps.remove(entry)
                    SelectionStore.getSelectedPackages().remove(entry.packageName)
                }
            }
            if (binding.line1.visibility == View.VISIBLE) {

                setSelectedText(getString(R.string.uninstall))
                // The adapter is notified using its current item count.
                installedAppsAdapter.notifyRange(installedAppsAdapter.items.size)
            } else {
                setSelectedText(getString(R.string.delete))
                appsAdapter.notifyRange(
                    appsAdapter.getCount()
                )
            }
        } catch (e2: Exception) {
        }
    }

    /**
     * Both launchers are registered in property initialisers, so registration happens during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    val uninstallLauncher =
        registerForActivityResult(
            StartActivityContract(2),
            AppManagerCallbacks(this,1)
        )

    val cleanedLauncher =
        registerForActivityResult(
            StartActivityContract(2),
            AppManagerCallbacks(this,2)
        )

    /**
     * Hides the delete card, then asks the system to uninstall the package at deleteIndex in
     * SelectionStore's list, requesting a result so that uninstallLauncher's callback runs.
     */
    fun deleteSelectedApps(activity: AppManagerActivity) {
        activity.binding.deleteNowCard.visibility = View.GONE
        try {
            val intent = Intent("android.intent.action.DELETE")
            // With selected packages [a, b] and deleteIndex 0, the data becomes package:a. On a
            // standard list, an index past the end throws and takes the catch branch below.
            intent.data = Uri.parse("package:" + SelectionStore.getSelectedPackages()[activity.deleteIndex])
            intent.putExtra("android.intent.extra.RETURN_RESULT", true)
            activity.uninstallLauncher.launch(intent, null)
        } catch (e: Exception) {
            // On any failure the index, the static selection and the total are reset, the
            // installed adapter is refreshed, and the cleaned screen opens in uninstall mode.
            activity.deleteIndex = 0
            BatteryDrainingAppsActivity.selectedPackages = ArrayList()
            selectedTotalSize = 0L
            BatteryDrainingAppsActivity.selectedApps = ArrayList()
            activity.installedAppsAdapter.notifyRange(activity.installedAppsAdapter.items.size)
            activity.binding.deleteNowCard.visibility = View.GONE
            e.message
            activity.openCleanedScreen(true)
        }
    }

    /**
     * Cancels the job, clears ArrayChecks.operationDone, starts CleanedAnimationsActivity through
     * cleanedLauncher, then drops the native ad and finishes.
     */
    fun openCleanedScreen(z: Boolean) {
        cancelJob()
        ArrayChecks.operationDone = false
        try {
            // Both branches set uninstall to true; when z is false the intent also carries process
            // "deep" and an empty total.
            if (z) {
                val intent = Intent(activity, CleanedAnimationsActivity::class.java)
                    .putExtra("uninstall", true)
                cleanedLauncher.launch(intent, null)
            } else {
                val intent = Intent(activity, CleanedAnimationsActivity::class.java)
                    .putExtra("uninstall", true)
                    .putExtra("process", "deep")
                    .putExtra("total", "")
                cleanedLauncher.launch(intent, null)
            }
            // The native ad is dropped before finish. A failure anywhere in this block is
            // swallowed, and the activity then stays open.
            clearNativeAd()
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing when job is null.
     */
    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Creates the FirebaseAnalytics instance on first use from MyBaseApp.appContext. Any exception
     * thrown while logging is swallowed, so analytics never stops the screen.
     */
    private fun logEvent(name: String) {
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                val context = MyBaseApp.appContext
                if (context != null) {
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
            }
            // The event name is trimmed and sent with an empty parameter bundle.
            AnalyticsHolder.firebaseAnalytics.logEvent(name.trim(), Bundle())
        } catch (e: Exception) {
        }
    }

    /**
     * The job is cancelled when the list is not showing, or when
     * AppUtils.elapsedSince(lastCheckTime) returns more than 2. The activity finishes in every
     * case.
     */
    override fun handleBackPressed() {
        if (AppUtils.elapsedSince(lastCheckTime) > 2L || !listShown) {
            cancelJob()
        }
        logEvent("App_manager_list_backpress")
        finish()
    }
}
