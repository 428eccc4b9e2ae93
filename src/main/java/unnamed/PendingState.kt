package unnamed

/** The images chosen so far in the opened album, waiting to be sent to the compressor. */
open class PendingState(val selectedImages: List<MediaItem>)
