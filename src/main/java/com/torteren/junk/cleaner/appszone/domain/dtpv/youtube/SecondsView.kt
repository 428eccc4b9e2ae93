package com.torteren.junk.cleaner.appszone.domain.dtpv.youtube

import android.content.Context
import android.graphics.Color
import android.widget.TextView

/**
 * The "10 seconds" label of the double-tap overlay.
 */
class SecondsView(context: Context) : TextView(context) {
    var forward = true

    /**
     * Set forward first: the text is built only in this setter, so a later change of forward shows
     * up only at the next seconds update.
     */
    var seconds = 0
        set(value) {
            field = value
            // For example, seconds 30 with forward false shows "-30 s".
            text = if (forward) "+$value s" else "-$value s"
        }

    init {
        setTextColor(Color.WHITE)
        textSize = 16f
        // Padding is in pixels, not dp.
        setPadding(48, 24, 48, 24)
    }

    /** Stops the label (nothing is animated here beyond its text). */
    fun stop() {
        clearAnimation()
    }
}
