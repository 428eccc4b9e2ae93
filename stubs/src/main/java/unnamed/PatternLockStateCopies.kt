// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState

// The decompiled code's names of PatternLockState fields: isCompleted is success, securityQuestion
// is securityQuestions and enteredPattern is wrongPin (as PreferenceJob uses them).

fun PatternLockState.copy(stage: PatternStage, securityQuestion: String, securityAnswer: String): PatternLockState =
    copy(stage = stage, securityQuestions = securityQuestion, securityAnswer = securityAnswer)

fun PatternLockState.copy(isCompleted: Boolean): PatternLockState = copy(success = isCompleted)

fun PatternLockState.copy(isCompleted: Boolean, stage: PatternStage, wrongAttempts: Int, mode: PatternLockMode): PatternLockState =
    copy(success = isCompleted, stage = stage, wrongAttempts = wrongAttempts, mode = mode)

fun PatternLockState.copy(wrongAttempts: Int, enteredPattern: String): PatternLockState =
    copy(wrongAttempts = wrongAttempts, wrongPin = enteredPattern)
