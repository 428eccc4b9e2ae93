/*
 * Immutable pairing of any object with an int tag, both fixed at construction.
 */
package unnamed;

public final class TaggedValue {

    public final Object value;

    public final int tag;

    public TaggedValue(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }
}
