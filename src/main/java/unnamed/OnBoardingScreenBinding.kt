/*
 * Holds the onboarding screen's views, found once by id in the inflated
 * activity_on_boarding_screen layout, so screen code reads fields instead of searching the view
 * tree.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.torteren.junk.cleaner.appszone.R

/**
 * The views of activity_on_boarding_screen. indicators holds one dot per page; indicatorLayout is
 * the same row, rebuilt by OnBoardingIndicatorTask.
 */
class OnBoardingScreenBinding(
    val root: ConstraintLayout,
    val viewPager: ViewPager2,
    val indicators: LinearLayout,
    val skip: TextView,
    val next: TextView,
    val adProgress: ProgressBar,
    val nativeAd: LinearLayout,
) {
    /**
     * This is a getter, not a stored field: it returns the indicators row itself, typed as View.
     */
    val indicatorLayout: View get() = indicators

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnBoardingScreenBinding {
            // The layout is inflated with no parent and attachToRoot false, so the caller must set
            // root as the content view. The layout's root must be a ConstraintLayout, or the cast
            // throws.
            val root = inflater.inflate(R.layout.activity_on_boarding_screen, null, false) as ConstraintLayout
            return OnBoardingScreenBinding(
                root,
                root.findViewById(R.id.viewPager),
                root.findViewById(R.id.indicators),
                root.findViewById(R.id.skip),
                root.findViewById(R.id.next),
                root.findViewById(R.id.adProgress),
                root.findViewById(R.id.nativeAd),
            )
        }
    }
}
