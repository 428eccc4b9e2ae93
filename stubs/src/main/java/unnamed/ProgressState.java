// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** A state of a running job: idle, running at a progress, done or reset. */
public abstract class ProgressState {
    public int progress;
}
