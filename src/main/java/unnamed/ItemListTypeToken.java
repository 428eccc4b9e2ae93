/*
 * Empty subclass that fixes GenericTypeToken's type argument to ArrayList<ListItem>.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListTypeToken extends GenericTypeToken<ArrayList<ListItem>> {
}
