package unnamed

/** A process-wide flag the pattern step reads before hiding its reset button. */
object AppFlags {
    /**
     * It is false until set and is not stored, so a new process starts it false again.
     */
    @JvmField
    var enabled = false
}
