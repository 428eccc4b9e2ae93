// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** A step of the pattern view model; the kind says what it runs. */
public class PatternTask {

    public final PatternLockViewModel viewModel;
    public final int kind;

    public PatternTask(PatternLockViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }
}
