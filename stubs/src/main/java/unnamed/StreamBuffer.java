// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads a stream into a byte buffer. */
public class StreamBuffer {

    public ByteBuffer byteBuffer;

    public StreamBuffer(InputStream stream, BufferConfig config) {
    }
}
