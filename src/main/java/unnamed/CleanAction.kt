package unnamed

import androidx.annotation.StringRes
import com.torteren.junk.cleaner.appszone.R

/**
 * What the junk screen's main button does next; the ordinal order (scan, clean, cleaned) is what
 * the home screen switches on.
 */
enum class CleanAction(@StringRes val textRes: Int) {
    /**
     * Do not reorder these entries, because the home screen relies on their ordinal order.
     */
    Scan(R.string.scan),
    CleanNow(R.string.clean_now),
    Cleaned(R.string.cleaned),
}

/** The scan status of the junk screen is the same three-step action. */
typealias JunkScanStatus = CleanAction
