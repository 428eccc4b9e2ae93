package unnamed

import android.os.Environment
import android.webkit.MimeTypeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File
import java.util.Locale

/**
 * Finds the large files of one category on the device's storage: every file bigger than the
 * holder's cacheLimit whose type is a video (kind 0), audio (1), image (2) or document (3, any
 * application or text type, as the scan's own sorting counts documents). Hidden folders and files
 * are skipped.
 */
class SCFiles1Coroutine(
    private val cleaner: CleanerStateHolder,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val found = ArrayList<File>()
        // With no storage root the result is an empty list, never null.
        val root = Environment.getExternalStorageDirectory() ?: return found
        // A breadth-first walk with its own queue, so deep folder trees do not grow the call
        // stack.
        val pending = ArrayDeque<File>()
        pending.add(root)
        // A cancelled scope stops the walk; the files found so far are still returned.
        while (pending.isNotEmpty() && scope.isActive) {
            val dir = pending.removeFirst()
            // listFiles gives null for an unreadable folder; that folder is skipped.
            val children = dir.listFiles() ?: continue
            for (child in children) {
                // Skipping a hidden folder also skips everything below it.
                if (child.name.startsWith(".")) continue
                // Folders are queued for later. A file counts only when it is strictly larger than
                // cacheLimit and of the requested kind.
                if (child.isDirectory) {
                    pending.add(child)
                } else if (child.length() > cleaner.cacheLimit && categoryOf(child) == kind) {
                    found.add(child)
                }
            }
        }
        return found
    }

    companion object {
        /** 0 video, 1 audio, 2 image, 3 document, -1 anything else. */
        @JvmStatic
        fun categoryOf(file: File): Int {
            // The type comes from the extension alone. It is lowercased so "MP4" matches; a
            // missing or unknown extension gives -1.
            val mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)) ?: return -1
            return when {
                mime.startsWith("video") -> 0
                mime.startsWith("audio") -> 1
                mime.startsWith("image") -> 2
                // For example, application/pdf and text/plain both count as documents.
                mime.startsWith("application") || mime.startsWith("text") -> 3
                else -> -1
            }
        }
    }
}
