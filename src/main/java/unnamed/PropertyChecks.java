package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** A lateinit property read before it was set. */
public final class PropertyChecks {
    private PropertyChecks() {
    }

    /**
     * This never returns normally. Callers may treat the call as the end of their path.
     */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
