// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public class DataSource {

    // Members the decompiled unnamed/ExecutorBackend names (its ID3 peek code).
    public byte[] data;
    public int position;
    public int limit;

    public DataSource() {
    }

    public DataSource(int size) {
    }

    public void setPosition(int position) {
    }

    public void setLimit(int limit) {
    }

    /**
     * In this stub these readers give 0 and move nothing, while ParsableByteArray reads big-endian
     * from data and advances position.
     */
    public int bytesLeft() {
        return 0;
    }

    public int readUnsignedInt24() {
        return 0;
    }

    public void skipBytes(int count) {
    }

    public int readSyncSafeInt() {
        return 0;
    }

    public int readInt() {
        return 0;
    }

    public void reset(int limit) {
    }
}
