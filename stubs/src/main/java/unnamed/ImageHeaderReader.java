// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

import java.io.IOException;

/** Reads an image header big-endian (Glide's DefaultImageHeaderParser.Reader). */
public interface ImageHeaderReader {
    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    int read(int byteCount, byte[] buffer) throws IOException;

    long skip(long total) throws IOException;
}
