/*
 * Represents an array type whose component can be any reflective Type. The component is stored
 * after TypeUtils.canonicalize, and equality and printing are handed to TypeUtils.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        Objects.requireNonNull(componentType);
        this.componentType = TypeUtils.canonicalize(componentType);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares equal to any GenericArrayType that TypeUtils.typesEqual accepts, not only to
        // this class. The hash comes from the component alone.
        return o instanceof GenericArrayType && TypeUtils.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }
}
