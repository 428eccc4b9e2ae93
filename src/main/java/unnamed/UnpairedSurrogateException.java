/*
 * Argument error for a lone UTF-16 surrogate, with a message built from the offending index and
 * the size.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int size) {
        super(StringFormat.formatIndexPair(index, size, "Unpaired surrogate at index ", " of "));
    }
}
