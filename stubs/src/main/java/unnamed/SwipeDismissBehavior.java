// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.View;

/** Behaviour that lets a view be swiped away; d is the swipe direction. */
public abstract class SwipeDismissBehavior<V extends View> {

    public int d;

    public abstract boolean w();
}
