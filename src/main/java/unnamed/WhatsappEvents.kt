package unnamed

/**
 * What the WhatsApp cleaner's screen tells its handler: resume the steps, the cleaning view is
 * attached, load the media, a category's select-all was tapped, one file was tapped.
 */
sealed interface ListenableFutureAdapter

/**
 * It carries no data, so one shared object serves every resume.
 */
object EmptyEvent : ListenableFutureAdapter

class ViewAttachedEvent(val view: Any?) : ListenableFutureAdapter

class LoadMediaEvent(val isLoading: Boolean) : ListenableFutureAdapter

class TabSelectedEvent(val kind: FilterKind) : ListenableFutureAdapter

/**
 * Carries the tapped file itself, not its position in the list.
 */
class MediaFilterEvent(val item: FileItem) : ListenableFutureAdapter
