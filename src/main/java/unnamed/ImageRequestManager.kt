package unnamed

/**
 * The image loader the list adapters are handed: Glide's request manager.
 */
typealias ImageRequestManager = com.bumptech.glide.RequestManager
