package unnamed;

import android.view.View;

/** Holds the window's decor view for the system bar appearance controllers. */
public final class DecorViewWrapper {
    /**
     * A strong reference: the view stays alive as long as this wrapper does.
     */
    public final View view;

    public DecorViewWrapper(View view) {
        this.view = view;
    }
}
