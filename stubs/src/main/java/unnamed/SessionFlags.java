// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Flags of the running session. */
public final class SessionFlags {
    /** A status request is out and its result not yet in. */
    public static boolean awaitingResult;

    private SessionFlags() {
    }
}
