// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params of a list child, with the decoration insets. */
public class ListLayoutParams extends ViewGroup.MarginLayoutParams {

    public Rect decorInsets;

    public ListLayoutParams(int width, int height) {
        super(width, height);
    }
}
