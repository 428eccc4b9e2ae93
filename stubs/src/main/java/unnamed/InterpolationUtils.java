// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public final class InterpolationUtils {
    private InterpolationUtils() {
    }

    public static int lerp(float fraction, int startValue, int endValue) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
