// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Told when the work it watches completes. */
public interface LifecycleHook {
    void onComplete();
}
