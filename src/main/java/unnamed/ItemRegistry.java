/*
 * Holds one process-wide mutable set shared through a static field.
 */
package unnamed;

import java.util.HashSet;

public final class ItemRegistry {
    public static final HashSet items = new HashSet<>();
}
