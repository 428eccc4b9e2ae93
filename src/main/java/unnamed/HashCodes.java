package unnamed;

import java.util.Iterator;

/**
 * String joins and errors shared by several classes.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /**
     * A screen's event name: screen name and event, e.g. "Splash" + "_oncreate".
     */
    public static String combine(String prefix, String event) {
        return prefix + event;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * A name made of a prefix and a number, e.g. "Q" and 10000 give "Q10000".
     */
    public static String prefixed(int number, String prefix) {
        // The number goes after the prefix, even though it is the first argument.
        return prefix + number;
    }

    /**
     * The error for an element left over where none was expected.
     */
    public static IllegalStateException iterationError(Iterator<?> iterator) {
        // Calls next(), so the iterator must still hold an element; on an exhausted one this
        // throws NoSuchElementException instead.
        return new IllegalStateException("Unexpected element left: " + iterator.next());
    }
}
