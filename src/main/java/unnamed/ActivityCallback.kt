package unnamed

/** The after-ad callback screens build as ActivityCallback(screen, kind) is MultiAdapter. */
typealias ActivityCallback = MultiAdapter
