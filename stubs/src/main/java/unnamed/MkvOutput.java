// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Output a Matroska parser hands its seek map to. */
public interface MkvOutput {
    void seekMap(UnseekableSeekMap seekMap);
}
