// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

public interface HeaderReader {
    int readUnsignedShort() throws IOException;

    long skip(long count) throws IOException;

    int readFully(int count, byte[] buffer) throws IOException;

    short readByte() throws IOException;
}
