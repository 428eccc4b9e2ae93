package unnamed

/**
 * The context a list adapter reads its strings and colours from (the screen itself).
 */
typealias LocaleSource = android.content.Context
