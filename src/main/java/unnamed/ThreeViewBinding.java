package unnamed;

import android.view.View;

/**
 * A binding that keeps a root and two child views; for activity_view_image the first is the back
 * arrow and the second the image view.
 */
public final class ThreeViewBinding {
    public final View root;
    public final View firstView;
    public final View secondView;

    /**
     * Views are stored as passed. Swapping the two children compiles unnoticed.
     */
    public ThreeViewBinding(View root, View firstView, View secondView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
