/*
 * Orders items for sorting or a priority queue: items whose c(4) is false come before those where
 * it is true. Within each group, items are ordered by g ascending, then by insertionOrder.
 */
package unnamed;

public final class PrioritizedItem extends DecoderInputBuffer implements Comparable {
    public long insertionOrder;

    @Override // java.lang.Comparable
    public final int compareTo(Object object) {
        PrioritizedItem other = (PrioritizedItem)object;
        if(this.c(4) == other.c(4)) {
            long diff = this.g - other.g;
            if(diff != 0L) {
                // Returning only the sign of the long difference avoids truncating it to an int.
                // For example, equal g values with insertionOrder 3 and 5 give -1.
                return diff > 0L ? 1 : -1;
            }
            diff = this.insertionOrder - other.insertionOrder;
            return diff > 0L ? 1 : (diff == 0L ? 0 : -1);
        }
        return this.c(4) ? 1 : -1;
    }

    public PrioritizedItem(int mode) {
        super(mode);
    }
}
