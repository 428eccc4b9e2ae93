/*
 * Array serializer that decodes into an ArrayList and then copies it into an array whose element
 * class is the owner type's raw class. The descriptor wraps the element serializer's descriptor.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ListTypeAdapter extends CollectionSerializer {
    public final OwnerType ownerType;
    public final ListDescriptor descriptor;

    public ListTypeAdapter(OwnerType ownerType, ObjectSerializer valueSerializer) {
        super(valueSerializer);
        this.ownerType = ownerType;
        // Throws NullPointerException at construction when the element serializer has no
        // descriptor.
        this.descriptor = new ListDescriptor(Objects.requireNonNull(valueSerializer.getDescriptor()), 0);
    }

    @Override
    public final Object createEmptyList() {
        return new ArrayList();
    }

    @Override
    public final int getSize(Object collection) {
        ArrayList list = (ArrayList) collection;
        return list.size();
    }

    @Override
    public final Iterator iterator(Object collection) {
        Object[] array = (Object[]) collection;
        return new ArrayIterator(array);
    }

    @Override
    public final int getLength(Object array) {
        Object[] objects = (Object[]) array;
        return objects.length;
    }

    @Override
    public final Object toArray(Object collection) {
        ArrayList list = (ArrayList) collection;
        // Creates an array of the owner's raw element class sized to the list. For example, three
        // elements with a String owner give a String[3] filled in list order.
        Object objArray = Array.newInstance(ViewFinder.getRawClass(this.ownerType), list.size());
        Object[] array = list.toArray((Object[]) objArray);
        return array;
    }

    @Override
    public final void insertElement(int index, Object builder, Object element) {
        ArrayList list = (ArrayList) builder;
        // ArrayList.add shifts later elements right. The index must lie between 0 and the current
        // size, or it throws IndexOutOfBoundsException.
        list.add(index, element);
    }

    @Override
    public final Descriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object unsupportedOperation(Object builder) {
        throw null;
    }
}
