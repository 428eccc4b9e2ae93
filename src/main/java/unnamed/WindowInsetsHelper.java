/*
 * Static pass-throughs to the platform window insets APIs. Each one forwards its arguments
 * unchanged to a single constructor or method.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void doNothing() {
    }

    public static void setBarsBehavior(WindowInsetsController windowInsetsController) {
        // 2 is WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, so hidden system bars
        // reappear only temporarily after a swipe.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void applyInsets(WindowInsets.Builder builder, int i, Insets insets) {
        // i is a WindowInsets.Type mask that chooses which kinds of insets are set to the given
        // values.
        builder.setInsets(i, insets);
    }
}
