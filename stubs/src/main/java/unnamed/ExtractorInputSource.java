// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

/** Input an extractor reads from. */
public interface ExtractorInputSource {
    void skipFully(int length) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;
}
