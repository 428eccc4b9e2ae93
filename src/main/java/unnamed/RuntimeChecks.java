/*
 * Static helpers for Kotlin-style runtime checks: equality that tolerates null, a required-view
 * check, and the lateinit failure whose message names the property.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** Null and lateinit checks of the decompiled code. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise the first value's equals decides.
        return first == null ? second == null : first.equals(second);
    }

    /** The clicked view must be there. */
    public static void handleViewClick(Object view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
    }

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throwUninitialized(propertyName);
    }
}
