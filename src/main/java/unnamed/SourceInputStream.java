/*
 * Adapts a byte source to java.io.InputStream. Kind 0 reads straight from a Buffer2, while any
 * other kind reads through a RealBufferSource that has a closed flag, its own buffer and an
 * upstream. In that second form, reads drain the buffer first and ask upstream for more only when
 * the buffer is empty.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SourceInputStream extends InputStream {
    public final int kind;
    public final BufferSource source;

    public SourceInputStream(BufferSource bufferSource, int i) {
        super();
        this.kind = i;
        this.source = bufferSource;
    }

    private final void noOp() {
    }

    @Override // java.io.InputStream
    public final int available() {
        switch (this.kind) {
            case 0:
                // Buffer sizes are long, so the count is capped at Integer.MAX_VALUE: a size of
                // 3000000000 reports 2147483647.
                return (int) Math.min(((Buffer2) this.source).size, 2147483647L);
            default:
                RealBufferSource realBufferSource = (RealBufferSource) this.source;
                if (!realBufferSource.closed) {
                    return (int) Math.min(realBufferSource.buffer.size, 2147483647L);
                }
                // Once the source is closed, available and both read methods report the error
                // through DispatchListener.throwIO. The 0 after it is returned only if that call
                // comes back.
                DispatchListener.throwIO("closed");
                return 0;
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                // Kind 0 has nothing to release, and its reads never check a closed state, so the
                // Buffer2 stays readable.
                break;
            default:
                ((RealBufferSource) this.source).close();
                break;
        }
    }

    @Override // java.io.InputStream
    public final int read() {
        switch (this.kind) {
            case 0:
                Buffer2 buffer = (Buffer2) this.source;
                if (buffer.size > 0) {
                    // Masking with 255 turns the signed byte into 0..255, so a 0xFF byte returns
                    // 255 and -1 stays reserved for end of stream.
                    return buffer.readByte() & 255;
                }
                return -1;
            default:
                RealBufferSource realBufferSource = (RealBufferSource) this.source;
                Buffer2 sourceBuffer = realBufferSource.buffer;
                if (realBufferSource.closed) {
                    DispatchListener.throwIO("closed");
                    return 0;
                }
                // An empty buffer triggers one upstream read with a limit of 8192. A result of -1
                // from upstream means no more data, so the stream reports end.
                if (sourceBuffer.size != 0 || realBufferSource.upstream.read(sourceBuffer, 8192L) != -1) {
                    return sourceBuffer.readByte() & 255;
                }
                return -1;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.source + ".inputStream()";
            default:
                return this.source + ".inputStream()";
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        // A null array throws NullPointerException here, before any kind is checked.
        bArr.getClass();
        switch (this.kind) {
            case 0:
                return ((Buffer2) this.source).read(bArr, i, i2);
            default:
                RealBufferSource realBufferSource = (RealBufferSource) this.source;
                Buffer2 buffer2 = realBufferSource.buffer;
                if (realBufferSource.closed) {
                    DispatchListener.throwIO("closed");
                    return 0;
                }
                ArrayChecks.checkOffsetAndCount(bArr.length, i, i2);
                if (buffer2.size == 0 && realBufferSource.upstream.read(buffer2, 8192L) == -1) {
                    return -1;
                }
                // Only one refill is attempted, so the count returned depends on what the buffer
                // holds after it.
                return buffer2.read(bArr, i, i2);
        }
    }
}
