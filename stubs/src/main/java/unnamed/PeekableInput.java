// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

public interface PeekableInput {
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void resetPeekPosition();

    void advancePeekPosition(int length) throws IOException;
}
