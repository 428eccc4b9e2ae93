// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

import java.io.IOException;

/** An image header reader ran out of data (Glide's DefaultImageHeaderParser.Reader.EndOfFileException). */
public final class DefaultImageHeaderParser$Reader$EndOfFileException extends IOException {
    public DefaultImageHeaderParser$Reader$EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
