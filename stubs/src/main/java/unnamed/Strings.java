// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public final class Strings {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
