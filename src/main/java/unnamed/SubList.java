/*
 * A fixed-size, random-access view over a range of a parent list that shifts each index by an
 * offset. Views nested inside it point directly at the parent.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends BaseList implements RandomAccess {
    public final int count;
    public final int offset;
    public final BaseList parent;

    public SubList(BaseList list, int i, int i2) {
        super(0);
        this.parent = list;
        this.offset = i;
        // Bounds are checked against the parent's size only at construction, and count is fixed
        // after that, so later changes to the parent's size are not reflected.
        RangeChecks.checkSubRange(i, i2, list.itemCount());
        this.count = i2 - i;
    }

    @Override
    public final Object get(int i) {
        int size = this.count;
        if (i >= 0 && i < size) {
            return this.parent.get(this.offset + i);
        }
        // A negative or too-large index goes to throwIndexOutOfBounds. The return null is reached
        // only if that call returns.
        Failures.throwIndexOutOfBounds(StringFormat.concat(i, size, "index: ", ", size: "));
        return null;
    }

    @Override
    public final int itemCount() {
        return this.count;
    }

    @Override
    public final List subList(int i, int i2) {
        RangeChecks.checkSubRange(i, i2, this.count);
        int start = this.offset;
        // Offsets add up, so the new view wraps the parent rather than this view. For example, a
        // view at offset 2 asked for (1, 3) becomes SubList(parent, 3, 5).
        return new SubList(this.parent, i + start, i2 + start);
    }
}
