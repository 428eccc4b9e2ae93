/*
 * Base state for one animation: a fixed id, optional interpolator and duration, plus a mutable
 * progress. Subclasses can override the maximum progress.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationState {
    public final int id;
    public final Interpolator interpolator;
    public final long duration;
    public float progress;

    public AnimationState(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    /**
     * Returns 1.0 unless a subclass overrides it.
     */
    public float getMaxProgress() {
        return 1.0F;
    }

    /**
     * Maps the raw progress through the interpolator, or returns it unchanged when the
     * interpolator is null; for example, progress 0.5 with no interpolator gives 0.5.
     */
    public float getInterpolatedProgress() {
        float current = this.progress;
        TimeInterpolator timeInterpolator = this.interpolator;
        return timeInterpolator != null ? timeInterpolator.getInterpolation(current) : current;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getId() {
        return this.id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
