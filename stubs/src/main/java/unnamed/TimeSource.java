// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** A source of time; DEFAULT is the one used when none is given. */
public class TimeSource {
    public static final TimeSource DEFAULT = new TimeSource();
}
