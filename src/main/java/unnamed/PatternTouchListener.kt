package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Kind 0: while a pattern is drawn, the scroll view around the pattern view must not take the drag
 * for a scroll. The event itself goes on to the pattern view.
 */
class PatternTouchListener(private val fragment: PatternLockFragment, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Down and move keep the parent from intercepting, so the whole drag stays on the
            // pattern.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> view.parent?.requestDisallowInterceptTouchEvent(true)
            // Up and cancel give intercepting back, so the scroll view can scroll again
            // afterwards.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // false leaves the event unconsumed.
        return false
    }
}
