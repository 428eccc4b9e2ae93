/*
 * Discards every byte written to it. The array writes still throw on a null array, and the ranged
 * write first hands start i, end i + i2 and the array length to checkPositionIndexes.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        ListenableFutureAdapter.checkPositionIndexes(i, i2 + i, bArr.length);
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
    }
}
