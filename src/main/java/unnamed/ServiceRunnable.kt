package unnamed

/** The lock service's posted steps go by this name too (kind 3 re-checks the app in front). */
typealias ServiceRunnable = LockScreenRunnable
