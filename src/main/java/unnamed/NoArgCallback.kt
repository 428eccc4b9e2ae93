package unnamed

/** The after-ad continuation DelegatingCallbacks kind 7 runs is a NoArgFunction. */
typealias NoArgCallback = NoArgFunction
