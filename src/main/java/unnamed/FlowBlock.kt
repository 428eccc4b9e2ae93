package unnamed

import java.io.File

/**
 * Suspending block by kind. 2: deletes one selected large file (the file, and its media store
 * entry through a scan of its path) and takes it out of the large-files state.
 */
class FlowBlock(
    private val receiver: Any?,
    private val argument: Any?,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            2 -> {
                val holder = receiver as CleanerStateHolder
                val item = argument as FileItem
                val file = File(item.path)
                // A file that is already gone is not scanned, but it is still taken out of the
                // state below.
                if (file.exists()) {
                    file.delete()
                    // Scanning the now-missing path lets the media store drop its entry.
                    android.media.MediaScannerConnection.scanFile(holder.context, arrayOf(item.path), null, null)
                }
                // Every file with this path is removed from all four categories. resultFiles is
                // left as it is.
                holder.mutableState.value = holder.mutableState.value.let { state ->
                    state.copy(
                        images = state.images.filter { it.path != item.path },
                        videos = state.videos.filter { it.path != item.path },
                        audios = state.audios.filter { it.path != item.path },
                        documents = state.documents.filter { it.path != item.path },
                    )
                }
            }
            // Other kinds belong to the screens that create them.
            else -> {}
        }
        // Every kind returns Unit, including the ones that do nothing.
        return Unit
    }
}
