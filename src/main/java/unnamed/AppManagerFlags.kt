package unnamed

/** State the app manager screen shares with the screens that open it. */
object AppManagerFlags {
    /** Set once the app list has loaded; cleared to make the screen load it again. */
    @JvmField
    var isLoaded = false
}
