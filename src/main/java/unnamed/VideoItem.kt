package unnamed

/**
 * A video of the media store as the large-videos screen lists it. It is the same model as the
 * photo/video cleaner's items: id, name, folder, formatted size, content uri, path and size.
 */
typealias VideoItem = MediaItem
