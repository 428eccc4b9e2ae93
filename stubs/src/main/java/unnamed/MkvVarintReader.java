// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

/** Reads EBML variable-length integers; lastLength is the length of the last one read. */
public interface MkvVarintReader {
    long readUnsignedVarint(ExtractorInputSource input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException;

    int getLastLength();
}
