// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Told the status code of a finished request. */
public interface StatusListener {
    void onStatusReceived(int status);
}
