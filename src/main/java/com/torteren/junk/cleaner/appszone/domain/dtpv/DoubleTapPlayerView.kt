package com.torteren.junk.cleaner.appszone.domain.dtpv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.media3.ui.PlayerView
import com.torteren.junk.cleaner.appszone.domain.dtpv.youtube.YouTubeOverlay
import unnamed.DoubleTapGestureListener

/**
 * A player view that seeks on double taps: a double tap on the left part goes back 10 seconds,
 * on the right part forward 10 seconds, shown on the overlay when one is attached. A single tap
 * shows or hides the controls.
 */
class DoubleTapPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    @JvmField
    val gestureListener = DoubleTapGestureListener(this)
    /**
     * The detector only sees events that onTouchEvent forwards, and it forwards every one.
     */
    private val gestureDetector = GestureDetector(context, gestureListener)

    /** Shows the seek feedback; may be null. */
    var overlay: YouTubeOverlay? = null

    /** How far one double tap seeks, in milliseconds. */
    var seekStepMs = 10_000L

    /** Seeks by one step back (rewind) or forward and shows it on the overlay. */
    fun seekBy(forward: Boolean) {
        // With no player attached nothing happens, and the overlay is not shown either.
        val p = player ?: return
        // At 3 000 ms a rewind gives -7 000, which the next lines clamp to 0.
        val target = if (forward) p.currentPosition + seekStepMs else p.currentPosition - seekStepMs
        // A duration that is not above 0 (unknown or empty) leaves no upper limit, so only 0
        // bounds the seek.
        val duration = if (p.duration > 0) p.duration else Long.MAX_VALUE
        p.seekTo(target.coerceIn(0L, duration))
        overlay?.showSeek(forward)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Always consumes the event, so this view keeps the whole gesture and the base class never
        // sees the touch.
        return true
    }
}
