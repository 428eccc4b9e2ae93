package unnamed

/**
 * The features the home, tools and exit-dialog cards lead to. The fragments remember the last one
 * tapped so they can resume it after a permission screen.
 */
enum class HomeFeature {
    /**
     * Other code uses the ordinals, so add new entries only at the end and never reorder existing
     * ones.
     */
    JunkClean,
    Battery,
    AppLocker,
    DuplicateFiles,
    AppMangerAndUninstaller,
    AppUsageAndScreen,
    WhatsappCache,
    CompressPhoto,
    // MultiAdapter.onWidgetSelected opens the duplicate cleaner by ordinal: 8 photos, 9 videos,
    // 12 audio, 13 documents.
    PhotoClean,
    VideoClean,
    LargeFiles,
    DeviceInfo,
    DuplicateAudio,
    DuplicateDocument,
    NetworkTraffic,
    NotificationBlocker,
}
