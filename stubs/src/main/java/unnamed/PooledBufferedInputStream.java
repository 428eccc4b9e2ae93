// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** Buffered stream whose buffer comes from a BufferPool; release hands it back. */
public class PooledBufferedInputStream extends FilterInputStream {

    /**
     * Ignores the pool and buffers nothing, unlike Glide's RecyclableBufferedInputStream.
     */
    public PooledBufferedInputStream(InputStream in, BufferPool pool) {
        super(in);
    }

    public void release() {
    }
}
