package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity

/**
 * The language screen's buttons. Kind 0 (back arrow) takes the back path. Kind 1 (done) stores
 * the picked language (its code and name; the next screen's context uses it) and goes on.
 */
class LanguageClickListener(private val activity: LanguageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.handleBackPressed()
            else -> {
                val adapter = activity.languageAdapter
                // The adapter's requestManager and extra fields carry the picked name and code,
                // which is why they are cast to String.
                val name = adapter.requestManager as String?
                val code = adapter.extra as String?
                if (!code.isNullOrEmpty()) {
                    val preferences = activity.appPreferences()
                    preferences.setLocaleLanguageCode(code)
                    // A null name is stored as an empty string.
                    preferences.setLocaleLanguageName(name ?: "")
                }
                activity.proceedToNextScreen()
            }
        }
    }
}
