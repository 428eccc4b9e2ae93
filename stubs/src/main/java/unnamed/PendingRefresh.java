// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** A refresh waiting to run. */
public interface PendingRefresh {
    void refresh();
}
