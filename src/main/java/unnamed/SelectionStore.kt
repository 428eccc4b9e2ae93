package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity

/**
 * Reads the shared selections that live in static fields of the screens: the selected package names
 * of the app lists, and the selected videos and their paths of the large-videos screen.
 */
object SelectionStore {
    /**
     * The selection of every app list is read from BatteryDrainingAppsActivity.
     */
    @JvmStatic
    fun getSelectedPackages(): ArrayList<String> = BatteryDrainingAppsActivity.selectedPackages

    /**
     * The videos and the paths are two separate lists.
     */
    @JvmStatic
    fun videos(): ArrayList<VideoItem> = LargeVideosActivity.selectedVideos

    @JvmStatic
    fun paths(): ArrayList<String> = LargeVideosActivity.selectedPaths
}
