// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Holds a runnable until it has run. */
public class PendingRunnableHolder {
    public Runnable pending;
}
