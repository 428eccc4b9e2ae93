package unnamed;

/** Event-name helper: names are logged without surrounding whitespace. */
public final class StringExtensions {
    private StringExtensions() {
    }

    /**
     * Java trim strips characters at or below U+0020 at both ends.
     */
    public static CharSequence normalize(String text) {
        return text.trim();
    }
}
