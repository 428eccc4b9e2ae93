// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Rewinds a wrapped stream to its mark and hands it back; release2 lets it go. */
public interface StreamRewinder {
    Object reset();

    void release2();
}
