/*
 * Carries memory totals and a percentage as display text, plus a junk amount as a Long.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.components

import androidx.annotation.Keep

@Keep
data class JunkResultState(
    val totalMemory: String = "",
    val usedMemory: String = "",
    val percentage: String ="",
    val junk: Long=0,
)
