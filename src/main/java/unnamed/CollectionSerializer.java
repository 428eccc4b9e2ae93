/*
 * A base serializer for collections. It writes a size-prefixed run of elements with one element
 * serializer and reads each element back by index, leaving storage to subclasses through
 * insertElement, elementCount and elementIterator.
 */
package unnamed;

import java.util.Iterator;

public abstract class CollectionSerializer extends BaseCollectionSerializer {
    public final ObjectSerializer elementSerializer;

    public CollectionSerializer(ObjectSerializer objectSerializer) {
        this.elementSerializer = objectSerializer;
    }

    @Override
    public void readElement(CompositeReader reader, int i, Object obj) {
        // Decodes element i with the element serializer and no previous value, then hands it to
        // the subclass with the same index and target object.
        insertElement(i, obj, reader.readSerializableElement(getDescriptor(), i, this.elementSerializer, null));
    }

    public abstract void insertElement(int i, Object obj, Object element);

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The loop trusts this count. If elementIterator yields fewer items, next() throws
        // NoSuchElementException, and extra items are never written. For example, a count of 3
        // writes indices 0, 1 and 2.
        int size = elementCount(value);
        Descriptor serialDescriptor = getDescriptor();
        CompositeWriter it = encoder.beginCollection(serialDescriptor, size);
        Iterator descriptor = elementIterator(value);
        for (int i = 0; i < size; i++) {
            it.writeSerializableElement(getDescriptor(), i, this.elementSerializer, descriptor.next());
        }
        // Closes with the same descriptor that opened the collection.
        it.endStructure(serialDescriptor);
    }
}
