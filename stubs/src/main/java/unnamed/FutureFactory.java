// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public final class FutureFactory {
    public static Object create(NamedTask task) {
        return null;
    }
}
