/*
 * Behaves like ListWrapper over the delegate, but is marked RandomAccess so callers may choose
 * index-based loops.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends ListWrapper implements RandomAccess {
    public RandomAccessList(List delegate) {
        super(delegate);
    }
}
