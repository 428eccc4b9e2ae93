package com.torteren.junk.cleaner.appszone.domain.dtpv.youtube

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ActionRunner

/**
 * Feedback of a double-tap seek: the seconds skipped, on the side tapped. It hides itself a
 * moment after the last tap.
 */
class YouTubeOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Told when the overlay's animation ends; null when nobody listens. */
    var animationListener: Runnable? = Runnable { }

    val secondsView = SecondsView(context)

    private val hideTask = Runnable { ActionRunner(this, -1).invoke() }

    init {
        // Stays hidden until the first seek.
        visibility = View.INVISIBLE
        addView(secondsView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Centred vertically; showSeek picks the horizontal side.
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    /** Adds ten seconds to the shown skip, on the tapped side. */
    fun showSeek(forward: Boolean) {
        val params = secondsView.layoutParams as LayoutParams
        // Anchors to the end edge for forward and the start edge for back. The unused side is set
        // to UNSET, so the previous side's constraint does not stay.
        params.startToStart = if (forward) LayoutParams.UNSET else LayoutParams.PARENT_ID
        params.endToEnd = if (forward) LayoutParams.PARENT_ID else LayoutParams.UNSET
        // Assigning the params back makes the view lay out again on the new side.
        secondsView.layoutParams = params
        secondsView.forward = forward
        // Adds to the count, so three quick taps show 30.
        secondsView.seconds += 10
        secondsView.visibility = View.VISIBLE
        secondsView.gravity = Gravity.CENTER
        visibility = View.VISIBLE
        // Each tap restarts the timer, so the hide runs 650 ms after the last tap, not the first.
        removeCallbacks(hideTask)
        postDelayed(hideTask, 650L)
    }
}
