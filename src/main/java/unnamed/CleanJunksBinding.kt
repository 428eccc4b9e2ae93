/*
 * Inflates the junk screen's layout and resolves every view it needs by id while the binding is
 * constructed, so a layout that lacks any of them fails at once rather than on first use. Property
 * initializers run top to bottom, and each one goes through the single lookup helper. A few views
 * are then grouped into small holders for the progress panel, the cleaning overlay and the done
 * overlay. Callers can get an instance only through inflate.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/** The overlay shown while the selected files are deleted. */
class CleaningLayoutBinding(
    @JvmField val cleaningContainer: FrameLayout,
    @JvmField val title: TextView,
    @JvmField val deleteProgressView: CleaningProgressView,
)

/** The overlay shown once a clean is done. */
class DoneLayoutBinding(
    @JvmField val container: RelativeLayout,
    @JvmField val title: TextView,
)

/**
 * Views of activity_clean_junks, looked up once. The header's scan figures, the five category
 * sections (header, icon or spinner, size, expand toggle, select-all box, list), the clean button
 * and the two overlays.
 */
class CleanJunksBinding private constructor(val root: FrameLayout) {
    /**
     * Looks one id up under root and throws with the id's resource name if the view is missing. T
     * comes from the declared property type, so a view of another class fails with a
     * ClassCastException while the binding is built.
     */
    private fun <T : View> v(id: Int): T = root.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The same object as root, under another name.
     */
    val rootLayout: FrameLayout = root
    val layoutHeader: LinearLayout = v(R.id.layoutHeader)
    val backButton: ImageView = v(R.id.backButton)
    val selectAllButton: TextView = v(R.id.selectAllButton)
    val tvJunkSize: TextView = v(R.id.tvJunkSize)
    val tvJunkUnit: TextView = v(R.id.tvJunkUnit)
    val tvScanning: TextView = v(R.id.tvScanning)
    val tvCurrentPath: TextView = v(R.id.tvCurrentPath)
    val progressBar: ProgressBar = v(R.id.progressBar)
    /**
     * Receives the progressBar instance found just above rather than a second lookup, so both
     * names reach one view. The other seven ids are the progress container, the progress view and
     * the five rows.
     */
    val progressLayout = ProgressBinding(
        v(R.id.progressLayout), progressBar, v(R.id.progressView),
        v(R.id.firstRow), v(R.id.secondRow), v(R.id.thirdRow), v(R.id.fourthRow), v(R.id.fifthRow),
    )

    val tempFilesSection: LinearLayout = v(R.id.tempFilesSection)
    val tempFilesHeader: LinearLayout = v(R.id.tempFilesHeader)
    val tempIcon: ImageView = v(R.id.tempIcon)
    val tempProgress: ProgressBar = v(R.id.tempProgress)
    val tempSizeText: TextView = v(R.id.tempSizeText)
    val tempFilesToggle: ImageView = v(R.id.tempFilesToggle)
    val tempFilesCheckBox: ImageView = v(R.id.tempFilesCheckBox)
    val tempFilesRecycler: RecyclerView = v(R.id.tempFilesRecycler)

    val cacheSection: LinearLayout = v(R.id.cacheSection)
    val cacheHeader: LinearLayout = v(R.id.cacheHeader)
    val cacheIcon: ImageView = v(R.id.cacheIcon)
    val cacheProgress: ProgressBar = v(R.id.cacheProgress)
    val cacheSizeText: TextView = v(R.id.cacheSizeText)
    val cacheToggle: ImageView = v(R.id.cacheToggle)
    val cacheCheckBox: ImageView = v(R.id.cacheCheckBox)
    val cacheRecycler: RecyclerView = v(R.id.cacheRecycler)

    val apkSection: LinearLayout = v(R.id.apkSection)
    val apkHeader: LinearLayout = v(R.id.apkHeader)
    val apkIcon: ImageView = v(R.id.apkIcon)
    val apkProgress: ProgressBar = v(R.id.apkProgress)
    val apkSizeText: TextView = v(R.id.apkSizeText)
    val apkToggle: ImageView = v(R.id.apkToggle)
    val apkCheckBox: ImageView = v(R.id.apkCheckBox)
    val apkRecycler: RecyclerView = v(R.id.apkRecycler)

    /**
     * Unlike the temp, cache and apk sections, this section has no icon or spinner.
     */
    val residualSection: LinearLayout = v(R.id.residualSection)
    val residualHeader: LinearLayout = v(R.id.residualHeader)
    val residualSizeText: TextView = v(R.id.residualSizeText)
    val residualToggle: ImageView = v(R.id.residualToggle)
    val residualCheckBox: ImageView = v(R.id.residualCheckBox)
    val residualRecycler: RecyclerView = v(R.id.residualRecycler)

    /**
     * This section has no expand toggle.
     */
    val emptySection: LinearLayout = v(R.id.emptySection)
    val emptyFilesHeader: LinearLayout = v(R.id.emptyFilesHeader)
    val emptyIcon: ImageView = v(R.id.emptyIcon)
    val emptyProgress: ProgressBar = v(R.id.emptyProgress)
    val emptySizeText: TextView = v(R.id.emptySizeText)
    val emptyFilesCheckBox: ImageView = v(R.id.emptyFilesCheckBox)
    val emptyFilesRecycler: RecyclerView = v(R.id.emptyFilesRecycler)

    val adContainer: LinearLayout = v(R.id.adContainer)
    val layoutCleanButton: LinearLayout = v(R.id.layoutCleanButton)
    /** The whole button is the click target; btnClean is its label. */
    val cleanButton: LinearLayout = layoutCleanButton
    val btnClean: TextView = v(R.id.btnClean)

    val layoutCleaning = CleaningLayoutBinding(v(R.id.cleaningContainer), v(R.id.cleaningTitle), v(R.id.deleteProgressView))
    /**
     * The same instance as layoutCleaning.deleteProgressView, so progress set through either name
     * moves one bar.
     */
    val deleteProgressView: CleaningProgressView = layoutCleaning.deleteProgressView
    val doneLayout = DoneLayoutBinding(v(R.id.doneContainer), v(R.id.doneTitle))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CleanJunksBinding =
            CleanJunksBinding(inflater.inflate(R.layout.activity_clean_junks, null, false) as FrameLayout)
    }
}
