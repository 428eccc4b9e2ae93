/*
 * Exposes an in-memory ByteBuffer to Android media APIs as a random-access data source whose size
 * is the buffer's limit. Each read moves that shared buffer's position before copying from it.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        return this.buffer.limit();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer source = this.buffer;
        // Offsets at or beyond the limit report the end of data with -1.
        if(position >= (long) source.limit()) {
            return -1;
        } else {
            ((Buffer) source).position((int) position);
            // With limit 100, position 90 and size 32, only 10 bytes remain, so 10 are copied and
            // 10 is returned.
            int readSize = Math.min(size, source.remaining());
            source.get(buffer, offset, readSize);
            return readSize;
        }
    }
}
