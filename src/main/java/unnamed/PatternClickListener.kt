package unnamed

import android.view.View

/**
 * Buttons of the pattern step: kinds 0 and 1 (the back arrow and the back animation) leave the
 * locker as its back does; kind 2 (forgot pattern) switches to answering the security question.
 */
class PatternClickListener(private val fragment: PatternLockFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> fragment.viewModel.onEvent(LockEvent(PatternLockMode.FORGOT))
        }
    }
}
