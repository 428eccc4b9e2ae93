package unnamed

import com.itsxtt.patternlock.PatternLockView
import com.torteren.junk.cleaner.appszone.R

/**
 * Base of the app locker's pattern step: the app's settings, the consent-based ad config and the
 * native ad slot of BaseFragment.
 */
abstract class AdAwareFragment : BaseFragment() {

    fun settings(): AppPreferences = appPreferences()

    /**
     * Asks the provider on every call rather than keeping a copy.
     */
    fun adConfig(): AppConfig = appComponent().appConfigProvider.get()

    /** Loads the native ad set up by showNativeAd, if one is pending. */
    fun showAds() {
        loadAd()
    }

    /** Clears the drawn pattern before the step is left. */
    fun reset() {
        // Does nothing when the view is gone or has no pattern view.
        view?.findViewById<PatternLockView>(R.id.patternLockView)?.reset()
    }
}
