// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** A task for a feature: its controller, the status it handles and its kind. */
public final class FeatureTask {
    public final FeatureController controller;
    public final int status;
    public final int kind;

    public FeatureTask(FeatureController controller, int status, int kind) {
        this.controller = controller;
        this.status = status;
        this.kind = kind;
    }
}
