/*
 * Refreshes the junk-clean screen's category rows. Five junk lists are read from the loading
 * state, and a size summary keyed by category is computed on Dispatchers.Default. The resulting
 * texts and icon states are then written to the activity's binding.
 */
package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBlock(
    private val state: JunkLoadingState,
    private val activity: CleanJunksActivity
) {
    suspend fun updateCounts() {
        // Each list is read once here, so the summary and the icon updates use the same lists even
        // if the state's properties are reassigned meanwhile.
        val apkFiles = CollectionUtils.copy(state.apkList)
        val temporaryFiles = CollectionUtils.copy(state.temporaryFilesList)
        val cacheFiles = CollectionUtils.copy(state.cacheList)
        val residual = CollectionUtils.copy(state.residualList)
        val emptyFolders = CollectionUtils.copy(state.emptyFoldersList)

        // withContext resumes in the caller's context, so the binding writes below run there, and
        // the caller must be on the main thread.
        val map = withContext(
            Dispatchers.Default,
            JunkSummaryTask(apkFiles, temporaryFiles, cacheFiles, residual, emptyFolders, null),
        ) as Map<*, *>

        val binding = activity.binding
        // Each key maps to a size text; a missing key sets the text to null.
        binding.apkSizeText.text = map["apk"] as CharSequence?
        CleanJunksActivity.updateCategoryIcons(activity, apkFiles, binding.apkIcon, binding.apkProgress)
        binding.tempSizeText.text = map["temp"] as CharSequence?
        activity.junkItemsA = temporaryFiles
        CleanJunksActivity.updateCategoryIcons(activity, temporaryFiles, binding.tempIcon, binding.tempProgress)
        binding.cacheSizeText.text = map["cache"] as CharSequence?
        activity.junkItemsB = cacheFiles
        CleanJunksActivity.updateCategoryIcons(activity, cacheFiles, binding.cacheIcon, binding.cacheProgress)
        binding.residualSizeText.text = map["residual"] as CharSequence?
        binding.emptySizeText.text = map["empty"] as CharSequence?
        CleanJunksActivity.updateCategoryIcons(activity, emptyFolders, binding.emptyIcon, binding.emptyProgress)
    }
}
