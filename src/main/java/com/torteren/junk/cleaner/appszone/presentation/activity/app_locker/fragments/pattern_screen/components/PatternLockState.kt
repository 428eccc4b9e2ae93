/*
 * Immutable pattern-lock screen state. Its defaults start in SET mode at the FIRST stage, with no
 * success, zero wrong attempts, empty strings and the popup off, and each change is made with
 * copy().
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components

import androidx.annotation.Keep
import unnamed.PatternLockMode
import unnamed.PatternStage

@Keep
data class PatternLockState(
    val success: Boolean = false,
    val tempIds: String = "",
    val stage: PatternStage = PatternStage.FIRST,
    val wrongAttempts: Int = 0,
    val wrongPin: String = "",
    val securityQuestions: String = "",
    val securityAnswer: String = "",
    val mode: PatternLockMode = PatternLockMode.SET,
    val safelyPopupOn: Boolean = false
)
