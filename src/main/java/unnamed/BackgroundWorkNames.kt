package unnamed

/**
 * The names the decompiled BackgroundWorkCoroutine (kind 3) gives the album screen's view model and
 * its media entries.
 */
typealias AlbumsViewModel = IdleJob

/**
 * This is another name only; MediaEntry and MediaItem are the same type.
 */
typealias MediaEntry = MediaItem
