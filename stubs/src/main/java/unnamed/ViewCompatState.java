// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.WeakHashMap;

/** Shared state of the view helper. */
public class ViewCompatState {

    public static WeakHashMap<Object, Object> viewMap;
}
