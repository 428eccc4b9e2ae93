package unnamed

/**
 * MainActivity's small callbacks (0 update check cancelled, 1 bottom navigation insets, 2 exit
 * permission result, 3 update check failed) are the MainActivity kinds of WindowInsetsPadder.
 */
typealias MainCallbacks = WindowInsetsPadder
