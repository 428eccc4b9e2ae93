/*
 * Records, for one view, a ViewHelper wrapped around it, its class's canonical name and the
 * listener supplied by the caller. The record is fixed at construction.
 */
package unnamed;

import android.view.View;

public final class ViewInfo {
    public final ViewListener listener;
    public final ViewHelper viewHelper;
    public final String viewClassName;

    public ViewInfo(View view, ViewListener controller) {
        super();
        this.viewHelper = new ViewHelper(view);
        // Class.getCanonicalName returns null for anonymous and local classes, so viewClassName
        // can be null.
        this.viewClassName = view.getClass().getCanonicalName();
        this.listener = controller;
    }
}
