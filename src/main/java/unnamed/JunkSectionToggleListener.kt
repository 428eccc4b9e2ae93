package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity

/**
 * Expands or collapses one junk category list: 0 temporary files, 1 cache, 2 APK, any other
 * residual files.
 */
class JunkSectionToggleListener(
    private val activity: CleanJunksActivity,
    private val binding: CleanJunksBinding,
    private val section: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An unknown section number opens the residual list.
        val list = when (section) {
            0 -> binding.tempFilesRecycler
            1 -> binding.cacheRecycler
            2 -> binding.apkRecycler
            else -> binding.residualRecycler
        }
        // The toggle must run first so the rotation below reads the list's new visibility.
        activity.toggleSection(list)
        // The arrow points down while the list is open.
        v?.rotation = if (list.visibility == View.VISIBLE) 90f else 0f
    }
}
