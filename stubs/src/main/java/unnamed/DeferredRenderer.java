// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Renders what was deferred to a later pass. */
public abstract class DeferredRenderer {
    public static void renderPending(DeferredRenderer renderer) {
    }
}
