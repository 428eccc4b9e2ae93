/*
 * Holds one run of bytes in a fixed 8192-byte array, linked into a circular doubly linked list
 * through next and prev. Segments made with the no-arg constructor own a fresh array; segments
 * made from an existing array are not owners. split lets a second segment view the same bytes and
 * marks both as shared. writeTo copies bytes into an owning segment, first compacting it when the
 * bytes would run past the end of the array.
 */
package unnamed;

public final class BufferSegment {
    public final byte[] data;
    /**
     * Readable bytes are data from pos up to, but not including, limit.
     */
    public int pos;
    public int limit;
    /**
     * Set once another segment may see the same array; writeTo never compacts a shared sink.
     */
    public boolean shared;
    public final boolean owner;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Unlinks this segment from its ring and clears its links. Returns the previous segment, or
     * null when the segment was linked only to itself.
     */
    public final BufferSegment remove() {
        BufferSegment prev = this.prev;
        BufferSegment result = prev == this ? null : prev;
        BufferSegment next = this.next;
        next.getClass();
        next.prev = this.prev;
        BufferSegment prev2 = this.prev;
        prev2.getClass();
        prev2.next = this.next;
        this.prev = null;
        this.next = null;
        return result;
    }

    /**
     * Links segment in just before this one, between this and its old prev; this.prev must be
     * non-null.
     */
    public final void insertAfter(BufferSegment segment) {
        segment.getClass();
        segment.next = this;
        segment.prev = this.prev;
        BufferSegment prev = this.prev;
        prev.getClass();
        prev.next = segment;
        this.prev = segment;
    }

    /**
     * Marks this segment shared and returns a non-owning segment over the same array and the same
     * pos-limit range, so the new segment cannot be a writeTo sink.
     */
    public final BufferSegment split() {
        this.shared = true;
        int pos = this.pos;
        int limit = this.limit;
        return new BufferSegment(this.data, pos, limit, true);
    }

    public final void writeTo(BufferSegment sink, int byteCount) {
        sink.getClass();
        byte[] sinkData = sink.data;
        if (!sink.owner) {
            ErrorLogger.illegalState("only owner can write");
            return;
        }
        int sinkLimit = sink.limit;
        int newLimit = sinkLimit + byteCount;
        // Example: sink pos 3000, limit 8000 and byteCount 2000 give 10000. Since 10000 - 3000 =
        // 7000 fits, the 5000 unread bytes move to the front and the write ends at limit 7000.
        if (newLimit > 8192) {
            if (sink.shared) {
                Errors.fail();
                return;
            }
            int sinkPos = sink.pos;
            if (newLimit - sinkPos > 8192) {
                Errors.fail();
                return;
            }
            // Move the sink's unread bytes to the front to make room.
            CollectionUtilsKt.copyRange(0, sinkPos, sinkLimit, sinkData, sinkData);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        int writeOffset = sink.limit;
        int pos = this.pos;
        CollectionUtilsKt.copyRange(writeOffset, pos, pos + byteCount, this.data, sinkData);
        sink.limit += byteCount;
        this.pos += byteCount;
    }

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }
}
