/*
 * On each frame of the animator, recomputes one margin between startMargin and 0 from the animated
 * fraction and applies it through the behavior's field a. It then re-lays out the content view so
 * the new margin takes effect.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final View contentView;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;

    public SideSheetAnimatorListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int startMargin, View contentView) {
        this.behavior = behavior;
        this.params = params;
        this.startMargin = startMargin;
        this.contentView = contentView;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        CloseUtils delegate = this.behavior.a;
        // The margin comes from LerpUtils.lerp with the animated fraction rather than the raw
        // value, so any interpolator on the animator shapes it.
        int margin = LerpUtils.lerp(animator.getAnimatedFraction(), this.startMargin, 0);
        delegate.updateMargin(this.params, margin);
        this.contentView.requestLayout();
    }
}
