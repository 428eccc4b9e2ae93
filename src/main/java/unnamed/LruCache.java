package unnamed;

import java.util.LinkedHashMap;

public final class LruCache {
    // access order, so iteration goes from least to most recently used
    public final LinkedHashMap linkedHashMap;

    public LruCache() {
        // Starts with capacity 0 and load factor 0.75.
        this.linkedHashMap = new LinkedHashMap<>(0, 0.75F, true);
    }
}
