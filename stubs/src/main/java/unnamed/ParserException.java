// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

/** Thrown when media data cannot be parsed. */
public class ParserException extends IOException {

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException a(Throwable cause, String message) {
        return new ParserException(message, cause);
    }
}
