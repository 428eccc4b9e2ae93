/*
 * Keeps the map's hash code in cachedHash once computed. Each mutator overridden here (put,
 * putAllFrom, setValueAt, removeAt, clear) zeroes that field before delegating to ArrayMapBase, so
 * the next hashCode call recomputes it from the current contents.
 */
package unnamed;

public final class CachedHashMap extends ArrayMapBase {
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAllFrom(SimpleMap array) {
        this.cachedHash = 0;
        super.putAllFrom(array);
    }

    @Override
    public final Object removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final int hashCode() {
        // Zero also marks a hash that has not been computed yet, so a map whose real hash is 0 is
        // recomputed on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }

    public CachedHashMap(int i) {
        super(i);
    }
}
