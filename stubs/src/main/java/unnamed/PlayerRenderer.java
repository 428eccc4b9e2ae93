// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** A renderer that can be flagged for a reset. */
public abstract class PlayerRenderer {
    public boolean resetPending;
}
