/*
 * List that is also a TypedCollection, adding no members of its own.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List, TypedCollection {
}
