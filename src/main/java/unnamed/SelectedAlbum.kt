package unnamed

/** A new selection reported by the image grid of an album. */
class SelectedAlbum(selectedImages: List<MediaItem>) : PendingState(selectedImages)
