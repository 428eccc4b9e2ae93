/*
 * Drives one of several views from a single ValueAnimator. The kind given at construction decides
 * how target is cast and what each animation frame changes. Kinds 0 and 2 and any other unlisted
 * kind read the animated value as a Float, and kind 3 reads it as an Integer. Kind 1 ignores the
 * value and only requests a redraw. A kind that does not match its target's type throws
 * ClassCastException on the first update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

public final class MultiTargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public MultiTargetAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                rs1 drawable = ((BottomSheetBehavior) this.target).j;
                // When j is null the frame does nothing.
                if (drawable != null) {
                    drawable.r(progress);
                    break;
                }
                break;
            case 1:
                ((BarChart) this.target).postInvalidate();
                break;
            case 2:
                // A value of 0.5f gives 127.5, which is truncated to alpha 127, and 1.0f gives
                // 255.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                ChartViewHolder chartViewHolder = (ChartViewHolder) this.target;
                chartViewHolder.background.setAlpha(alpha);
                chartViewHolder.foreground.setAlpha(alpha);
                chartViewHolder.chartView.invalidate();
                break;
            case 3:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                break;
            default:
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                break;
        }
    }
}
