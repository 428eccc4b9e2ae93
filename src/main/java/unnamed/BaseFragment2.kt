package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Base of the app locker's security question step: the host activity and the app's settings. */
open class BaseFragment2 : Fragment() {

    /** The app's settings (security question and answer are stored here). */
    val appPreferences: AppPreferences by lazy { AppPreferences(requireContext()) }

    /**
     * Throws IllegalStateException when the fragment is not attached to an activity, like
     * requireActivity.
     */
    fun requireHostActivity(): FragmentActivity = requireActivity()
}
