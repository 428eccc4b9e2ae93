package unnamed

import java.io.File

/**
 * Collects the files inside a root directory; each subdirectory is scanned the same way.
 * A missing root or a root that is not a directory gives a list holding only the root.
 */
suspend fun WhatsappScanner.collectFiles(root: File): List<File> {
    val files = mutableListOf<File>()

    if (!root.exists() || !root.isDirectory) {
        DebugFlags.enabled
        files.add(root)
        return files
    }

    // A null listing, such as an unreadable directory, adds nothing, so an existing root can give
    // an empty list.
    root.listFiles()?.forEach { file ->
        if (file.isDirectory) {
            // Subdirectories (such as "Sent") are scanned the same way.
            files.addAll(collectFiles(file))
        } else {
            DebugFlags.enabled
            files.add(file)
        }
    }

    return files
}
