/*
 * Immutable record of an index, a size and an invokable payload, set once in the constructor.
 */
package unnamed;

public final class IndexedItem {
    public final int index;
    public final Invokable payload;
    public final int size;

    public IndexedItem(int index, int size, Invokable payload) {
        this.index = index;
        this.size = size;
        this.payload = payload;
    }
}
