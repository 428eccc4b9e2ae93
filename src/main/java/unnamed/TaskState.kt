package unnamed

/** Life of an ExecutableTask: not started, running, or done. */
enum class TaskState {
    /**
     * The start state. A task moves on to RUNNING, then FINISHED.
     */
    PENDING,
    RUNNING,
    FINISHED
}
