package unnamed

import android.net.Uri
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.Lifecycle
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * "Compress" of the compressor: the settings give way to the compressing animation while every
 * chosen photo is compressed at the slider's quality, then the result view with the saved-images
 * slider follows (at once when the screen is in front, else when it resumes).
 */
suspend fun startPhotoCompress(binding: ExpandToggle, activity: PhotoCompressActivity) {
    // The settings views are hidden before any work starts.
    binding.compressSV.visibility = View.GONE
    binding.compressAllTv.visibility = View.GONE
    binding.compressingLayout.visibility = View.VISIBLE
    // White bars match the compressing layout.
    SystemBarUtils.setLightSystemBars(activity, activity.getColor(R.color.white), binding.main)
    val started = System.currentTimeMillis()
    // Compression runs on IO. The call returns only after every photo is done.
    withContext(Dispatchers.IO) { activity.compressAllImages() }
    // The animation stays at least a second, so a quick compression does not flash it.
    val elapsed = System.currentTimeMillis() - started
    // For example, a compression that takes 300 ms waits a further 700 ms.
    if (elapsed < 1000L) delay(1000L - elapsed)
    binding.compressingLayout.visibility = View.GONE
    // The first compressed photo and its new size show as the "after" preview.
    activity.compressedFiles.firstOrNull()?.let { file ->
        binding.afterIv.setImageURI(Uri.fromFile(file))
        // formatShortFileSize turns the file's byte length into a short text such as "1.2 MB".
        binding.afterSizeTv.text = Formatter.formatShortFileSize(activity, file.length())
    }
    // The result shows now only when resumed; otherwise the flag defers it until the activity
    // resumes.
    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        activity.showResultView()
    } else {
        activity.pendingResultView = true
    }
}
