/*
 * Gathers the views of two different tabs into one holder, which is filled by two separate paths.
 * inflate reads fragment_home and sets premiumIcon and the home fields. The secondary constructor
 * takes the tools tab's views, already found, and sets premiumIcon and the tools fields. The other
 * tab's fields stay unset, and reading a lateinit field before it is set throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torteren.junk.cleaner.appszone.R

/**
 * The views of the home tab (fragment_home, through inflate) and of the tools tab (fragment_tools,
 * through the tools constructor). Each tab reads only the fields its own path fills.
 */
class HomeBinding private constructor(@JvmField val root: View) {

    // Both tabs
    lateinit var premiumIcon: ImageView

    /** The header's tool icon: the premium icon, on either tab. */
    val ivHeaderToolIcon: ImageView get() = premiumIcon
    /**
     * The same view as premiumIcon under the tools tab's name. It reads premiumIcon on every
     * access, so it throws for as long as that field is unset.
     */
    val ivToolTab: ImageView get() = premiumIcon

    // Home tab
    lateinit var tvLastScan: TextView
    /**
     * Like every field from tvLastScan down to lyDuplicateFile, this is set only by inflate from
     * fragment_home. A binding built by the tools constructor never has it.
     */
    lateinit var nativeContainer: LinearLayout
    lateinit var btnScanNow: TextView
    lateinit var tvJunkSize: TextView
    lateinit var helpIcon: ImageView
    /**
     * Declared as a ProgressBar. fragment_home must hold a ProgressBar under wholeCircle, or the
     * typed lookup in inflate fails with a ClassCastException.
     */
    lateinit var wholeCircle: ProgressBar
    lateinit var tvMemoryPercent: TextView
    lateinit var tvStorage: TextView
    lateinit var settingsIcon: ImageView
    lateinit var lyJunkCleaner: LinearLayout
    lateinit var lyAppManager: LinearLayout
    lateinit var lyAppLocker: LinearLayout
    lateinit var lyWaCleaner: LinearLayout
    lateinit var lyPhotoClean: LinearLayout
    lateinit var lyBatteryInfo: LinearLayout
    lateinit var lyVideoClean: LinearLayout
    lateinit var lyDuplicateFile: LinearLayout

    // Tools tab
    lateinit var appLocker: LinearLayout
    /**
     * The fields from appLocker down to nativeAdTop are set only by the tools constructor and
     * never by inflate.
     */
    lateinit var appManager: LinearLayout
    lateinit var appUsage: LinearLayout
    lateinit var batteryInfo: LinearLayout
    lateinit var batteryUsage: LinearLayout
    lateinit var deviceInfo: LinearLayout
    lateinit var duplicateFile: LinearLayout
    lateinit var junkCleaner: LinearLayout
    lateinit var largeFiles: LinearLayout
    lateinit var networkTraffic: LinearLayout
    lateinit var notificationBlocker: LinearLayout
    lateinit var photoClean: LinearLayout
    lateinit var photoCompressor: LinearLayout
    lateinit var processManager: LinearLayout
    lateinit var videoClean: LinearLayout
    lateinit var whatsappCleaner: LinearLayout
    lateinit var nativeAd: LinearLayout
    lateinit var nativeAdTop: LinearLayout

    /** The tools tab's views, in the order ToolsFragment looks them up. */
    constructor(
        root: ConstraintLayout,
        appLocker: LinearLayout,
        appManager: LinearLayout,
        appUsage: LinearLayout,
        batteryInfo: LinearLayout,
        batteryUsage: LinearLayout,
        deviceInfo: LinearLayout,
        duplicateFile: LinearLayout,
        junkCleaner: LinearLayout,
        largeFiles: LinearLayout,
        networkTraffic: LinearLayout,
        notificationBlocker: LinearLayout,
        photoClean: LinearLayout,
        photoCompressor: LinearLayout,
        processManager: LinearLayout,
        videoClean: LinearLayout,
        whatsappCleaner: LinearLayout,
        nativeAd: LinearLayout,
        nativeAdTop: LinearLayout,
        premiumIcon: ImageView,
    ) : this(root as View) {
        // This runs after the primary constructor has stored root. root is therefore the tools
        // tab's ConstraintLayout, kept as a plain View like the home tab's root.
        this.appLocker = appLocker
        this.appManager = appManager
        this.appUsage = appUsage
        this.batteryInfo = batteryInfo
        this.batteryUsage = batteryUsage
        this.deviceInfo = deviceInfo
        this.duplicateFile = duplicateFile
        this.junkCleaner = junkCleaner
        this.largeFiles = largeFiles
        this.networkTraffic = networkTraffic
        this.notificationBlocker = notificationBlocker
        this.photoClean = photoClean
        this.photoCompressor = photoCompressor
        this.processManager = processManager
        this.videoClean = videoClean
        this.whatsappCleaner = whatsappCleaner
        this.nativeAd = nativeAd
        this.nativeAdTop = nativeAdTop
        // premiumIcon is the only field that both paths set. That is why ivHeaderToolIcon and
        // ivToolTab work on either tab while every other field belongs to one tab only.
        this.premiumIcon = premiumIcon
    }

    companion object {
        /** The home tab's views from fragment_home. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): HomeBinding {
            // When attachToParent is true, LayoutInflater returns container instead of the
            // inflated layout. root is then the container, and the lookups below search its whole
            // subtree.
            val root = inflater.inflate(R.layout.fragment_home, container, attachToParent)
            // apply finishes every lookup on the new binding before it is returned, so a caller of
            // inflate gets all home fields and premiumIcon already assigned.
            return HomeBinding(root).apply {
                premiumIcon = root.findViewById(R.id.premiumIcon)
                tvLastScan = root.findViewById(R.id.tvLastScan)
                // This id is the snake-case native_container, while the property takes the
                // camel-case name nativeContainer.
                nativeContainer = root.findViewById(R.id.native_container)
                btnScanNow = root.findViewById(R.id.btnScanNow)
                tvJunkSize = root.findViewById(R.id.tvJunkSize)
                helpIcon = root.findViewById(R.id.helpIcon)
                wholeCircle = root.findViewById(R.id.wholeCircle)
                tvMemoryPercent = root.findViewById(R.id.tvMemoryPercent)
                tvStorage = root.findViewById(R.id.tvStorage)
                settingsIcon = root.findViewById(R.id.settingsIcon)
                lyJunkCleaner = root.findViewById(R.id.ly_junk_cleaner)
                lyAppManager = root.findViewById(R.id.ly_app_manager)
                lyAppLocker = root.findViewById(R.id.ly_app_locker)
                // The ly_ ids do not always match the property names; lyWaCleaner, for one, reads
                // ly_whatsapp_cleaner.
                lyWaCleaner = root.findViewById(R.id.ly_whatsapp_cleaner)
                lyPhotoClean = root.findViewById(R.id.ly_photo_clean)
                lyBatteryInfo = root.findViewById(R.id.ly_battery_info)
                lyVideoClean = root.findViewById(R.id.ly_video_clean)
                lyDuplicateFile = root.findViewById(R.id.ly_duplicate_file)
            }
        }
    }
}
