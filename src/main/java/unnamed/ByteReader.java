/*
 * Single-method contract for reading bytes into a buffer at an offset.
 */
package unnamed;

public interface ByteReader {

    int read(byte[] buffer, int offset, int readLength);
}
