package unnamed;

import java.util.Collection;

/**
 * The null checks Kotlin puts into compiled code, under the names the decompiled files call them
 * by: a value that must not be null, and a lateinit property read before it was set.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** The value of an expression Kotlin declared non-null came back null. */
    public static void checkExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Throws with the message exactly as given, with no prefix.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** A non-null parameter was passed null. */
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Always throws, e.g. "lateinit property root has not been initialized".
     */
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * Does the same as throwUninitialized.
     */
    public static void throwUninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }

    /**
     * Follows Collection.toArray: an array that is too small is replaced by a new one of the same
     * element type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<?> collection, T[] array) {
        return collection.toArray(array);
    }
}
