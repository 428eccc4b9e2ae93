// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.animation.ValueAnimator;

/** Listens for changes of the animator duration scale. */
public interface DurationScaleWatcher extends ValueAnimator.DurationScaleChangeListener {
}
