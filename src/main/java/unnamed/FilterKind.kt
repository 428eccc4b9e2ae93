package unnamed

/**
 * The category of a scanned file: images, videos, audio or documents.
 */
enum class FilterKind {
    /**
     * Every FileItem carries exactly one of these four kinds.
     */
    Image,
    Video,
    Audio,
    Document,
}
