// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.List;

public abstract class DiffSnapshot {
    public List<Object> oldItems;
    public List<Object> newItems;
    public Object differ;
}
