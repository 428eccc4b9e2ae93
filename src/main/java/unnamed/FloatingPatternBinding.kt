package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.itsxtt.patternlock.PatternLockView

/** View binding of floating_pattern, the lock drawn over a locked app. */
class FloatingPatternBinding(
    val root: ConstraintLayout,
    val title: TextView,
    val patternLockView: PatternLockView
)
