package unnamed

/**
 * Requests the junk screen sends to its view model: start a scan, show the cleaned state again,
 * clean the selected files, or stop a running clean (StopCleanState).
 */
abstract class CleanState

/**
 * Requests are single objects, so they compare by identity; toString names them in logs.
 */
object StartJunkScan : CleanState() {
    override fun toString() = "StartJunkScan"
}

object ShowCleanedState : CleanState() {
    override fun toString() = "ShowCleanedState"
}

/** Deletes exactly these files; the list is a snapshot of the user's selection. */
class CleanSelectedFiles(val files: List<AppFileInfo>) : CleanState()

/** One-shot event from the junk scan to its screen: true once a clean has finished. */
typealias JunkCleanEvent = Boolean
