/*
 * Read-only key/value pair implementing Map.Entry: the getters return the fields, setValue always
 * throws, and equality and hashing cover both key and value, with null allowed for either.
 */
package unnamed;

import java.util.Map;

public final class ImmutableMapEntry implements Map.Entry, ReadOnlyEntryMarker {

    public final Object key;
    public final Object value;

    public ImmutableMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImmutableMapEntry)) {
            return false;
        }
        ImmutableMapEntry other2 = (ImmutableMapEntry) other;
        // Equality holds only against another ImmutableMapEntry, so an entry of a different
        // Map.Entry class with the same key and value is not equal.
        return RuntimeChecks.areEqual(key, other2.key) && RuntimeChecks.areEqual(value, other2.value);
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        Object key = this.key;
        int hashCode = key == null ? 0 : key.hashCode();
        Object value = this.value;
        // Combines the hashes as 31 * keyHash + valueHash with null counting as 0; for example, a
        // key hash of 2 and a null value give 62.
        return (hashCode * 31) + (value != null ? value.hashCode() : 0);
    }

    @Override
    public Object setValue(Object obj) {
        // Every call throws, whatever the argument, so an entry's value can't change after
        // construction.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        return "MapEntry(key=" + this.key + ", value=" + this.value + ")";
    }
}
