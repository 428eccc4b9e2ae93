/*
 * Merges the second map's entries into the first and returns the result. An empty second map
 * returns the first argument untouched.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
    public static PersistentMap mergeInto(Object obj, Object obj2) {
        PersistentMap persistentMap = (PersistentMap) obj;
        AbstractMap other = (PersistentMap) obj2;
        if (!other.isEmpty()) {
            // An immutable map is swapped for the result of mutableCopy, so the puts below go into
            // that copy rather than into the argument.
            if (!persistentMap.mutable) {
                persistentMap = persistentMap.mutableCopy();
            }
            persistentMap.ensureMutable();
            if (!other.isEmpty()) {
                persistentMap.putAll(other);
            }
        }
        return persistentMap;
    }
}
