/*
 * Immutable value holding an encoding name, compared and hashed by that name alone; a null name is
 * rejected in the constructor.
 */
package unnamed;

public final class EncodingName
{
    public final String name;

    public EncodingName(final String name) {
        if (name == null) {
            ThrowingHelper.throwNullPointer("name is null");
            throw null;
        }
        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof EncodingName && this.name.equals(((EncodingName)o).name));
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps equal names on equal hash codes, matching equals.
        return 1000003 ^ this.name.hashCode();
    }

    @Override
    public final String toString() {
        // For the name utf-8 the result is Encoding{name="utf-8"}.
        String name = this.name;
        final StringBuilder sb = new StringBuilder();
        sb.append("Encoding{name=\"");
        sb.append(name);
        sb.append("\"}");
        name = sb.toString();
        return name;
    }
}
