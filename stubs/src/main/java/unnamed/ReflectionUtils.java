// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.lang.reflect.Constructor;

public final class ReflectionUtils {
    public static Object accessHelper;

    public static String describe(Constructor<?> constructor) {
        return String.valueOf(constructor);
    }
}
