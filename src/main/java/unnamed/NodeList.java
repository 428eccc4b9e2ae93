/*
 * A raw List with extra methods to read its elements and items, append a ByteSequence item and
 * copy itself.
 */
package unnamed;

import java.util.List;

public interface NodeList extends List {

    List getElements();

    Object getItem(int index);

    void addItem(ByteSequence item);

    NodeList copy();

}
