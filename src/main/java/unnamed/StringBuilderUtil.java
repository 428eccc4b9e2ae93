package unnamed;

/**
 * The builder keeps what is appended: an empty builder, 5 and " MB" give "5 MB".
 */
public final class StringBuilderUtil {

    // Appends the value and the suffix, then returns the built string.
    public static String appendAndBuild(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
