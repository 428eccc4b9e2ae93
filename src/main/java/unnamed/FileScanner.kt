package unnamed

import android.content.Context
import android.text.format.Formatter
import java.util.Locale

/**
 * Formats byte counts for the storage and junk figures, always with US digits ("12.50 MB"), so the
 * value and the unit can be split at the space.
 */
class FileScanner(val context: Context) {

    /**
     * With no space in the text, formatSizeUnit falls back to "B".
     */
    private fun formatted(size: Long): String {
        // Any failure while building the context falls back to the raw count, e.g. "2048 B".
        return try {
            val config = android.content.res.Configuration(context.resources.configuration)
            // US digits give a dot as the decimal separator, and the replace turns any comma left
            // over into a dot.
            config.setLocale(Locale.US)
            Formatter.formatFileSize(context.createConfigurationContext(config), size).replace(",", ".")
        } catch (e: Exception) {
            "$size B"
        }
    }

    /** "12.50 MB" */
    fun format(size: Long): CharSequence = formatted(size)

    /** "12.50 MB" */
    fun formatSize(size: Long): CharSequence = formatted(size)

    /** The whole figure with its unit, as shown under the storage ring ("64 GB"). */
    fun formatSizeValue(size: Long): CharSequence = formatted(size)

    /** Only the unit, "MB" for "12.50 MB". */
    fun formatSizeUnit(size: Long): CharSequence = formatted(size).substringAfter(' ', "B")
}
