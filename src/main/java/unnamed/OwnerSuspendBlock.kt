/*
 * Drives the pattern lock screen from its view model. invoke collects uiState only while the
 * fragment's view lifecycle is at least STARTED, and showPatternState draws each state. That
 * method stores the state on the fragment and resets the shared views: the third stage is hidden,
 * and the answer field shows only in FORGOT. It then branches on mode and stage to set the stage
 * markers and the prompt. On success it also writes settings or reads preferences, then opens the
 * next screen through lockerActivity.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Kind 14: shows the pattern step's state as it changes (stage markers, the prompt) and moves on
 * when a pattern is done: a first pattern leads to the security question (or the locker home
 * when one is stored), a right pattern to the locker home, a changed pattern back home too;
 * a forgotten pattern asks the security question.
 */
class OwnerSuspendBlock(
    private val owner: Any,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The when has only an else branch, so every kind runs the same collector. The owner must be a
     * PatternLockFragment, or the cast throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                val fragment = owner as PatternLockFragment
                // flowWithLifecycle cancels the collection when the view lifecycle drops below
                // STARTED and starts it again on return. States are therefore never drawn into a
                // stopped view, and on restart the latest state is drawn again.
                fragment.viewModel.uiState
                    .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { state -> showPatternState(fragment, state) }
            }
        }
    }

    private fun showPatternState(fragment: PatternLockFragment, state: PatternLockState) {
        // When there is no binding, the method returns before lockState is assigned, so the
        // fragment keeps the previous state.
        val binding = fragment.binding ?: return
        fragment.lockState = state
        val selected = R.drawable.passsword_select_stage_ic
        val unselected = R.drawable.password_unselect_stage_ic
        // Every mode hides the third stage here, and only CHANGE shows it again below, so this
        // reset must come before the when.
        binding.thridView.visibility = View.GONE
        binding.stageThreeRb.visibility = View.GONE
        // The answer field and its button show only while the security question is asked.
        val answering = if (state.mode == PatternLockMode.FORGOT) View.VISIBLE else View.GONE
        binding.root.findViewById<View>(R.id.editTextAnswer).visibility = answering
        binding.root.findViewById<View>(R.id.saveBtn).visibility = answering
        when (state.mode) {
            PatternLockMode.SET -> {
                binding.stageRb.visibility = View.VISIBLE
                // Any stage other than FIRST counts as the confirm step, so SECOND and THIRD are
                // drawn the same way.
                when (state.stage) {
                    PatternStage.FIRST -> {
                        binding.stageOneRb.setBackgroundResource(selected)
                        binding.stageTwoRb.setBackgroundResource(unselected)
                        binding.stageMessage.text = fragment.getString(R.string.draw_your_pattern)
                    }
                    else -> {
                        binding.stageOneRb.setBackgroundResource(selected)
                        binding.stageTwoRb.setBackgroundResource(selected)
                        // The second stage confirms the pattern; once it matches, the next step
                        // is the security question, unless one is stored already.
                        if (!state.success) {
                            // With wrongAttempts at 0 the prompt is re_draw_pattern; at 1 or more
                            // it is wrong_attempt_re_draw_pattern.
                            binding.stageMessage.text = fragment.getString(
                                if (state.wrongAttempts > 0) R.string.wrong_attempt_re_draw_pattern else R.string.re_draw_pattern
                            )
                        } else {
                            // The lock flag and the pattern ids are saved before navigating, so
                            // they are stored by the time the next screen opens.
                            binding.resetPassword.visibility = View.GONE
                            fragment.settings().setLockSet(true)
                            fragment.settings().savePatternIds(state.tempIds)
                            Toast.makeText(fragment.requireActivity(), "Lock Set", Toast.LENGTH_SHORT).show()
                            // securityQuestions is text, which FORGOT shows as the prompt. Empty
                            // text opens SecurityQuestionFragment, and any text opens the locker
                            // home.
                            if (state.securityQuestions.isEmpty()) {
                                fragment.lockerActivity?.openScreen(SecurityQuestionFragment())
                            } else {
                                fragment.lockerActivity?.openScreen(LockHomeFragment())
                            }
                        }
                    }
                }
            }
            PatternLockMode.AUTH -> {
                // INVISIBLE rather than GONE keeps the space of the stage markers in the layout.
                binding.stageRb.visibility = View.INVISIBLE
                binding.stageMessage.text = fragment.getString(R.string.draw_your_pattern)
                if (state.success) {
                    // In AUTH the question comes from the preferences key isSecurityQuestion, not
                    // from the state. A null or empty value opens the question screen.
                    val question = fragment.settings().preferences.getString("isSecurityQuestion", "")
                    if (question.isNullOrEmpty()) {
                        fragment.lockerActivity?.openScreen(SecurityQuestionFragment())
                    } else {
                        fragment.lockerActivity?.openScreen(LockHomeFragment())
                    }
                } else if (state.wrongAttempts > 0) {
                    binding.stageMessage.text = fragment.getString(R.string.wrong_attempt_re_draw_pattern)
                }
            }
            // CHANGE walks through three stages, so the third marker and its view are shown again
            // and the reset button is hidden.
            PatternLockMode.CHANGE -> {
                binding.stageRb.visibility = View.VISIBLE
                binding.thridView.visibility = View.VISIBLE
                binding.stageThreeRb.visibility = View.VISIBLE
                binding.resetPassword.visibility = View.GONE
                when (state.stage) {
                    PatternStage.FIRST -> {
                        binding.stageOneRb.setBackgroundResource(selected)
                        binding.stageTwoRb.setBackgroundResource(unselected)
                        binding.stageThreeRb.setBackgroundResource(unselected)
                        binding.stageMessage.text = fragment.getString(
                            if (state.wrongAttempts > 0) R.string.wrong_attempt_re_draw_pattern else R.string.draw_current_pattern
                        )
                    }
                    PatternStage.SECOND -> {
                        binding.stageOneRb.setBackgroundResource(selected)
                        binding.stageTwoRb.setBackgroundResource(selected)
                        binding.stageThreeRb.setBackgroundResource(unselected)
                        binding.stageMessage.text = fragment.getString(
                            if (state.wrongAttempts > 0) R.string.wrong_attempt_re_draw_pattern else R.string.draw_new_pattern
                        )
                    }
                    // The confirm prompt is set first and may be replaced in the same pass. On
                    // success, pattern_changed shows before the locker home opens; after a wrong
                    // attempt, pattern_didn_t_match shows.
                    PatternStage.THIRD -> {
                        binding.stageOneRb.setBackgroundResource(selected)
                        binding.stageTwoRb.setBackgroundResource(selected)
                        binding.stageThreeRb.setBackgroundResource(selected)
                        binding.stageMessage.text = fragment.getString(R.string.confirm_new_pattern)
                        if (state.success) {
                            binding.stageMessage.text = fragment.getString(R.string.pattern_changed)
                            fragment.lockerActivity?.openScreen(LockHomeFragment())
                        } else if (state.wrongAttempts > 0) {
                            binding.stageMessage.text = fragment.getString(R.string.pattern_didn_t_match)
                        }
                    }
                }
            }
            PatternLockMode.FORGOT -> {
                // The stored security question is shown above the answer field; the stored
                // answer goes on to the set stages (PatternClickListener kind 3).
                binding.stageRb.visibility = View.INVISIBLE
                // An empty question leaves the prompt as the previous state left it.
                if (state.securityQuestions.isNotEmpty()) binding.stageMessage.text = state.securityQuestions
            }
        }
    }
}
