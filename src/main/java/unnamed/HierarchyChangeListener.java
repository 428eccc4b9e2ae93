package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Lets the image a native ad's media view adds keep its aspect ratio. */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only image children are changed; adjustViewBounds lets the image view resize to the
        // picture's aspect ratio.
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            imageView.setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
