package unnamed

/** Told when a start request (such as the lock service's) went through. */
interface StartCallback {
    /**
     * Takes no arguments. The interface has no failure callback.
     */
    fun onSuccess()
}
