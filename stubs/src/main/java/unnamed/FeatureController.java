// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Runs the tasks of its features. */
public abstract class FeatureController {
    public abstract void dispatch(FeatureKind feature, FeatureTask task);
}
