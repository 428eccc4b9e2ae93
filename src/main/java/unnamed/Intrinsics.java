package unnamed;

import kotlin.UninitializedPropertyAccessException;

/**
 * The null and equality checks the app's Java code shares with Kotlin's: an unset late-initialised
 * property throws UninitializedPropertyAccessException naming it.
 */
public final class Intrinsics {
    /**
     * Static helpers only. The private constructor stops anyone from making an instance.
     */
    private Intrinsics() {
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * A second name for the method above, with the same exception and message.
     */
    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Two nulls count as equal. Otherwise the first argument's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
