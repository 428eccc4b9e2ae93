package unnamed

import android.graphics.drawable.Drawable

/**
 * One app or APK file as the lists show it: label, package, icon, the APK path, whether the
 * package is installed, its requested permissions, the install (or file) time, the size in bytes
 * and as text, the row's checked flag and the last-use text and age in days.
 */
data class AppEntry(
    @JvmField val name: String,
    @JvmField val packageName: String,
    @JvmField val icon: Drawable?,
    @JvmField val path: String,
    @JvmField val isInstalled: Boolean,
    @JvmField val permissions: ArrayList<String>,
    @JvmField val lastModified: Long,
    @JvmField val size: Long,
    @JvmField val sizeText: String,
    @JvmField val enabled: Boolean = false,
    @JvmField val usageText: String = "",
    @JvmField val usageDays: Long = 0L,
) {
    /**
     * The form Java callers use: every value but the checked flag, which keeps its default. The
     * last argument is the default mask of the generated constructor and is not read.
     */
    constructor(
        name: String, packageName: String, icon: Drawable?, path: String, isInstalled: Boolean,
        permissions: ArrayList<String>, lastModified: Long, size: Long, sizeText: String,
        usageText: String, usageDays: Long, @Suppress("UNUSED_PARAMETER") mask: Int
    ) : this(name, packageName, icon, path, isInstalled, permissions, lastModified, size, sizeText,
        false, usageText, usageDays)

    /**
     * For example, mask 0 takes both values, mask 2 keeps the package and takes enabled, and mask
     * 514 returns an equal copy. A null packageName keeps the old one whatever the mask.
     */
    companion object {
        /**
         * Copy for Java callers: a clear bit 1 of mask takes packageName, a clear bit 9 takes
         * enabled; every other value is kept.
         */
        @JvmStatic
        fun copy(entry: AppEntry, packageName: String?, enabled: Boolean, mask: Int): AppEntry =
            entry.copy(
                packageName = if (mask and 2 == 0 && packageName != null) packageName else entry.packageName,
                enabled = if (mask and 512 == 0) enabled else entry.enabled
            )
    }
}
