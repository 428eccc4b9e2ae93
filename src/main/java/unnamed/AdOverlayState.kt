package unnamed

/** Whether a full-screen ad is showing over the battery screen right now. */
object AdOverlayState {
    @JvmField
    var isShowing: Boolean = false
}
