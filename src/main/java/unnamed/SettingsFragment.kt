/*
 * Runs the settings screen. onCreateView looks up every required view and packs them into binding.
 * onViewCreated wires the sound switches, the card clicks and the notification switch. onResume
 * refreshes the ad slot, the premium card, the version label and the storage switch. Card taps go
 * through onClick, which opens other screens, shows the rate dialog or asks for storage access.
 * The result launchers are fields so they are registered before the fragment is created, and their
 * callbacks write granted states back onto the switches.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationManageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PrivacyPolicyActivity
import kotlinx.coroutines.launch

/**
 * The fragment itself is the click listener for the cards, the back arrow and the storage switch
 * registered in onViewCreated. binding must be set by onCreateView before any other method reads
 * it.
 */
class SettingsFragment : InjectableFragment(), View.OnClickListener {
    /**
     * These aliases for the inherited repositories are read on each access. isConnected gates both
     * the premium screen and the native ad request.
     */
    val internetController: ConnectivityRepository get() = connectivityRepository
    val productsPurchaseHelper: BillingManager get() = billingManager

    /**
     * Set only when onCreateView finds every view. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ExpandToggle
    /**
     * Holds the rate dialog so its button listeners can dismiss it. It is replaced each time the
     * rate card is tapped.
     */
    var dialog: AlertDialog? = null
    /**
     * The result callback is empty, so returning from the language screen changes nothing here.
     */
    val languageLauncher =
        registerForActivityResult(
            e5(2)
        ) { }

    val premiumLauncher = this.registerForActivityResult(
        e5(2)
    ) { }

    /**
     * On return, the storage switch is re-synced with hasStorageAccess, because access may have
     * been changed on the system screen.
     */
    val settingsLauncher = this.registerForActivityResult(
        e5(2)
    ) {
        binding.switchStorage.isChecked = AppUtils.hasStorageAccess(hostActivity)
    }
    /**
     * Only a grant flips the switch on. A denial leaves it as it was, and the next onResume
     * re-reads the real state.
     */
    val storagePermissionLauncher = this.registerForActivityResult(
        e5(1)
    ) { isGranted ->
        if (isGranted == true) {
            binding.switchStorage.isChecked = true
        }
    }

    /**
     * Mirrors the answer onto the switch, treating null as false. If the user checked the switch
     * and then denied, this sets false, which fires the change listener from onViewCreated and
     * opens the system notification settings.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(e5(1)) { isGranted ->
            binding.switchNotification.isChecked = isGranted == true
        }


    /**
     * Hides the premium card once the ad-free purchase or a subscription is stored.
     */
    fun updatePurchaseViews(toggle: ExpandToggle) {
        if (appPreferences.isSubscribed) {
            toggle.upgradePremiumCard.visibility = View.GONE
        }
    }

    /**
     * Sets the master flag and every per-feature sound flag to the same value, then reloads the
     * three switches from the stored values. The boost, cool and battery-protect keys go straight
     * through the editor; apply updates memory at once and writes to disk in the background.
     */
    fun setSoundsEnabled(enabled: Boolean) {
        appPreferences.setAllSounds(enabled)
        appPreferences.setJunkCleanSounds(enabled)

        appPreferences.editor.putBoolean("PHONE_BOOST_SOUNDS", enabled).apply()
        appPreferences.editor.putBoolean("PHONE_COOL_SOUNDS", enabled).apply()
        appPreferences.setBatterySaverSounds(enabled)
        appPreferences.editor.putBoolean("BATTERY_PROTECT_SOUND", enabled).apply()

        binding.openAllSoundsCheck.isChecked = appPreferences.isAllSoundsEnabled
        binding.junkSoundCheck.isChecked = appPreferences.isJunkCleanSoundsEnabled
        binding.batterySaverSoundCheck.isChecked = appPreferences.isBatterySaverSoundsEnabled
    }

    /**
     * Matches v.id against the bound views and ignores a null view. Ids that match no branch do
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val b = binding
        when (v.id) {
            // The back arrow does what the system back does on this tab.
            b.backArrow.id -> hostActivity.onBackPressedDispatcher.onBackPressed()

            b.languageCard.id -> {
                trackEvent("Setting_language_btn")
                val i1 = Intent(hostActivity, LanguageActivity::class.java)
                languageLauncher.launch(i1, null)

            }

            b.upgradePremiumCard.id -> {

                trackEvent("Settings_UpgradePr_btn")

                // The premium screen opens only with a connection; without one, a toast asks the
                // user to check it.
                if (internetController.isConnected()) {
                    val it = Intent(hostActivity, PremiumActivity::class.java)
                    premiumLauncher.launch(it, null)
                } else {
                    ToastUtils.showToast(hostActivity, getString(R.string.check_internet_connection))
                }

            }

            b.rateUsCard.id -> {
                // A fresh dialog is built on each tap. Back can cancel it, but a touch outside it
                // cannot.
                val builder = AlertDialog.Builder(hostActivity)
                val dialogBinding = RateUsDialogBinding.inflate(LayoutInflater.from(hostActivity))
                builder.setView(dialogBinding.root)

                val alertDialog = builder.create()
                alertDialog.setCancelable(true)

                if (alertDialog.window != null) {
                    // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                    // background shows, not the default dialog frame.
                    alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                }
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()
                this.dialog = alertDialog

                // Cancel, submit and the close icon all just dismiss the stored dialog; submit
                // records nothing.
                dialogBinding.cancelText.setOnClickListener { this.dialog!!.dismiss() }
                dialogBinding.submitText.setOnClickListener {
                    this.dialog!!.dismiss()
                }

                dialogBinding.closeIcon.setOnClickListener { this.dialog!!.dismiss() }

            }

            b.notificationCard.id -> {

                trackEvent("Settings_PN_click")

                // A failure to start the screen is swallowed, so the tap then does nothing.
                try {
                    startActivity(
                        Intent(hostActivity, NotificationManageActivity::class.java).putExtra(
                            "type",
                            "noti"
                        )
                    )
                } catch (e: Exception) {
                }
            }


            // Without access, requestAllFilesAccess decides the path, and its callback starts the
            // runtime WRITE_EXTERNAL_STORAGE prompt only for PermissionType.SIMPLE. That result
            // lands in storagePermissionLauncher. With access, the tap opens the system page where
            // it can be withdrawn: the all-files page on Android 11 (R) and later,
            // AppUtils.openAppSettings before that.
            b.switchStorage.id -> {
                if (!AppUtils.hasStorageAccess(hostActivity)) {
                    trackEvent("Setting_storage_on_btn_off_btn")
                    AppUtils.requestAllFilesAccess(hostActivity) { type: PermissionType ->
                        if (type == PermissionType.SIMPLE) storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, null)
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The package: URI points the all-files access page at this app's own
                        // entry. A failure to launch is swallowed.
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.setData(
                            Uri.parse(
                                ("package:"
                                        + hostActivity.packageName)))
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                        }
                    } else {
                        AppUtils.openAppSettings(hostActivity)
                    }
                }
            }

            b.shareAppCard.id -> {

                AppUtils.shareApp(hostActivity)

            }

            b.privacyPolicyCard.id -> {
                trackEvent("Setting_privacypo_btn")
                try {
                    startActivity(
                        Intent(
                            hostActivity,
                            PrivacyPolicyActivity::class.java
                        )
                    )
                } catch (e: Exception) {
                }
            }

            // Same flow as the storage switch branch. Keep the two branches in step so the card
            // and the switch behave alike.
            b.storageAccessCard.id -> {
                if (!AppUtils.hasStorageAccess(hostActivity)) {
                    trackEvent("Setting_storage_on_btn_off_btn")
                    AppUtils.requestAllFilesAccess(hostActivity) { type: PermissionType ->
                        if (type == PermissionType.SIMPLE) storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, null)
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.setData(
                            Uri.parse(
                                ("package:"
                                        + hostActivity.packageName)))
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                        }
                    } else {
                        AppUtils.openAppSettings(hostActivity)
                    }
                }

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val root = inflater.inflate(R.layout.fragment_setting, container, false)
        // Each required view is looked up in turn; missingId holds the one being checked.
        var missingId = R.id.backArrow
        // Each lookup leaves run on null, falling through to the error below with missingId naming
        // the view that failed. Binding is built and returned only when every lookup succeeds.
        // Views that are looked up but not kept must still exist.
        run {
            val backArrow = ok.n(root, R.id.backArrow) as ShapeableImageView? ?: return@run
            missingId = R.id.batterySaverSoundCheck
            val batterySaverSoundCheck = ok.n(root, R.id.batterySaverSoundCheck) as SwitchCompat? ?: return@run
            missingId = R.id.batterySaverSounds
            ok.n(root, R.id.batterySaverSounds) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintLayout
            ok.n(root, R.id.constraintLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintLayout2
            ok.n(root, R.id.constraintLayout2) as ConstraintLayout? ?: return@run
            missingId = R.id.enableDisableTv
            ok.n(root, R.id.enableDisableTv) as TextView? ?: return@run
            missingId = R.id.genralLayout
            ok.n(root, R.id.genralLayout) as MaterialCardView? ?: return@run
            missingId = R.id.junkCleanSound
            ok.n(root, R.id.junkCleanSound) as ConstraintLayout? ?: return@run
            missingId = R.id.junkSoundCheck
            val junkSoundCheck = ok.n(root, R.id.junkSoundCheck) as SwitchCompat? ?: return@run
            missingId = R.id.languageCard
            val languageCard = ok.n(root, R.id.languageCard) as MaterialCardView? ?: return@run
            missingId = R.id.languageName
            val languageName = ok.n(root, R.id.languageName) as TextView? ?: return@run
            missingId = R.id.native_container
            val nativeContainer = ok.n(root, R.id.native_container) as LinearLayout? ?: return@run
            missingId = R.id.native_container_bottom
            val nativeContainerBottom = ok.n(root, R.id.native_container_bottom) as LinearLayout? ?: return@run
            missingId = R.id.notificationCard
            val notificationCard = ok.n(root, R.id.notificationCard) as MaterialCardView? ?: return@run
            missingId = R.id.notificationOnOffCard
            ok.n(root, R.id.notificationOnOffCard) as MaterialCardView? ?: return@run
            missingId = R.id.openAllSounds
            ok.n(root, R.id.openAllSounds) as ConstraintLayout? ?: return@run
            missingId = R.id.openAllSoundsCheck
            val openAllSoundsCheck = ok.n(root, R.id.openAllSoundsCheck) as SwitchCompat? ?: return@run
            // root is cast without a check, so the layout's top element must be a ConstraintLayout
            // or this throws ClassCastException.
            val rootLayout = root as ConstraintLayout
            missingId = R.id.privacyPolicyCard
            val privacyPolicyCard = ok.n(root, R.id.privacyPolicyCard) as LinearLayout? ?: return@run
            missingId = R.id.rateUsCard
            val rateUsCard = ok.n(root, R.id.rateUsCard) as LinearLayout? ?: return@run
            missingId = R.id.shareAppCard
            val shareAppCard = ok.n(root, R.id.shareAppCard) as LinearLayout? ?: return@run
            missingId = R.id.soundDownArrow
            val soundDownArrow = ok.n(root, R.id.soundDownArrow) as ImageView? ?: return@run
            missingId = R.id.soundExpandLayout
            val soundExpandLayout = ok.n(root, R.id.soundExpandLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.soundsCard
            ok.n(root, R.id.soundsCard) as MaterialCardView? ?: return@run
            missingId = R.id.ss1
            ok.n(root, R.id.ss1) as TextView? ?: return@run
            missingId = R.id.ss2
            ok.n(root, R.id.ss2) as TextView? ?: return@run
            missingId = R.id.ss3
            ok.n(root, R.id.ss3) as TextView? ?: return@run
            missingId = R.id.storageAccessCard
            val storageAccessCard = ok.n(root, R.id.storageAccessCard) as MaterialCardView? ?: return@run
            missingId = R.id.switchNotification
            val switchNotification = ok.n(root, R.id.switchNotification) as SwitchCompat? ?: return@run
            missingId = R.id.switchStorage
            val switchStorage = ok.n(root, R.id.switchStorage) as SwitchCompat? ?: return@run
            missingId = R.id.title
            val title = ok.n(root, R.id.title) as TextView? ?: return@run
            missingId = R.id.tvGO
            val goText = ok.n(root, R.id.tvGO) as TextView? ?: return@run
            missingId = R.id.upgradePremiumCard
            val upgradePremiumCard = ok.n(root, R.id.upgradePremiumCard) as LinearLayout? ?: return@run
            missingId = R.id.versionNameTv
            val versionNameText = ok.n(root, R.id.versionNameTv) as TextView? ?: return@run
            // Arguments are positional and must match the constructor's order; rootLayout fills
            // two of the positions.
            binding = ExpandToggle(
                rootLayout,
                backArrow,
                batterySaverSoundCheck,
                junkSoundCheck,
                languageCard,
                languageName,
                nativeContainer,
                nativeContainerBottom,
                notificationCard,
                openAllSoundsCheck,
                rootLayout,
                privacyPolicyCard,
                rateUsCard,
                shareAppCard,
                soundDownArrow,
                soundExpandLayout,
                storageAccessCard,
                switchNotification,
                switchStorage,
                title,
                goText,
                upgradePremiumCard,
                versionNameText
            )
            return binding.root
        }
        // Reached only after a failed lookup. The message uses the resource name of missingId, for
        // example the tvGO entry when that view is absent.
        ErrorHelper.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    /**
     * Runs on every return to the screen, so the ad slot, premium card, version text and storage
     * switch pick up changes made elsewhere, such as access granted in system settings.
     */
    override fun onResume() {
        super.onResume()
        val b = binding
        if (isAdded) {
            trackEvent("setting_landing_screen")

            // AdPlacements.settingsNativeAtBottom picks which of the two containers hosts the ad;
            // the other is left as the layout set it.
            val adsW = if (AdPlacements.settingsNativeAtBottom) binding.nativeContainerBottom else binding.nativeContainer

            // An ad is requested only for non-subscribers with a connection, and a new request is
            // made on every resume. Otherwise the chosen container is hidden.
            if (!appPreferences.isSubscribed && internetController.isConnected()) {
                adsW.visibility = View.VISIBLE
                loadNativeAd(
                    0,
                    "settings_native",
                    AdPlacements.settingsNativeAdId,
                    AdPlacements.settingsNativeLayoutType,
                    AdPlacements.settingsNativeButtonColor,
                    AdPlacements.settingsNativeTextColor,
                    adsW,
                    AdPlacements.nativeAdBackground,
                    AdPlacements.settingsNativeShimmer
                )
            } else {
                adsW.visibility = View.GONE
            }

        }

        // Hiding the card here also covers a purchase made on the premium screen, because
        // premiumLauncher's callback does nothing.
        if (appPreferences.isSubscribed) {
            binding.upgradePremiumCard.visibility = View.GONE
        }

        // Any failure is swallowed. Because the storage switch update comes after getPackageInfo,
        // an exception there also leaves the switch unchanged.
        try {
            val packageInfo =
                hostActivity.packageManager.getPackageInfo(
                    hostActivity.packageName,
                    0
                )

            val version = packageInfo.versionName
            b.versionNameText.text = version

            val activity = hostActivity
            // On Android 11 and later, access means all-files management. Earlier versions check
            // the WRITE_EXTERNAL_STORAGE grant, where 0 is PackageManager.PERMISSION_GRANTED.
            val hasStorage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0
            }

            b.switchStorage.isChecked = hasStorage
        } catch (e: Exception) {
        }
    }

    /**
     * binding is already set here, because onViewCreated runs only after onCreateView returned a
     * non-null view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        fun checkNotif(): Boolean {
            return ToastUtils.isNotificationAllowed(hostActivity)
        }

        // The switches are always loaded from stored values, never from their own toggled state.
        fun refreshUi() {
            b.openAllSoundsCheck.isChecked = appPreferences.isAllSoundsEnabled
            b.junkSoundCheck.isChecked = appPreferences.isJunkCleanSoundsEnabled
            b.batterySaverSoundCheck.isChecked = appPreferences.isBatterySaverSoundsEnabled
        }
        b.languageName.text = appPreferences.localeLanguageName
        refreshUi()

        // Flips the stored master value rather than the view's checked state, then
        // setSoundsEnabled pushes it to every flag. For example, a stored true turns every sound
        // flag false and unchecks all three switches.
        b.openAllSoundsCheck.setOnClickListener {

            val isEnabled = !appPreferences.isAllSoundsEnabled

            setSoundsEnabled(isEnabled)
        }

        // Writes the junk flag together with PHONE_COOL_SOUNDS. The master flag is left alone, so
        // the master switch and the per-feature switches can disagree.
        binding.junkSoundCheck.setOnClickListener {
            val newState = !appPreferences.isJunkCleanSoundsEnabled
            appPreferences.setJunkCleanSounds(newState)
            appPreferences.editor.putBoolean("PHONE_COOL_SOUNDS", newState).apply()

            binding.junkSoundCheck.isChecked = appPreferences.isJunkCleanSoundsEnabled
        }
        // Writes the battery saver flag together with BATTERY_PROTECT_SOUND, the same pair that
        // setSoundsEnabled sets.
        b.batterySaverSoundCheck.setOnClickListener {
            val newState = !appPreferences.isBatterySaverSoundsEnabled
            appPreferences.setBatterySaverSounds(newState)
            appPreferences.editor.putBoolean("BATTERY_PROTECT_SOUND", newState).apply()
            binding.batterySaverSoundCheck.isChecked = appPreferences.isBatterySaverSoundsEnabled
        }
        // These views share onClick, which tells them apart by id.
        b.upgradePremiumCard.setOnClickListener(this)
        b.rateUsCard.setOnClickListener(this)
        b.notificationCard.setOnClickListener(this)
        b.backArrow.setOnClickListener(this)
        b.switchStorage.setOnClickListener(this)

        b.shareAppCard.setOnClickListener(this)
        b.privacyPolicyCard.setOnClickListener(this)
        b.storageAccessCard.setOnClickListener(this)
        b.languageCard.setOnClickListener(this)

        // The initial state is set before the listener is attached, so this assignment starts
        // neither the permission request nor the settings screen.
        binding.switchNotification.isChecked = checkNotif()
        binding.switchNotification.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning the switch on asks for POST_NOTIFICATIONS only on Android 13 (TIRAMISU)
                // and above. Below that, nothing is asked and the switch simply stays checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
                }
            } else {
                // Turning the switch off opens the system page where notifications can be turned
                // off. That is the per-app notification page on Android 8 (O) and later, and the
                // app details page before that. The switch itself is not reverted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, hostActivity.packageName)
                    }
                    startActivity(intent)
                } else {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${hostActivity.packageName}"))
                    startActivity(intent)
                }
            }
        }

        val f = binding
        // Dark mode changes only the background, and light mode only recolours the title and back
        // arrow to black. The other values come from the layout.
        if (AppUtils.isDarkMode(hostActivity)) {
            f.mainLayout.setBackgroundResource(R.color.newAppBg)
        } else {
            f.titleText.setTextColor(
                hostActivity.getColor(R.color.black)
            )

            f.backArrow.setColorFilter(
                hostActivity.getColor(R.color.black)
            )
        }




        // Reads the stored junk size, which is 0 when it was never saved.
        val totalSpace = appPreferences.prefs.getLong(
            "JUNK_SIZE",
            0L
        )
        val size = totalSpace
        val fSub = binding
        AppUtils.formatSizeUS(size, hostActivity)

        // Sets the premium card both ways here, unlike updatePurchaseViews, which only hides it.
        if (appPreferences.isSubscribed) {
            fSub.upgradePremiumCard.visibility = View.GONE
        } else {
            fSub.upgradePremiumCard.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                if (appPreferences.isSubscribed) {
                    fSub.upgradePremiumCard.visibility = View.GONE
                }
            }
        }



        // Toggles the sound options between visible and gone. The state is not saved, so it resets
        // with each new view.
        fSub.soundDownArrow.setOnClickListener {
            fSub.soundExpandLayout.visibility =
                if (fSub.soundExpandLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        ToastUtils.applyPressAnimation(binding.goText, hostActivity)
    }

}
