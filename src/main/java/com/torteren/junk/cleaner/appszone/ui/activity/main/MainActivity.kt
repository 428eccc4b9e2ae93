/*
 * Hosts the app's main screen: a three-page ViewPager2 driven by a bottom navigation bar, a native
 * ad and the app-open ad observer for non-premium users, and routing of notification taps to
 * feature screens. onCreate picks the start page from the "tabPos" extra and handles any
 * notification intent, either at once from the extras or later when
 * ActivityUtils.notificationEvent turns true. It then either reports usage access or, on API 33
 * and above, starts the notification-permission flow. Back presses go from a side page to page 1,
 * then may show a junk-clean reminder, then an exit dialog that calls finishAffinity; the
 * smoothScroll and dialog fields tie onCreate, the nav listener, handleBackPress and onPause
 * together.
 */
package com.torteren.junk.cleaner.appszone.ui.activity.main

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import base.MainPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.torteren.junk.cleaner.appszone.MyBaseApp
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.ui.activity.BatteryScanningActivity
import com.torteren.junk.cleaner.appszone.ui.activity.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.ui.activity.TemperatureMonitorActivity
import com.torteren.junk.cleaner.appszone.ui.activity.junk_clean.CleanJunksActivity
import config.AdConfig
import data.PremiumProductHelper
import databinding.ActivityMainBinding
import helpers.ProductsPurchaseHelper
import listeners.StorageUtils
import utils.ActivityUtils
import utils.BatteryPreferences
import utils.NotificationController
import utils.UsageAccessHelper

/**
 * Implements StorageUtils through onPageScrollStateChanged(recyclerView, state) below, which lets
 * callers lock the pager's swiping.
 */
class MainActivity : BaseActivity(12), StorageUtils {

    lateinit var binding: ActivityMainBinding
    private lateinit var notificationController: NotificationController
    private lateinit var glide: RequestManager
    lateinit var mySHaredPrefs: BatteryPreferences
    private lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Set on the first back press from page 1 and never cleared in this class, so every later back
     * press from page 1 skips the junk reminder and goes straight to the exit dialog.
     */
    private var exitRequested = false
    /**
     * The junk reminder built in handleBackPress; it is lateinit and only created on that path, so
     * onPause checks ::dialog.isInitialized before touching it.
     */
    private lateinit var dialog: Dialog
    /**
     * When false, the next nav-driven page change jumps without animation, and the handler sets it
     * back to true right after, so each false value affects exactly one jump.
     */
    private var smoothScroll = true

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        fromPauseToResume = true
    }

    /**
     * Requests POST_NOTIFICATIONS; the grant result is ignored and only fromPauseToResume is set,
     * while the actual permission state is read again in onResume through updateNotificationPrefs.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        fromPauseToResume = true
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by all instances; it is set from the
         * "notification" extra and cleared by showExitDialog.
         */
        var fromNotification = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        currentScreenName = "landing_Screen"
        TAG = MainActivity::class.java.simpleName
        super.onCreate(savedInstanceState)
        glide = Glide.with(this)
        setContentView(binding.root)

        // The native ad needs both a non-premium user and ads enabled; otherwise the container is
        // set to GONE so the layout reserves no space for it.
        if (!prefs.isPremium() && madsPrefs.isAdsEnabled()) {
            binding.nativeContainer.visibility = View.VISIBLE
            loadNativeAd(
                AdConfig.mainNativeEnabled,
                "main_native",
                AdConfig.mainNativeAltEnabled,
                "main_native",
                binding.nativeContainer
            )
        } else {
            binding.nativeContainer.visibility = View.GONE
        }
        val activity = getActivity()
        val controllerPrefs = notificationController.prefs
        // notify only once the clean interval (in seconds) has passed since the last clean
        if ((ActivityUtils.currentTimeMillis() - controllerPrefs.lastCleanTime()) / 1000 > controllerPrefs.cleanInterval()) {
            // For example, with a last clean 7,200,000 ms ago and an interval of 3600, 7200 > 3600
            // and notification 1 is shown; at exactly 3600 seconds it is not, because the test is
            // strict.
            notificationController.showNotification(activity, 1)
        }
        // Defaults to page 1 (home) when the extra is absent; a value outside 0..2 matches no
        // branch below, so the pager stays on its first page and the nav colors are not tinted.
        val tabPos = intent.getIntExtra("tabPos", 1)
        val appInstance = MyBaseApp.appContext as MyBaseApp
        appInstance.apply {
            // isAOShown on the application object keeps this setup to a single run per application
            // instance; the manager is added as an observer of the process lifecycle, and an
            // exception from that is printed rather than thrown.
            if (!sharePreference.isPremium() && AdConfig.appOpenAdEnabled && !isAOShown) {
                isAOShown = true
                mAppOpenManager.let {
                    it.myApplication = this
                    try {
                        ProcessLifecycleOwner.get().lifecycle.addObserver(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        pagerAdapter = MainPagerAdapter(this, this)
        binding.apply {
            // Jumps to page 1 without animation and without changing the bottom nav selection or
            // its tint.
            mioriFab.setOnClickListener { binding.viewPager.setCurrentItem(1, false) }
            // homeMenu maps to page 1 and miSettings to page 2; page 0 has no menu item here and
            // is reached only through tabPos 0. Returning true accepts the selection, and false
            // leaves the nav unchanged.
            bottomNav.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.homeMenu -> {
                        binding.viewPager.setCurrentItem(1, smoothScroll)
                        if (!smoothScroll) smoothScroll = true
                        tintNavColors()
                        true
                    }

                    R.id.miSettings -> {
                        binding.viewPager.setCurrentItem(2, smoothScroll)
                        if (!smoothScroll) smoothScroll = true
                        tintNavColors()
                        true
                    }

                    else -> false
                }
            }
            // The adapter is attached before any setCurrentItem call, because ViewPager2 ignores
            // page changes while it has no adapter.
            viewPager.adapter = pagerAdapter
            when (tabPos) {
                0 -> {
                    binding.viewPager.setCurrentItem(0, smoothScroll)
                    if (!smoothScroll) smoothScroll = true
                    tintNavColors()
                }

                1 -> {
                    binding.viewPager.setCurrentItem(1, smoothScroll)
                    if (!smoothScroll) smoothScroll = true
                    tintNavColors()
                    // If home is not already selected, smoothScroll is set to false and selecting
                    // homeMenu fires the nav listener, which jumps to page 1 at once and then
                    // restores smoothScroll to true.
                    if (bottomNav.selectedItemId == R.id.homeMenu) {
                    } else {
                        smoothScroll = false
                        bottomNav.selectedItemId = R.id.homeMenu
                    }
                }

                2 -> {
                    // For example, with home selected and tabPos 2: smoothScroll becomes false,
                    // selecting miSettings runs the listener, which calls setCurrentItem(2, false)
                    // and sets smoothScroll back to true.
                    if (bottomNav.selectedItemId == R.id.miSettings) {
                    } else {
                        smoothScroll = false
                        bottomNav.selectedItemId = R.id.miSettings
                    }
                }
            }
        }
        // The StorageUtils override below turns swiping off when it is given a DRAGGING state;
        // this callback turns it back on for the pager's own drag and idle states.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // Touch input stays enabled while a drag is in progress so the drag can
                        // finish, and is enabled again once the pager settles.
                        binding.viewPager.isUserInputEnabled = true
                    }

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        binding.viewPager.isUserInputEnabled = true
                    }
                }
            }
        })
        if (savedInstanceState != null) {
            PremiumProductHelper.loadedItems
            savedInstanceState.getBoolean("allLoaded")
        }
        // If the notification intent was already handled, the flag is cleared; otherwise it is
        // read from the "notification" extra, with false when the extra is absent.
        if (ActivityUtils.notificationIntentHandled) {
            fromNotification = false
        } else {
            ActivityUtils.notificationIntentHandled = false
            intent.apply { fromNotification = getBooleanExtra("notification", false) }
        }

        // Bound to this activity's lifecycle, so events arrive only while it is started;
        // handleNotificationIntent sets the event back to false once it acts on a notification
        // extra.
        ActivityUtils.notificationEvent.observe(this) { isNotify ->
            if (isNotify) {
                handleNotificationIntent(intent)
            }
        }

        // Handles a launch that came straight from a notification tap; the observer above covers
        // events that arrive later.
        if (fromNotification) {
            handleNotificationIntent(intent)
        }
        // Both keys are reset on every creation of this screen; apply() writes them
        // asynchronously.
        prefs.editor.putBoolean("FORCE_STOP_STATUS", false).apply()
        prefs.editor.putInt("LAST_POSITION", 0).apply()
        // Notification permission is only sought when usage access is missing; below API 33 that
        // branch does nothing.
        if (ActivityUtils.hasUsageAccessPermission(getActivity())) {
            onUsageAccessGranted()
            UsageAccessHelper.init(
                getActivity()
            )
        } else {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    when {
                        // explain first when the system asks for a rationale, otherwise request directly
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(),
                            Manifest.permission.POST_NOTIFICATIONS
                        ) -> {
                            // Not cancelable, so only the two buttons close it; the transparent
                            // window background lets the layout's own shape show.
                            val mDialog = Dialog(getActivity())
                            mDialog.apply {
                                setCancelable(false)
                                setContentView(R.layout.notification_permission_dialog)
                                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                window?.setLayout(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            }
                            val turnOnBtn = mDialog.findViewById<TextView>(R.id.turnOnBtn)
                            val cancelIcon = mDialog.findViewById<ImageView>(R.id.crossIcon)
                            val mainIcon = mDialog.findViewById<ImageView>(R.id.mainImg)
                            val currentNightMode =
                                getActivity().getResources().getConfiguration().uiMode
                            mainIcon.setImageResource(R.drawable.notification_dialog_image)
                            // Opens this app's system notification settings; the outcome is not
                            // awaited, and onResume re-reads the permission when the user returns.
                            turnOnBtn.setOnClickListener {
                                mDialog.dismiss()
                                Intent().apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().packageName)
                                }.run { getActivity().startActivity(this) }
                            }

                            // Passes check = true, which sets all three notification prefs to
                            // enabled whatever the permission state is.
                            cancelIcon.setOnClickListener {
                                mDialog.dismiss()
                                updateNotificationPrefs(true)
                            }

                            // Shown only while the activity is alive and not already showing, and
                            // only if ActivityUtils.notificationDialogShown is still false; that
                            // flag is set before showing so it does not show again.
                            if (!isFinishing && !isDestroyed) {
                                if (!mDialog.isShowing) {
                                    if (!ActivityUtils.notificationDialogShown) {
                                        ActivityUtils.notificationDialogShown = true
                                        mDialog.show()
                                    }
                                }
                            }
                        }

                        else -> {
                            // Any exception from launching the request is swallowed, which leaves
                            // the permission unrequested.
                            try {
                                resultLauncher.launch(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears FORCE_STOP_STATUS again on teardown, matching the reset in onCreate.
        prefs.editor.putBoolean("FORCE_STOP_STATUS", false).apply()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles the new intent directly, so a tap on a notification while this screen is open
        // routes just as a fresh launch would.
        handleNotificationIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The reminder is dismissed whenever the activity pauses, for example when "clean now"
        // starts CleanJunksActivity, so it is not left open behind another screen.
        if (::dialog.isInitialized) {
            if (dialog.isShowing && !isFinishing && !isDestroyed) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Acts only when the "notification" extra is true; "dest" chooses the screen, and an unknown
     * or missing dest opens nothing.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        intent ?: return
        intent.extras?.run {
            if (getBoolean("notification")) {
                ActivityUtils.notificationEvent.value = false
                when (getString("dest")) {
                    "battery" -> {
                        "p_noti_battery_clicked".logFirebaseAnalyticsForEvents(getActivity())
                        openActivity(BatteryScanningActivity::class.java)
                    }

                    "cool" -> {
                        "p_noti_cool_clicked".logFirebaseAnalyticsForEvents(getActivity())
                        openActivity(TemperatureMonitorActivity::class.java)
                    }

                    "junk" -> {
                        "p_noti_junk_clicked".logFirebaseAnalyticsForEvents(getActivity())
                        openActivity(CleanJunksActivity::class.java)
                    }

                    "photo" -> {
                        "p_noti_photo_clicked".logFirebaseAnalyticsForEvents(getActivity())
                        openActivity(MediaLoaderActivity::class.java)

                    }
                }
            }
            // Runs whenever extras exist, even without the notification flag, and replaces all of
            // them with an empty bundle so a later call with the same intent finds no flag and
            // opens nothing.
            intent.replaceExtras(Bundle())
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes check = false, so a denied permission turns all three prefs off and a granted one
        // turns them on.
        updateNotificationPrefs(false)
    }

    override fun handleBackPress() {
        // For example, a back press on page 0 or 2 moves to page 1; only a press on page 1 leads
        // to a dialog.
        when (binding.viewPager.currentItem) {
            0, 2 -> binding.viewPager.currentItem = 1
            else -> {
                when (exitRequested) {
                    false -> {
                        exitRequested = true
                        val dialogShown =
                            prefs.sharedPreferences.getBoolean("EXIT_DIALOG", false)
                        val prefsForJunk = prefs
                        // When skipJunkReminder is true, the exit dialog is shown without checking
                        // the clean interval.
                        when (PremiumProductHelper.skipJunkReminder) {
                            true -> showExitDialog(
                                getActivity(),
                                dialogShown
                            )

                            else -> {
                                val lastEventTime = prefsForJunk.lastCleanTime()
                                val currentTime = ActivityUtils.currentTimeMillis()
                                val elapsedTime = (currentTime - lastEventTime) / 1000
                                val thresholdSeconds = prefsForJunk.cleanInterval()
                                // For example, with cleanInterval 1800 and a last clean one hour
                                // ago, 3600 > 1800 and the reminder is shown; after 20 minutes,
                                // 1200 is not greater, so the exit dialog appears instead.
                                when (elapsedTime > thresholdSeconds) {
                                    true -> {
                                        val cleanJunksActivity = CleanJunksActivity::class.java
                                        val title = getString(R.string.junk_exit_message)
                                        val clear = getString(R.string.clean_now)
                                        val activity = getActivity()
                                        dialog = Dialog(activity)
                                        dialog.setCancelable(true)
                                        dialog.setContentView(R.layout.before_exit_dialog)
                                        dialog.window?.setLayout(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        val titleTv: TextView =
                                            dialog.findViewById(R.id.titleTv)
                                        val cleanNowButton: TextView =
                                            dialog.findViewById(R.id.okBtnTv)
                                        val laterBtn: TextView =
                                            dialog.findViewById(R.id.laterBtn)
                                        val actionIcon: ImageView =
                                            dialog.findViewById(R.id.actionIcon)
                                        glide.load(R.drawable.junk_clean_icon).into(actionIcon)
                                        titleTv.text = title
                                        cleanNowButton.text = clear
                                        // Opens the cleaner without dismissing the dialog here;
                                        // onPause dismisses it when the new screen covers this
                                        // one.
                                        cleanNowButton.setOnClickListener {
                                            openActivity(cleanJunksActivity)
                                        }
                                        // "Later" closes the reminder and falls through to the
                                        // normal exit dialog with the same dialogShown value.
                                        laterBtn.setOnClickListener {
                                            dialog.dismiss()
                                            showExitDialog(
                                                getActivity(),
                                                dialogShown
                                            )
                                        }
                                        if (!isFinishing && !isDestroyed) {
                                            if (!dialog.isShowing) {
                                                dialog.show()
                                            }
                                        }
                                    }

                                    else -> {
                                        showExitDialog(
                                            getActivity(),
                                            dialogShown
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> showExitDialog(
                        getActivity(),
                        prefs.sharedPreferences.getBoolean("EXIT_DIALOG", false)
                    )
                }
            }
        }
    }

    /**
     * Not cancelable, so the user must choose; OK calls finishAffinity and Cancel only dismisses.
     * It clears fromNotification and calls onExitDialogRequested before building the dialog.
     */
    private fun showExitDialog(activity: Activity, dialogShown: Boolean) {
        fromNotification = false
        onExitDialogRequested()
        val exitMainDialog = Dialog(activity)
        exitMainDialog.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            setContentView(R.layout.exit_dialog)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        val messageTv = exitMainDialog.findViewById<TextView>(R.id.messageTv)
        val okBtnTv = exitMainDialog.findViewById<TextView>(R.id.okBtnTv)
        val cancelBtn = exitMainDialog.findViewById<TextView>(R.id.cancelBtn)

        if (!prefs.isPremium()) {
            if (madsPrefs.isAdsEnabled()) {
                try {
                    // Only for non-premium users with ads enabled; any exception from start() is
                    // ignored so the exit dialog still opens.
                    ProductsPurchaseHelper().start()
                } catch (e: Exception) {

                }
            }
        }

        // dialogShown comes from the "EXIT_DIALOG" pref: false shows the rate-us message and true
        // the plain exit question; nothing in this class writes that pref.
        val txt = when (dialogShown) {
            false -> getString(R.string.pleaserateus)
            else -> getString(R.string.sure_exit_exit)
        }
        messageTv.text = txt
        okBtnTv.setOnClickListener {
            exitMainDialog.dismiss()
            finishAffinity()
        }

        cancelBtn.setOnClickListener {
            exitMainDialog.dismiss()
        }
        if (!activity.isFinishing) {
            if (!activity.isDestroyed) {
                if (!exitMainDialog.isShowing) {
                    exitMainDialog.show()
                }
            }
        }
    }

    /**
     * MediaLoaderActivity gets the extra "type" = "photos" and every other class gets a plain
     * intent; any exception from startActivity is swallowed, so a failed launch does nothing.
     */
    private fun openActivity(classType: Class<*>) {
        try {
            when (true) {
                (classType == MediaLoaderActivity::class.java) -> {
                    val intent = Intent(this, classType).putExtra("type", "photos")
                    startActivity(intent)
                }

                else -> {
                    val intent = Intent(this, classType)
                    startActivity(intent)
                }
            }
        } catch (catchOnly: Exception) {

        }
    }

    /**
     * DRAGGING turns pager swiping off and IDLE turns it back on; SETTLING and other states leave
     * it as it is.
     */
    override fun onPageScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                binding.viewPager.isUserInputEnabled = true
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                binding.viewPager.isUserInputEnabled = false
            }

            else -> Unit
        }
    }

    /**
     * Unchecked items use greyRating and the checked item uses blueToNewBlue; the same list is
     * reused for the icon tint so text and icons always match.
     */
    private fun tintNavColors() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(getActivity(), R.color.greyRating),
            ContextCompat.getColor(getActivity(), R.color.blueToNewBlue)
        )
        binding.bottomNav.apply {
            itemTextColor = ColorStateList(states, colors)
            itemIconTintList = itemTextColor
        }
    }

    /**
     * For example, permission denied with check = false turns all three off; denied with check =
     * true turns them on; granted turns them on either way. An exception from the check counts as
     * not granted.
     */
    private fun updateNotificationPrefs(check: Boolean) {
        var isEnabled = false
        val contextCompat = getActivity()
        try {
            ContextCompat.checkSelfPermission(
                contextCompat,
                Manifest.permission.POST_NOTIFICATIONS
            ).let {
                isEnabled = it == PackageManager.PERMISSION_GRANTED
            }
        } catch (e: Exception) {
            isEnabled = false
        }
        if (!isEnabled && !check) {
            mySHaredPrefs.setNotificationsEnabled(false)
            mySHaredPrefs.setReminderEnabled(false)
            mySHaredPrefs.setAlertsEnabled(false)
        } else {
            mySHaredPrefs.setNotificationsEnabled(true)
            mySHaredPrefs.setReminderEnabled(true)
            mySHaredPrefs.setAlertsEnabled(true)
        }
    }

}
