package unnamed

import android.view.View

/**
 * Buttons of the security question step: kind 0 the back arrow (leaves the locker as its back
 * does), kind 1 skip (goes on to the locker home without a question).
 */
class SecurityQuestionClickListener(private val fragment: SecurityQuestionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 acts as skip.
        when (kind) {
            // Goes through the dispatcher, so registered back callbacks run just as for the system
            // back.
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> fragment.appLockerActivity?.openScreen(LockHomeFragment())
        }
    }
}
