package unnamed

/**
 * Which media the photo/video cleaner scans.
 */
enum class MediaKind {
    /**
     * MediaQueryBlock maps kind 1 to VIDEO and any other kind to PHOTO.
     */
    PHOTO,
    VIDEO,
}
