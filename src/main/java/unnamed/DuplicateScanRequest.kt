package unnamed

/**
 * Which kind of files a duplicate scan looks at; the order of FilterKind picks the query (images,
 * videos, audio, PDF documents).
 */
data class DuplicateScanRequest(val fileType: FilterKind)
