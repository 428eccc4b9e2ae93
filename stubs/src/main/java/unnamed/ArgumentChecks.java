// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Argument checks (ExoPlayer's Assertions.checkArgument). */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
