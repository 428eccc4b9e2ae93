// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.Objects;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
