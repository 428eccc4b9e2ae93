// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import java.util.ArrayList;

/** Dispatches the items of a list, by kind. */
public final class ListDispatcher {
    private ListDispatcher() {
    }

    public static void dispatch(int kind, ArrayList<?> items) {
    }
}
