package unnamed

/** Which phase the junk screen's progress ring shows. */
enum class ProgressMode {
    SCAN,
    NO_JUNK,
    CLEAN,
}
