// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Invalidates when it runs. */
public interface DeferredInvalidator {
    void invalidate();
}
