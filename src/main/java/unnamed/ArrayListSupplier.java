/*
 * Hands out a new empty ArrayList on each get. The initial capacity is fixed at two and checked as
 * non-negative once, at construction.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueSupplier, Serializable {
    public final int initialCapacity;

    public ArrayListSupplier() {
        CollectionChecks.checkNonnegative(2, "expectedValuesPerKey");
        this.initialCapacity = 2;
    }

    @Override
    public final Object get() {
        return new ArrayList(this.initialCapacity);
    }
}
