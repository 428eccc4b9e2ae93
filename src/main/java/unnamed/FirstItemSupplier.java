/*
 * Returns the value of the first ValueProvider in the list on each invoke, whatever the mode; an
 * empty list throws IndexOutOfBoundsException from get(0).
 */
package unnamed;

import java.util.List;

public final class FirstItemSupplier
    implements ResultSupplier
{

    public final int mode;
    public final List items;

    public FirstItemSupplier(List list, int i)
    {
        mode = i;
        items = list;
    }

    @Override
    public final Object invoke()
    {
        switch (mode)
        {
        default:
            return ((ValueProvider)items.get(0)).getValue();

        case 0:
            return ((ValueProvider)items.get(0)).getValue();
        }
    }
}
