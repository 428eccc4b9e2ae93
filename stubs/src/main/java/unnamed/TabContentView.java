// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class TabContentView extends View {
    public TabContentView(Context context) {
        super(context);
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();
}
