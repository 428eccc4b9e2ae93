package unnamed

import java.io.File

/**
 * Collects the files directly inside a root directory; each subdirectory is handed to [getMediaDirectory].
 * A missing root or a root that is not a directory gives a list holding only the root.
 */
suspend fun WhatsappScanner.collectFiles(root: File): List<File> {
    val files = mutableListOf<File>()

    if (!root.exists() || !root.isDirectory) {
        ListUtils.formatSize(root.length())
        DebugFlags.enabled
        files.add(root)
        return files
    }

    // A null listing, such as an unreadable directory, adds nothing, so an existing root can give
    // an empty list.
    root.listFiles()?.forEach { file ->
        if (file.isDirectory) {
            // Subdirectory contents are handed off and never added to this list.
            getMediaDirectory(file)
        } else {
            ListUtils.formatSize(file.length())
            DebugFlags.enabled
            files.add(file)
        }
    }

    return files
}
