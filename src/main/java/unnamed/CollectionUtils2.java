package unnamed;

import java.util.Collection;

/** Collection helpers of the Kotlin library under the name AlbumLoadTask calls them by. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    /** The size of a collection, or the default for any other iterable (to presize a list). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // A Collection gives its exact size; other iterables cannot be counted without walking
        // them.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
