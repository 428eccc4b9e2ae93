/*
 * Pools freed BufferSegment objects in buckets picked by thread id. a() pushes a detached,
 * unshared segment onto its bucket; b() pops one or allocates a new one. Each bucket is an
 * AtomicReference to a stack linked through prev; swapping in EMPTY_SEGMENT claims the bucket, and
 * a caller that finds it claimed gives up instead of waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ws2 {
    public static final BufferSegment EMPTY_SEGMENT = new BufferSegment(new byte[0], 0, 0, false);
    public static final int bucketMask;
    public static final AtomicReference[] segmentBuckets;

    public static final void a(BufferSegment segment) {
        if (segment.prev == null && segment.next == null) {
            if (!segment.shared) {
                long threadId = Thread.currentThread().getId();
                // bucketMask holds the bucket count, a power of two, so minus one is the index
                // mask. Example: 8 buckets and thread id 13 give 7 & 13 = 5.
                long bucketIndex = (long) bucketMask - 1L & threadId;
                AtomicReference bucket = segmentBuckets[(int) bucketIndex];
                BufferSegment first = (BufferSegment) bucket.getAndSet(EMPTY_SEGMENT);
                if (first != EMPTY_SEGMENT) {
                    int limit;
                    if (first != null) {
                        limit = first.limit;
                    } else {
                        limit = 0;
                    }

                    // A bucket holds at most 64 KiB of pooled segments
                    if (limit < 65536) {
                        segment.prev = first;
                        segment.pos = 0;
                        segment.limit = limit + 8192;
                        bucket.set(segment);
                    } else {
                        bucket.set(first);
                    }
                }
            }
        } else {
            ErrorLog.fail("Failed requirement.");
        }
    }

    public static final BufferSegment b() {
        long threadId = Thread.currentThread().getId();
        long bucketIndex = (long) bucketMask - 1L & threadId;
        AtomicReference bucket = segmentBuckets[(int) bucketIndex];
        BufferSegment lock = EMPTY_SEGMENT;
        BufferSegment first = (BufferSegment) bucket.getAndSet(lock);
        // A claimed bucket is left for its holder to restore, and a new segment is returned.
        if (first == lock) {
            first = new BufferSegment();
        } else if (first == null) {
            bucket.set(null);
            first = new BufferSegment();
        } else {
            // Popping restores the rest of the stack and clears prev and limit, which held the
            // pool total.
            bucket.set(first.prev);
            first.prev = null;
            first.limit = 0;
        }

        return first;
    }

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // Example: 4 processors give highestOneBit(7) = 4 buckets; 1 processor gives a single
        // bucket.
        int bucketCount = Integer.highestOneBit(processors * 2 - 1);
        bucketMask = bucketCount;
        AtomicReference[] buckets = new AtomicReference[bucketCount];

        for (int i = 0; i < bucketCount; ++i) {
            buckets[i] = new AtomicReference<>();
        }

        segmentBuckets = buckets;
    }
}
