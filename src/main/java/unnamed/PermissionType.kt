package unnamed

/**
 * Which kind of permission a request concerns: SIMPLE a runtime permission asked in a dialog,
 * PROTECTED one granted on a settings screen (all files access), OVERLAY drawing over other apps,
 * NOTIFICATION posting notifications.
 */
enum class PermissionType {
    /**
     * requestPermission treats SIMPLE and PROTECTED as already held and starts nothing for them.
     */
    SIMPLE,
    PROTECTED,
    OVERLAY,
    NOTIFICATION
}
