package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.itsxtt.patternlock.PatternLockView
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * View model of the pattern screen (PatternLockFragment): holds the PatternLockState and judges
 * every drawn pattern against the mode and stage, saving the pattern in AppPreferences once it is
 * set or changed.
 */
class PreferenceJob(val preferences: AppPreferences) : ViewModel() {

    val lockPreferences: AppPreferences get() = preferences

    /**
     * stateFlow and uiState both return this same flow.
     */
    val _state = MutableStateFlow(PatternLockState())
    val stateFlow: MutableStateFlow<PatternLockState> get() = _state
    val uiState: MutableStateFlow<PatternLockState> get() = _state

    /** Starts the screen over in the mode of the event, keeping the stored security question. */
    fun onEvent(event: LockEvent) {
        // Replaces the whole state. Every field except the mode, question and answer takes
        // PatternLockState's defaults.
        _state.update {
            PatternLockState(
                mode = event.mode,
                securityQuestions = it.securityQuestions,
                securityAnswer = it.securityAnswer
            )
        }
    }

    /**
     * The pattern view's listener. A pattern is the drawn cell ids in order (such as "0124");
     * fewer than four cells are refused without any change. Returning false shows the view's
     * error state.
     */
    val patternListener = object : PatternLockView.OnPatternListener {
        override fun onComplete(ids: ArrayList<Int>): Boolean {
            val value = _state.value
            // Cell ids join in drawing order, so [0, 1, 2] gives "012" and is refused below.
            val pattern = ids.joinToString("")
            if (pattern.length < 4) return false
            // SET, AUTH and FORGOT refuse any stage they do not use.
            when (value.mode) {
                PatternLockMode.SET -> when (value.stage) {
                    // The first drawing is held in tempIds until the confirming entry arrives.
                    PatternStage.FIRST -> _state.update { it.copy(tempIds = pattern, stage = PatternStage.SECOND) }
                    PatternStage.SECOND -> {
                        // The confirmation must match the first drawing. A mismatch keeps the
                        // stage, so the user can try the confirmation again.
                        if (value.tempIds != pattern) {
                            // wrongPin keeps the rejected pattern.
                            _state.update { it.copy(wrongAttempts = it.wrongAttempts + 1, wrongPin = pattern) }
                            return false
                        }
                        // The pattern is saved before success is posted. SET passes false here,
                        // CHANGE passes true.
                        preferences.savePattern(pattern)
                        preferences.setPatternChanged(false)
                        // Success is published 200 ms later on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed({ _state.update { it.copy(success = true) } }, 200L)
                    }
                    else -> return false
                }
                PatternLockMode.AUTH -> when (value.stage) {
                    // Unlocks only on an exact match with the saved pattern.
                    PatternStage.FIRST -> {
                        // An exact string comparison: the same cells in another order do not
                        // unlock.
                        if (pattern != preferences.savedPattern()) {
                            _state.update { it.copy(wrongAttempts = it.wrongAttempts + 1, wrongPin = pattern) }
                            return false
                        }
                        _state.update { it.copy(success = true) }
                    }
                    else -> return false
                }
                PatternLockMode.CHANGE -> when (value.stage) {
                    // The current pattern has to match the saved one before a new one may be set.
                    PatternStage.FIRST -> {
                        if (pattern != preferences.savedPattern()) {
                            // Unlike AUTH, a wrong current pattern does not record wrongPin.
                            _state.update { it.copy(wrongAttempts = it.wrongAttempts + 1) }
                            return false
                        }
                        // wrongAttempts resets, so misses on the current pattern do not carry into
                        // the new one.
                        _state.update { it.copy(success = false, stage = PatternStage.SECOND, wrongAttempts = 0, mode = PatternLockMode.CHANGE) }
                    }
                    // Holds the new pattern until it is confirmed.
                    PatternStage.SECOND -> _state.update { it.copy(tempIds = pattern, stage = PatternStage.THIRD, wrongAttempts = 0) }
                    PatternStage.THIRD -> {
                        if (value.tempIds != pattern) {
                            // A mismatch stays on THIRD and keeps tempIds, so only the
                            // confirmation is drawn again.
                            _state.update { it.copy(wrongAttempts = it.wrongAttempts + 1) }
                            return false
                        }
                        preferences.savePattern(pattern)
                        preferences.setPatternChanged(true)
                        // Success is published at once, unlike the 200 ms delay in SET.
                        _state.update { it.copy(success = true) }
                    }
                }
                PatternLockMode.FORGOT -> when (value.stage) {
                    // Takes the security question and answer from preferences into the state.
                    PatternStage.FIRST -> _state.update {
                        // Any drawing in FIRST only loads the question. The pattern itself is
                        // never checked.
                        it.copy(
                            stage = PatternStage.SECOND,
                            securityQuestions = preferences.prefs.getString("isSecurityQuestion", "")!!,
                            securityAnswer = preferences.prefs.getString("isSecurityQuestionAnswer", "")!!
                        )
                    }
                    else -> return false
                }
            }
            // Every accepted drawing ends here; every refusal has already returned false.
            return true
        }
    }
}
