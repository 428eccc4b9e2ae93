// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Failures of argument checks and when-expressions. */
public final class Errors {
    private Errors() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A when-expression met a value none of its branches covers. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
