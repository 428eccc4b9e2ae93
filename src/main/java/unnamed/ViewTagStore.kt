package unnamed

import java.util.WeakHashMap

/** Per-view values kept without holding the views alive (read under both names). */
object ViewTagStore {
    @JvmField
    val viewMap = WeakHashMap<Any?, Any?>()

    /**
     * This is the same map as viewMap, not a copy. Writes through either name are seen by both.
     */
    @JvmField
    val views: WeakHashMap<Any?, Any?> = viewMap
}

/**
 * A screen that hosts scrolling pages: the pages tell it when their list's scroll state changes
 * (the main screen turns pager swiping off while a list is dragged).
 */
interface ViewTagStoreHolder : RecyclerStateListener
