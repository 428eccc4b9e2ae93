/*
 * Holds view references for three layouts: the settings tab, the photo compress screen and the
 * battery draining screen. The two public constructors take views the caller has already looked up
 * and store them; the battery screen instead goes through inflate, which inflates its layout and
 * finds each view by id. Every screen field is lateinit, so reading one that the chosen path did
 * not fill throws UninitializedPropertyAccessException. backArrow is shared: all three paths fill
 * it, each from its own layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.torteren.junk.cleaner.appszone.R

/**
 * A view binding several screens share. Each screen builds it through its own constructor and
 * reads only the fields that constructor fills; the others stay unset.
 */
class ExpandToggle private constructor(@JvmField val root: View) {

    // Settings tab (fragment_setting)
    lateinit var backArrow: ImageView
    /**
     * These settings fields are filled only by the first constructor. On an instance built for
     * photo compress or by inflate, they throw on access.
     */
    lateinit var batterySaverSoundCheck: SwitchCompat
    lateinit var junkSoundCheck: SwitchCompat
    lateinit var languageCard: MaterialCardView
    lateinit var languageName: TextView
    lateinit var nativeContainer: LinearLayout
    lateinit var nativeContainerBottom: LinearLayout
    lateinit var notificationCard: MaterialCardView
    lateinit var openAllSoundsCheck: SwitchCompat
    lateinit var mainLayout: ConstraintLayout
    lateinit var privacyPolicyCard: LinearLayout
    lateinit var rateUsCard: LinearLayout
    lateinit var shareAppCard: LinearLayout
    lateinit var soundDownArrow: ImageView
    lateinit var soundExpandLayout: ConstraintLayout
    lateinit var storageAccessCard: MaterialCardView
    lateinit var switchNotification: SwitchCompat
    lateinit var switchStorage: SwitchCompat
    lateinit var titleText: TextView
    lateinit var goText: TextView
    lateinit var upgradePremiumCard: LinearLayout
    lateinit var versionNameText: TextView

    /** The settings tab's expandable sound section and its arrow, as the section toggle reads them. */
    val expandableLayout: View get() = soundExpandLayout
    /**
     * Both getters read lateinit fields, so they throw on any instance not built by the settings
     * constructor.
     */
    val arrowView: View get() = soundDownArrow

    /** The settings tab's views, in the order SettingsFragment looks them up. */
    constructor(
        root: ConstraintLayout,
        backArrow: ShapeableImageView,
        batterySaverSoundCheck: SwitchCompat,
        junkSoundCheck: SwitchCompat,
        languageCard: MaterialCardView,
        languageName: TextView,
        nativeContainer: LinearLayout,
        nativeContainerBottom: LinearLayout,
        notificationCard: MaterialCardView,
        openAllSoundsCheck: SwitchCompat,
        mainLayout: ConstraintLayout,
        privacyPolicyCard: LinearLayout,
        rateUsCard: LinearLayout,
        shareAppCard: LinearLayout,
        soundDownArrow: ImageView,
        soundExpandLayout: ConstraintLayout,
        storageAccessCard: MaterialCardView,
        switchNotification: SwitchCompat,
        switchStorage: SwitchCompat,
        titleText: TextView,
        goText: TextView,
        upgradePremiumCard: LinearLayout,
        versionNameText: TextView,
    ) : this(root as View) {
        // root is already set by the private constructor this one delegates to. backArrow arrives
        // as a ShapeableImageView but is stored in the ImageView field the other screens share.
        this.backArrow = backArrow
        this.batterySaverSoundCheck = batterySaverSoundCheck
        this.junkSoundCheck = junkSoundCheck
        this.languageCard = languageCard
        this.languageName = languageName
        this.nativeContainer = nativeContainer
        this.nativeContainerBottom = nativeContainerBottom
        this.notificationCard = notificationCard
        this.openAllSoundsCheck = openAllSoundsCheck
        this.mainLayout = mainLayout
        this.privacyPolicyCard = privacyPolicyCard
        this.rateUsCard = rateUsCard
        this.shareAppCard = shareAppCard
        this.soundDownArrow = soundDownArrow
        this.soundExpandLayout = soundExpandLayout
        this.storageAccessCard = storageAccessCard
        this.switchNotification = switchNotification
        this.switchStorage = switchStorage
        this.titleText = titleText
        this.goText = goText
        this.upgradePremiumCard = upgradePremiumCard
        this.versionNameText = versionNameText
    }

    // Photo compress screen (activity_photo_compress)
    lateinit var main: ConstraintLayout
    /**
     * Filled only by the photo compress constructor. main is a separate argument from root and is
     * stored on its own.
     */
    lateinit var afterIv: ImageView
    lateinit var afterSizeTv: TextView
    lateinit var backToHomeTv: TextView
    lateinit var beforeIv: ImageView
    lateinit var beforeSizeTv: TextView
    lateinit var compressAllTv: TextView
    lateinit var compressSV: ScrollView
    lateinit var compressingLayout: ConstraintLayout
    lateinit var line: View
    lateinit var lineBottom: View
    lateinit var lineTop: View
    lateinit var nativeAd: LinearLayout
    /**
     * The quality slider is a Material Slider. The screen reads it only from instances built by
     * this constructor.
     */
    lateinit var qualitySlider: Slider
    lateinit var saveAllTv: TextView
    lateinit var saveImageSlider: ImageSlider
    lateinit var saveSV: ScrollView
    lateinit var selectedImageRV: ViewPager
    lateinit var tvLarge: TextView
    lateinit var tvMedium: TextView
    lateinit var tvPercentage: TextView
    lateinit var tvSmall: TextView

    /** The photo compress screen's views, in the order PhotoCompressActivity looks them up. */
    constructor(
        root: ConstraintLayout,
        afterIv: ImageView,
        afterSizeTv: TextView,
        backArrow: ImageView,
        backToHomeTv: TextView,
        beforeIv: ImageView,
        beforeSizeTv: TextView,
        compressAllTv: TextView,
        compressSV: ScrollView,
        compressingLayout: ConstraintLayout,
        line: View,
        lineBottom: View,
        lineTop: View,
        main: ConstraintLayout,
        nativeAd: LinearLayout,
        qualitySlider: Slider,
        saveAllTv: TextView,
        saveImageSlider: ImageSlider,
        saveSV: ScrollView,
        selectedImageRV: ViewPager,
        tvLarge: TextView,
        tvMedium: TextView,
        tvPercentage: TextView,
        tvSmall: TextView,
    ) : this(root as View) {
        // The parameter order differs from the field order above: backArrow comes after
        // afterSizeTv, and main after lineTop. Callers must pass views positionally in the
        // constructor's order.
        this.afterIv = afterIv
        this.afterSizeTv = afterSizeTv
        // This is the same backArrow field the settings constructor fills; an instance holds only
        // the one from its own screen.
        this.backArrow = backArrow
        this.backToHomeTv = backToHomeTv
        this.beforeIv = beforeIv
        this.beforeSizeTv = beforeSizeTv
        this.compressAllTv = compressAllTv
        this.compressSV = compressSV
        this.compressingLayout = compressingLayout
        this.line = line
        this.lineBottom = lineBottom
        this.lineTop = lineTop
        this.main = main
        this.nativeAd = nativeAd
        this.qualitySlider = qualitySlider
        this.saveAllTv = saveAllTv
        this.saveImageSlider = saveImageSlider
        this.saveSV = saveSV
        this.selectedImageRV = selectedImageRV
        this.tvLarge = tvLarge
        this.tvMedium = tvMedium
        this.tvPercentage = tvPercentage
        this.tvSmall = tvSmall
    }

    // Battery draining apps screen (activity_battery_draining)
    lateinit var scanLayout: ConstraintLayout
    /**
     * The battery fields are filled only by inflate; neither constructor touches them.
     */
    lateinit var txtScanning: TextView
    lateinit var txtPercent: TextView
    lateinit var cleanAnimLayout: ConstraintLayout
    lateinit var beforeScanningLayout: ConstraintLayout
    lateinit var resultContainer: ConstraintLayout
    lateinit var drainingAppsLayout: LinearLayout
    lateinit var rvDrainingApps: RecyclerView
    lateinit var tvBatteryPercent: TextView
    lateinit var tvBatteryStatus: TextView
    lateinit var tvBatteryHealth: TextView
    lateinit var tvBatteryPlug: TextView
    lateinit var tvRemainingHrs: TextView
    lateinit var tvTotalTemp: TextView
    lateinit var tvTotalVolt: TextView
    lateinit var tvTotalCapacity: TextView
    lateinit var btnNext: TextView
    lateinit var btnShowResult: TextView
    lateinit var headerLayout: ConstraintLayout
    /**
     * The field names do not follow the ids. This one holds R.id.nativeAd, and the next holds
     * R.id.nativeAdTop.
     */
    lateinit var nativeAdContainer: LinearLayout
    lateinit var altNativeAdContainer: LinearLayout

    fun getRoot(): View = root

    companion object {
        /** The battery draining apps screen's views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExpandToggle {
            // Inflated with no parent, so the layout's root view gets no layout params from its
            // parent here.
            val view = inflater.inflate(R.layout.activity_battery_draining, null, false)
            return ExpandToggle(view).apply {
                // findViewById returns a platform type stored into a non-null property, so a
                // missing id fails at this point with a NullPointerException. A view of a
                // different class fails with a ClassCastException.
                backArrow = view.findViewById(R.id.backArrow)
                scanLayout = view.findViewById(R.id.scanLayout)
                txtScanning = view.findViewById(R.id.txtScanning)
                txtPercent = view.findViewById(R.id.txtPercent)
                cleanAnimLayout = view.findViewById(R.id.cleanAnimLayout)
                beforeScanningLayout = view.findViewById(R.id.beforeScanningLayout)
                resultContainer = view.findViewById(R.id.resultContainer)
                drainingAppsLayout = view.findViewById(R.id.drainingAppsLayout)
                rvDrainingApps = view.findViewById(R.id.rvDrainingApps)
                tvBatteryPercent = view.findViewById(R.id.tvBatteryPercent)
                tvBatteryStatus = view.findViewById(R.id.tvBatteryStatus)
                tvBatteryHealth = view.findViewById(R.id.tvBatteryHealth)
                tvBatteryPlug = view.findViewById(R.id.tvBatteryPlug)
                tvRemainingHrs = view.findViewById(R.id.tvRemainingHrs)
                tvTotalTemp = view.findViewById(R.id.tvTotalTemp)
                tvTotalVolt = view.findViewById(R.id.tvTotalVolt)
                tvTotalCapacity = view.findViewById(R.id.tvTotalCapacity)
                btnNext = view.findViewById(R.id.btnNext)
                btnShowResult = view.findViewById(R.id.btnShowResult)
                headerLayout = view.findViewById(R.id.headerLayout)
                // The container with id nativeAd.
                nativeAdContainer = view.findViewById(R.id.nativeAd)
                // The container with id nativeAdTop.
                altNativeAdContainer = view.findViewById(R.id.nativeAdTop)
            }
        }
    }
}
