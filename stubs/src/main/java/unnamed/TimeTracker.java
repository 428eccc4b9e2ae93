// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Tracks time against the source it is given. */
public final class TimeTracker {
    public final TimeSource source;

    public TimeTracker(TimeSource source) {
        this.source = source;
    }
}
