/*
 * Shows either notification switches or sound switches, chosen by the "type" extra, and keeps each
 * switch in step with an on/off value stored in appPreferences. Every row and its switch send
 * clicks to one onClick, which mostly flips the stored value and copies it back to the switch.
 * Notification toggles first check POST_NOTIFICATIONS. If it is missing, permissionLauncher asks
 * for it; a grant opens a dialog whose turn-on button runs multiplePermissionLauncher, and a grant
 * there turns every notification on. After every click, helper methods recompute the two "open
 * all" switches from the individual ones.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.databinding.ActivityNotificationBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.BaseActivity2
import unnamed.hide
import unnamed.logEvent
import unnamed.show

/**
 * The activity is the click listener for every row and switch registered in onCreate, so all
 * toggling runs through onClick.
 */
@AndroidEntryPoint
class NotificationManageActivity : BaseActivity2(), View.OnClickListener {

    /**
     * Assigned in onCreate before any listener or coroutine can touch it; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var binding: ActivityNotificationBinding

    /**
     * Android only grants this runtime permission from API 33 (TIRAMISU) onward, which is why the
     * dialog guards its request on that version.
     */
    private val notificationPermission = "android.permission.POST_NOTIFICATIONS"

    /**
     * Launched only from the dialog's turn-on button. The result map is ignored; the permission is
     * checked again directly, and only a grant turns every notification on.
     */
    private val multiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            if (AppUtils.isPermissionGranted(this, notificationPermission)) {
                enableAllNotifications()
            }
        }

    /**
     * Used by the open-all, junk and low-battery toggles when the permission is missing. Those
     * callers have already forced their switch off. On a grant the explanation dialog opens; a
     * denial changes nothing further.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showPermissionDialog()
            }
        }

    /**
     * "noti" selects the notification card; any other value selects the sound card. A missing
     * extra becomes the text "null" through toString, so it also gets the sound card.
     */
    lateinit var type: String

    /**
     * Stores true for all four notification preferences and ticks all five notification switches.
     * lowBatteryCheck and batteryStatusCheck both show the one battery preference.
     */
    private fun enableAllNotifications() {
        AppUtils.isPermissionGranted(activityContext, notificationPermission)
        appPreferences.setOpenAllNotification(true)
        // Writes the same battery preference that batteryStatusCheck reads. That box is
        // refreshed here along with the others.
        appPreferences.setBatteryNotification(true)
        appPreferences.setJunkNotification(true)
        appPreferences.setCoolNotification(true)

        binding.apply {
            openAllCheck.isChecked = true
            junkFilesCheck.isChecked = true
            lowBatteryCheck.isChecked = true
            phoneCoolCheck.isChecked = true
            batteryStatusCheck.isChecked = true
        }
    }

    /**
     * Builds the explanation dialog from its layout. The transparent window background and
     * WRAP_CONTENT size let the layout's own shape define how it looks.
     */
    private fun showPermissionDialog() {
        val dialog = Dialog(activityContext)
        dialog.setContentView(R.layout.notification_permission_dialog)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val turnOnBtn = dialog.findViewById(R.id.turnOnBtn) as TextView
        val crossIcon = dialog.findViewById(R.id.crossIcon) as ImageView
        val mainImg = dialog.findViewById(R.id.mainImg) as ImageView

        AppUtils.isDarkMode(activityContext)
        mainImg.setImageResource(R.drawable.notification_dialog_image)
        // Dismisses first, then asks again through the multiple-permission launcher. Below API 33
        // nothing is launched, so the tap only closes the dialog.
        turnOnBtn.setOnClickListener {
            dialog.dismiss()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permissions = arrayOf(notificationPermission)

                multiplePermissionLauncher.launch(permissions)
            }
        }
        // Closing the dialog unticks four switches in the UI only; the stored preferences are not
        // written here, so the restore in onCreate would show the stored values again.
        crossIcon.setOnClickListener {
            dialog.dismiss()
            binding.apply {
                openAllCheck.isChecked = false
                junkFilesCheck.isChecked = false
                phoneCoolCheck.isChecked = false
                batteryStatusCheck.isChecked = false
            }
        }
        // Showing a dialog on a finishing or destroyed activity has no valid window, so the dialog
        // is shown only while the activity is alive and not already showing it.
        if (!isFinishing && !isDestroyed && !dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With edge-to-edge drawing on, the root is padded by the system bar insets so content
        // stays clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Each setting registers both its row and its switch, and the pair shares one when branch
        // in onClick, so tapping either does the same thing.
        with(binding) {
            openAllCheck.setOnClickListener(this@NotificationManageActivity)
            openAllNotifications.setOnClickListener(this@NotificationManageActivity)
            junkFilesCheck.setOnClickListener(this@NotificationManageActivity)
            junkFilesNotifications.setOnClickListener(this@NotificationManageActivity)
            lowBatteryNotification.setOnClickListener(this@NotificationManageActivity)
            phoneCoolCheck.setOnClickListener(this@NotificationManageActivity)
            coolReminderCard.setOnClickListener(this@NotificationManageActivity)
            batteryStatusCheck.setOnClickListener(this@NotificationManageActivity)
            batteryStatusCard.setOnClickListener(this@NotificationManageActivity)
            backArrow.setOnClickListener(this@NotificationManageActivity)
            openAllSounds.setOnClickListener(this@NotificationManageActivity)
            openAllSoundsCheck.setOnClickListener(this@NotificationManageActivity)
            junkCleanSound.setOnClickListener(this@NotificationManageActivity)
            junkSoundCheck.setOnClickListener(this@NotificationManageActivity)
            batterySaverSounds.setOnClickListener(this@NotificationManageActivity)
            batterySaverSoundCheck.setOnClickListener(this@NotificationManageActivity)
            lowBatteryCheck.setOnClickListener(this@NotificationManageActivity)
            phoneCoolSoundCheck.setOnClickListener(this@NotificationManageActivity)
            phoneCoolSounds.setOnClickListener(this@NotificationManageActivity)
            batteryProtectSound.setOnClickListener(this@NotificationManageActivity)
            batteryProtectSoundCheck.setOnClickListener(this@NotificationManageActivity)
        }

        type = intent.getStringExtra("type").toString()
        val notificationsCard = binding.notificationsCard
        val soundCard = binding.soundCard
        val actionTitle = binding.actionTitle

        // Only one of the two cards is visible at a time; the title follows the card.
        if (type == "noti") {
            notificationsCard.show()
            soundCard.hide()
            actionTitle.text = getString(R.string.performance_notifications)
        } else {
            notificationsCard.hide()
            soundCard.show()
            actionTitle.text = getString(R.string.animation_sounds)
        }

        // restore the saved switch states
        lifecycleScope.launch {
            binding.apply {
                openAllCheck.isChecked = appPreferences.isOpenAllNotificationEnabled()
                junkFilesCheck.isChecked = appPreferences.isJunkNotificationEnabled()
                lowBatteryCheck.isChecked = appPreferences.isBatteryNotificationEnabled()
                phoneCoolCheck.isChecked = appPreferences.isCoolNotificationEnabled()
                batteryStatusCheck.isChecked = appPreferences.isBatteryNotificationEnabled()
                openAllSoundsCheck.isChecked = appPreferences.isAllSoundsEnabled()
                junkSoundCheck.isChecked = appPreferences.isJunkCleanSoundsEnabled()
                phoneCoolSoundCheck.isChecked = appPreferences.isCoolSoundsEnabled()
                batterySaverSoundCheck.isChecked = appPreferences.isBatterySaverSoundsEnabled()
                batteryProtectSoundCheck.isChecked = appPreferences.isBatteryProtectSoundEnabled()
            }
        }
    }

    /**
     * A null view is ignored. Every other click, including the back arrow, falls through to the
     * three reconciliation calls after the when.
     */
    override fun onClick(view: View?) {
        view?.let {
            with(binding) {
                val junkFilesCheckBox = junkFilesCheck
                val batteryCheck = lowBatteryCheck
                val openAll = openAllCheck
                when (it.id) {
                    R.id.openAllNotifications, R.id.openAllCheck -> {
                        // A click on the switch has already flipped it by the time this runs; a
                        // click on the row flips it here. A checked box means the user wants
                        // notifications on, and the saved preference follows the box.
                        if (it.id == R.id.openAllNotifications) openAll.isChecked = !openAll.isChecked
                        // Without permission the open-all box is forced off and the request is
                        // launched; no preference is written on this path.
                        if (!AppUtils.isPermissionGranted(activityContext, notificationPermission)) {
                            openAll.isChecked = false
                            permissionLauncher.launch(notificationPermission)
                        } else if (openAll.isChecked) {
                            activityContext.logEvent("Settings_OAN_on_off_click")
                            val isChecked =
                                openAll.isChecked
                            appPreferences.setOpenAllNotification(isChecked)
                            setAllNotifications(appPreferences.isOpenAllNotificationEnabled())
                            // Repeats what setAllNotifications already set, so the box ends on
                            // the chosen value.
                            openAll.isChecked = isChecked
                        } else {
                            // An uncheck with permission granted turns everything off.
                            setAllNotifications(false)
                        }
                    }

                    // The new value is the inverse of the stored one, not of the switch, so
                    // whatever the switch flipped to on its own is overwritten. Example: stored
                    // false gives true, which is stored and shown.
                    R.id.junkFilesNotifications, R.id.junkFilesCheck -> {
                        if (AppUtils.isPermissionGranted(
                                activityContext,
                                notificationPermission
                            )
                        ) {
                            activityContext.logEvent("Settings_JFN_on_off_click")
                            val isChecked =
                                !appPreferences.isJunkNotificationEnabled()
                            appPreferences.setJunkNotification(isChecked)
                            junkFilesCheckBox.isChecked = isChecked
                        } else {
                            // Missing permission leaves the stored value alone, forces the box off
                            // and starts the request.
                            junkFilesCheckBox.isChecked = false
                            permissionLauncher.launch(notificationPermission)
                        }
                    }

                    // Follows the junk pattern but flips the battery preference, the same one the
                    // battery-status row toggles.
                    R.id.lowBatteryNotification, R.id.lowBatteryCheck -> {
                        if (AppUtils.isPermissionGranted(
                                activityContext,
                                notificationPermission
                            )
                        ) {
                            activityContext.logEvent("Settings_PBR_on_off_click")
                            val isChecked =
                                !appPreferences.isBatteryNotificationEnabled()
                            appPreferences.setBatteryNotification(isChecked)
                            batteryCheck.isChecked = isChecked
                        } else {
                            batteryCheck.isChecked = false
                            permissionLauncher.launch(notificationPermission)
                        }
                    }

                    // Unlike the two toggles above, this branch checks no permission; the stored
                    // value flips and the switch follows.
                    R.id.coolReminderCard, R.id.phoneCoolCheck -> {
                        activityContext.logEvent("Settings_PCR_on_off_click")
                        val isChecked =
                            !appPreferences.isCoolNotificationEnabled()
                        appPreferences.setCoolNotification(isChecked)
                        phoneCoolCheck.isChecked = isChecked
                    }

                    // Shares the battery preference with the low-battery branch. Example: stored
                    // true becomes false here, and the low-battery toggle will read false next
                    // time.
                    R.id.batteryStatusCard, R.id.batteryStatusCheck -> {
                        activityContext.logEvent("Settings_BSN_on_off_click")
                        val isChecked = !appPreferences.isBatteryNotificationEnabled()
                        appPreferences.setBatteryNotification(isChecked)
                        batteryStatusCheck.isChecked = isChecked
                    }

                    // The inverted value goes to every sound preference through openAllSoundsIs3.
                    // After the when, openAllSoundsOn or openAllSoundsOff sees the three tracked
                    // sounds all equal to it, so the open-all box stays on the chosen value.
                    R.id.openAllSounds, R.id.openAllSoundsCheck -> {
                        val isChecked = !appPreferences.isAllSoundsEnabled()
                        appPreferences.setAllSounds(isChecked)
                        openAllSoundsIs3(appPreferences.isAllSoundsEnabled())
                        openAllSoundsCheck.isChecked = isChecked
                    }

                    // Each single-sound branch flips only its own stored value. The open-all sound
                    // box is then recomputed after the when.
                    R.id.junkCleanSound, R.id.junkSoundCheck -> {
                        val isChecked =
                            !appPreferences.isJunkCleanSoundsEnabled()
                        appPreferences.setJunkCleanSounds(isChecked)
                        junkSoundCheck.isChecked = isChecked
                    }

                    R.id.batterySaverSounds, R.id.batterySaverSoundCheck -> {
                        val isChecked =
                            !appPreferences.isBatterySaverSoundsEnabled()
                        appPreferences.setBatterySaverSounds(isChecked)
                        batterySaverSoundCheck.isChecked = isChecked
                    }

                    R.id.phoneCoolSounds, R.id.phoneCoolSoundCheck -> {
                        val isChecked =
                            !appPreferences.isCoolSoundsEnabled()
                        appPreferences.setCoolSounds(isChecked)
                        phoneCoolSoundCheck.isChecked = isChecked
                    }

                    R.id.batteryProtectSound, R.id.batteryProtectSoundCheck -> {
                        val isChecked =
                            !appPreferences.isBatteryProtectSoundEnabled()
                        appPreferences.setBatteryProtectSoundsEnabled(isChecked)
                        batteryProtectSoundCheck.isChecked = isChecked
                    }

                    R.id.backArrow -> {

                        goBack()

                    }


                }
            }

            // The two sound checks are exact opposites: all three tracked sounds on, or at least
            // one off. So exactly one of them acts on each click.
            openAllSoundsOn()
            openAllSoundsOff()
            // Runs last, so the open-all notification box reflects whatever this click changed.
            atLeastOneNotificationOn()
        }

    }

    /**
     * Tracks only junk, cool and battery-saver sounds; the battery-protect sound does not affect
     * the open-all sound box.
     */
    private fun openAllSoundsOn() {
        if (appPreferences.isJunkCleanSoundsEnabled() && appPreferences.isCoolSoundsEnabled() && appPreferences.isBatterySaverSoundsEnabled()) {
            binding.openAllSoundsCheck.isChecked = true
            appPreferences.setAllSounds(true)
        }
    }

    /**
     * Any one of the three tracked sounds off is enough to store false and untick the open-all
     * sound box.
     */
    private fun openAllSoundsOff() {
        if (!appPreferences.isJunkCleanSoundsEnabled() || !appPreferences.isCoolSoundsEnabled() || !appPreferences.isBatterySaverSoundsEnabled()) {
            appPreferences.setAllSounds(false)
            binding.openAllSoundsCheck.isChecked = false

        }
    }

    /**
     * Writes one value to six sound preferences, including boost sounds, which has no switch on
     * this screen. The five boxes are then re-read from storage, so they show what was actually
     * saved.
     */
    private fun openAllSoundsIs3(on: Boolean) {
        appPreferences.setAllSounds(on)
        appPreferences.setJunkCleanSounds(on)
        appPreferences.setBoostSounds(on)
        appPreferences.setCoolSounds(on)
        appPreferences.setBatterySaverSounds(on)
        appPreferences.setBatteryProtectSoundsEnabled(on)

        with(binding) {
            openAllSoundsCheck.isChecked = appPreferences.isAllSoundsEnabled()
            junkSoundCheck.isChecked =
                appPreferences.isJunkCleanSoundsEnabled()
            phoneCoolSoundCheck.isChecked =
                appPreferences.isCoolSoundsEnabled()
            batterySaverSoundCheck.isChecked =
                appPreferences.isBatterySaverSoundsEnabled()
            batteryProtectSoundCheck.isChecked =
                appPreferences.isBatteryProtectSoundEnabled()
        }

    }

    /**
     * Writes the four notification preferences, then re-reads them into the boxes so the UI
     * reflects what was stored.
     */
    private fun setAllNotifications(on: Boolean) {
        appPreferences.setOpenAllNotification(on)
        appPreferences.setJunkNotification(on)
        appPreferences.setCoolNotification(on)
        appPreferences.setBatteryNotification(on)

        binding.apply {
            openAllCheck.isChecked = appPreferences.isOpenAllNotificationEnabled()
            junkFilesCheck.isChecked = appPreferences.isJunkNotificationEnabled()
            phoneCoolCheck.isChecked = appPreferences.isCoolNotificationEnabled()
            batteryStatusCheck.isChecked = appPreferences.isBatteryNotificationEnabled()
            batteryProtectSoundCheck.isChecked = appPreferences.isBatteryProtectSoundEnabled()
        }
    }


    /**
     * Sets open-all on only when junk, cool and battery notifications are all on, and off only
     * when all three are off. A mixed state leaves it as it was. Example: junk on, cool off,
     * battery on matches neither branch, so the open-all box keeps its previous state.
     */
    private fun atLeastOneNotificationOn() {

        if (appPreferences.isJunkNotificationEnabled() &&
            appPreferences.isCoolNotificationEnabled() &&
            appPreferences.isBatteryNotificationEnabled()
        ) {
            binding.openAllCheck.isChecked = true
            appPreferences.setOpenAllNotification(true)


        }

        if (!appPreferences.isJunkNotificationEnabled() &&
            !appPreferences.isCoolNotificationEnabled() &&
            !appPreferences.isBatteryNotificationEnabled()
        ) {
            appPreferences.setOpenAllNotification(false)
            binding.openAllCheck.isChecked = false
        }
    }

}
