package unnamed

import android.view.View
import android.widget.ImageView
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of the photo/video cleaner screen (activity_media_loader), filled in by
 * MediaLoaderActivity after every lookup succeeded. The helpers that drive the screen know some of
 * these views under other names; those names read the same views.
 */
class ScreenBinding {
    /**
     * Every view is typed Any, and callers cast it. Reading one before MediaLoaderActivity sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var root: Any
    lateinit var animationView: Any
    lateinit var backArrow: Any
    lateinit var cleanAnimLayout: Any
    lateinit var deleteCard: Any
    lateinit var emptyLayout: Any
    lateinit var firstLayout: Any
    lateinit var gridListView: Any
    lateinit var lyTopAds: Any
    lateinit var mainLayout: Any
    lateinit var mediaRecycler: Any
    lateinit var mediaShowLayout: Any
    lateinit var nativeAd: Any
    lateinit var optimizeNow: Any
    lateinit var rangeSeekbar: Any
    lateinit var recycler: Any
    lateinit var screenTitle: Any
    lateinit var secondLayout: Any
    lateinit var selectAll: Any
    lateinit var selectAllLy: Any
    lateinit var selectAllTxt: Any
    lateinit var titleTv: Any
    lateinit var toolbarLayout: Any
    lateinit var tvBtnCleanJunk: Any
    lateinit var txtUnit: Any
    lateinit var txtValue: Any

    // The same views under the names the setup, click and state helpers use.
    val rootLayout: Any get() = root
    val rvPhotoVideo: Any get() = recycler
    val tvFix: Any get() = tvBtnCleanJunk
    /**
     * btnFix and progressCard both read deleteCard, so a change made through either name shows
     * under both.
     */
    val btnFix: Any get() = deleteCard
    val progressCard: Any get() = deleteCard
    val tvActivityTitle: Any get() = screenTitle
    val ivBackAllGroup: Any get() = backArrow
    val llAllItemHeader: Any get() = optimizeNow
    /**
     * ivAllDone and viewModeIcon both read gridListView.
     */
    val ivAllDone: Any get() = gridListView
    /**
     * Throws ClassCastException unless gridListView was set to an ImageView.
     */
    val viewModeIcon: ImageView get() = gridListView as ImageView
    val tvScanning: Any get() = titleTv
    val rangeSeekBar: Any get() = rangeSeekbar
    val scanningAnim: Any get() = animationView
    val cbSelectAll: Any get() = selectAll
    val selectAllView: Any get() = selectAllTxt
    val layoutAction: Any get() = emptyLayout
    val headerLayout: Any get() = toolbarLayout
    val selectionBar: Any get() = secondLayout
    val scanningLayout: Any get() = cleanAnimLayout
    /**
     * actionLayout is firstLayout while layoutAction is emptyLayout; the two similar names read
     * different views.
     */
    val actionLayout: Any get() = firstLayout
    val topBar: Any get() = lyTopAds
    val bottomBar: Any get() = nativeAd

    /** The scanning progress block; the binding checks it exists but does not keep it. */
    val loadingLayout: Any get() = (root as View).findViewById(R.id.media_scanning_layout)
}
