package unnamed

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.torteren.junk.cleaner.appszone.R

/**
 * Buttons of the pattern step: kinds 0 and 1 (the back arrow and the back animation) leave the
 * locker as its back does; kind 2 (forgot pattern) switches to answering the security question;
 * kind 3 (the answer's button) takes the stored answer on to setting a new pattern through the
 * set stages and refuses any other with a message, changing nothing.
 */
class PatternClickListener(private val fragment: PatternLockFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Both go through the dispatcher, so registered back callbacks run before the default
            // back.
            0, 1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            // onEvent starts the state over in FORGOT and keeps the stored question and answer.
            2 -> fragment.viewModel.onEvent(LockEvent(PatternLockMode.FORGOT))
            else -> {
                // Trimmed as the answer is when it is saved.
                val answer = fragment.binding!!.root.findViewById<EditText>(R.id.editTextAnswer).text.toString().trim()
                if (TextMatching.sameText(answer, fragment.viewModel.uiState.value.securityAnswer, false)) {
                    // A correct answer starts the screen over in SET mode.
                    fragment.viewModel.onEvent(LockEvent(PatternLockMode.SET))
                } else {
                    // A wrong answer only shows the message; the mode and state stay as they are.
                    Toast.makeText(fragment.requireContext(), "Wrong Answer", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
