package unnamed

/** Asks the pattern view model to start over in the given mode. */
class LockEvent(val mode: PatternLockMode)
