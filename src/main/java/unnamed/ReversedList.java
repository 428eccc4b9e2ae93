/*
 * Presents another FrozenList in reverse order without copying it. Position i maps to size − 1 − i
 * in forward, reversing again returns forward itself, and searches and sub-lists are translated
 * onto forward.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedList extends FrozenList {
    public final transient FrozenList forward;

    public ReversedList(FrozenList list) {
        this.forward = list;
    }

    @Override
    public final FrozenList reverse() {
        return this.forward;
    }

    @Override
    public final FrozenList subList(int i, int i2) {
        FrozenList list = this.forward;
        ListenableFutureAdapter.checkRange(i, i2, list.size());
        // Bounds are mirrored: with size 5, subList(1, 3) takes forward.subList(2, 4) and reverses
        // it, giving forward's elements 3 then 2, which are reversed positions 1 and 2.
        return list.subList(list.size() - i2, list.size() - i).reverse();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forward.contains(obj);
    }

    @Override
    public final Object get(int i) {
        FrozenList list = this.forward;
        ListenableFutureAdapter.checkIndex(i, list.size());
        return list.get((list.size() - 1) - i);
    }

    @Override
    public final int indexOf(Object obj) {
        FrozenList list = this.forward;
        // The first match in reverse order is forward's last match; with size 5 and a last match
        // at 3, the result is 1. lastIndexOf below uses forward's first match in the same way.
        int iLastIndexOf = list.lastIndexOf(obj);
        if (iLastIndexOf >= 0) {
            return (list.size() - 1) - iLastIndexOf;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final boolean isPartial() {
        return this.forward.isPartial();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        FrozenList list = this.forward;
        int iIndexOf = list.indexOf(obj);
        if (iIndexOf >= 0) {
            return (list.size() - 1) - iIndexOf;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.forward.size();
    }
}
