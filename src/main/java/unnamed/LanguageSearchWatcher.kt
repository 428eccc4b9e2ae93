/*
 * Each edit of the language search box becomes one call to the activity's filter, passing the text
 * with surrounding spaces trimmed.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity

/**
 * Filters the language list on every change of the search text.
 */
class LanguageSearchWatcher(
    private val binding: LanguageBinding,
    private val activity: LanguageActivity,
) : TextWatcher {
    /**
     * Only the finished edit matters, so the before and during callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty query, and "  fr " becomes "fr".
        val query = s?.toString()?.trim() ?: ""
        activity.filterLanguages(query)
    }
}
