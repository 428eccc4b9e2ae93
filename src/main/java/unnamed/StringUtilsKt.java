package unnamed;

/** String helpers of the analytics calls (kotlin.text). */
public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    /** An analytics event name: the text without surrounding whitespace. */
    public static CharSequence trim(String text) {
        // Java trim: strips characters at or below U+0020, unlike Kotlin's Unicode whitespace.
        return text.trim();
    }

    public static CharSequence normalizeName(String text) {
        return text.trim();
    }

    public static CharSequence sanitizeEventName(String text) {
        return text.trim();
    }

    public static CharSequence toEventName(String text) {
        return text.trim();
    }

    /** Whether text contains other, optionally ignoring case. */
    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        // Null text or other throws, because the Kotlin parameters are non-null.
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
