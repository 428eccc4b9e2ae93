package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The photo/video cleaner's media store query: kind 0 lists the photos, 1 the videos (see
 * IdleJob.queryMedia).
 */
class MediaQueryBlock(
    private val context: Context,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> MutableList<MediaItem> {
    /**
     * Any kind other than 1 queries photos. The result is copied into a new mutable list.
     */
    override suspend fun invoke(scope: CoroutineScope): MutableList<MediaItem> =
        IdleJob.queryMedia(context, if (kind == 1) MediaKind.VIDEO else MediaKind.PHOTO).toMutableList()
}
