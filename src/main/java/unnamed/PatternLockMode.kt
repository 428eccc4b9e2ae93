package unnamed

/**
 * What the pattern screen is for: SET a first pattern, AUTH against the saved one, CHANGE it
 * (current, new, confirm) or FORGOT (answer the security question).
 */
enum class PatternLockMode {
    SET,
    AUTH,
    CHANGE,
    FORGOT
}

/** The pattern screen's mode under the names the screen code uses. */
typealias LockMode = PatternLockMode
/**
 * Both aliases name the same enum, so their values are interchangeable.
 */
typealias PatternMode = PatternLockMode
