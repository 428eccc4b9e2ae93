package unnamed

/** A deferred action, run once its precondition (such as a granted permission) is met. */
fun interface ActionRunnable {
    /**
     * Takes no arguments; whatever it needs is captured when it is built.
     */
    fun execute()
}
