/*
 * Redraws the onboarding page indicators after a 100 ms delay: the container is cleared, then
 * indicatorsCount equal-sized square views are added, the one at selectedPosition using the
 * selected drawable.
 */
package unnamed

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun OnBoardingIndicatorTask(
    onBoardingScreenActivity: OnBoardingScreenActivity,
    indicatorsCount: Int, selectedPosition: Int
) {

    delay(100.milliseconds)

    val mBinding = onBoardingScreenActivity.binding
    val indicatorsContainer = mBinding.indicatorLayout
    (indicatorsContainer as LinearLayout).removeAllViews()

    val width = onBoardingScreenActivity.resources.getDimensionPixelSize(R.dimen._10sdp)
    val height = onBoardingScreenActivity.resources.getDimensionPixelSize(R.dimen._10sdp)
    // One params object is shared by every indicator; width and height use the same dimension, so
    // each is square.
    val params = FrameLayout.LayoutParams(width, height)

    // These margins are raw pixels, unlike the dimension-based size.
    params.setMargins(12, 5, 12, 5)
    params.gravity = Gravity.CENTER

    repeat(indicatorsCount) { index ->
        val indicator = FrameLayout(onBoardingScreenActivity)
        // With 3 indicators and selectedPosition 1 the row is unselected, selected, unselected; a
        // position outside 0..2 leaves all unselected.
        if (index == selectedPosition) {
            indicator.setBackgroundResource(R.drawable.selected_indicator)
        } else {
            indicator.setBackgroundResource(R.drawable.un_selected_indicator)
        }
        (onBoardingScreenActivity.binding.indicatorLayout as LinearLayout).addView(indicator, params)
    }
}
