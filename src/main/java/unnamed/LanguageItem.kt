package unnamed

import androidx.annotation.Keep

/**
 * A language of the language list: its flag, display name and locale code.
 */
@Keep
data class LanguageItem(val flagRes: Int, val name: String, val code: String)
