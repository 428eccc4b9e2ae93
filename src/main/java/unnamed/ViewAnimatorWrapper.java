/*
 * Forwards animation calls to a view's ViewPropertyAnimator while holding the view only through a
 * weak reference, so the wrapper does not keep the view alive. Each call looks the view up again
 * and does nothing once it has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {

    public final WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            // Only sets the alpha target; as with any animate() call, the animator then starts by
            // itself.
            view.animate().alpha(alpha);
        }
    }

    public final void cancel2() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration2(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setListener2(AnimationCallback listener) {
        View view = viewRef.get();
        if (view != null) {
            if (listener != null) {
                // A non-null callback is wrapped in an AnimatorListenerBridge of kind 3 together
                // with the view; null clears the listener.
                view.animate().setListener(new AnimatorListenerBridge(3, listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float y) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(y);
        }
    }
}
