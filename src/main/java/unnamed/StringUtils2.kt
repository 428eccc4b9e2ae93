package unnamed

import android.content.Context
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/** Event-name and string helpers. */
object StringUtils2 {
    /** Analytics event names are the given text without surrounding whitespace. */
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    /**
     * Kotlin trim, as in trim above. These four forms give the same result.
     */
    @JvmStatic
    fun normalizeEventName(text: String): CharSequence = text.trim()

    @JvmStatic
    fun sanitizeEventName(text: String): CharSequence = text.trim()

    @JvmStatic
    fun toEventName(text: String): CharSequence = text.trim()

    /** Logs an event from the application context. */
    @JvmStatic
    fun trackEvent(event: String) {
        AnalyticsHolder.logEvent(event)
    }

    /**
     * True for null and "". Blank text such as " " gives false.
     */
    @JvmStatic
    fun isEmptyKey(key: String?): Boolean = key.isNullOrEmpty()

    @JvmStatic
    fun getLocalizedString(resId: Int, context: Context): String = context.getString(resId)

    /** Index of the text in the sequence from startIndex, or -1 (kotlin indexOf). */
    @JvmStatic
    fun indexOf(sequence: CharSequence, text: String, startIndex: Int, ignoreCase: Boolean): Int =
        sequence.indexOf(text, startIndex, ignoreCase)
}

/** Sizes for display: "0 B", "512 B", "1.50 KB", "3.25 GB". */
object FormatUtils {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    @JvmStatic
    fun formatSize(size: Long): String {
        if (size <= 0L) return "0 B"
        // The unit index is the whole part of log base 1024, capped at TB: 1536 gives 1, shown as
        // "1.50 KB". 5 × 1024^5 stays in TB, as "5120.00 TB".
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceIn(0, UNITS.size - 1)
        // Below 1024, whole bytes with no decimals.
        if (group == 0) return "$size B"
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.2f %s", size / 1024.0.pow(group.toDouble()), UNITS[group])
    }

    @JvmStatic
    fun formatBytes(size: Long): String = formatSize(size)
}

object FileSizeUtils {
    @JvmStatic
    fun toReadableSize(size: Long): String = FormatUtils.formatSize(size)
}

/** An analytics event name: the text without surrounding whitespace. */
fun String.toEventName(): CharSequence = trim()
